/*
 * Builds a centered empty-state panel, an icon above a gray message, from an inflated layout, and
 * attaches it to or detaches it from a caller's container. The constructor inflates everything at
 * once, so textView and imageView exist before setMessage or the icon call can touch them. showIn
 * then adds that same root view with full-size, centered parameters.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 空消息占位视图。
 * <p>
 * 当列表或数据区域无内容时，显示带图标和提示文字的空状态视图。
 * 可独立配置提示消息文本和图标资源，通过 {@link #showIn} 方法
 * 添加到 ViewGroup 或从 ViewGroup 中移除。
 *
 */
public class EmptyMessageView {
    private Context context;
    private LinearLayout rootLayout = null;
    /** 消息文字 TextView */
    private TextView textView = null;
    /** 图标 ImageView */
    private ImageView imageView;
    /** 视图布局参数 */
    private LinearLayout.LayoutParams layoutParams = null;
    /** 当前空状态提示消息文字 */
    private String message = "没有消息";

    public EmptyMessageView(Context context) {
        this.context = context;
        initViews();
    }

    /**
     * Runs the one-argument constructor first, so the default icon and text set in initViews are
     * then replaced by the given ones.
     */
    public EmptyMessageView(Context context, String message, int resId) {
        this(context);
        setMessage(message);
        imageView.setImageResource(resId);
    }

    /**
     * Calling this again inflates a new root and reapplies the stored message, but resets the icon
     * to the default drawable.
     */
    public void initViews() {
        rootLayout = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.view_messagecenternew_nomessage_tipview, null);
        textView = (TextView) rootLayout
                .findViewById(R.id.messagecenternew_group_name);
        imageView = (ImageView) rootLayout
                .findViewById(R.id.messagecenternew_group_iv);
        imageView.setImageResource(R.drawable.no_list_tip);
        // MATCH_PARENT in both directions with centered gravity lets the panel fill whatever
        // container showIn adds it to.
        layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        textView.setText(message);
        textView.setTextColor(Color.GRAY);
        textView.setBackgroundColor(context.getResources().getColor(R.color.global_bg));
    }

    /**
     * 显示或隐藏空消息占位视图。
     * <p>
     * 显示时设置背景色并添加到目标容器，隐藏时从容器中移除。
     *
     * @param viewGroup 目标容器
     * @param show      true 显示空状态视图，false 移除
     */
    public void showIn(ViewGroup viewGroup, boolean show) {
        if (show) {
            viewGroup.setBackgroundColor(ResourceUtil.getColor(context, R.color.global_bg));
            // Removing first means repeated show calls on the same container add the view only
            // once; addView throws if the child already has a parent.
            viewGroup.removeView(getView());
            viewGroup.addView(getView(), getLayoutParams());
        } else {
            viewGroup.removeView(getView());
        }

    }

    /**
     * 获取空消息视图根布局。
     *
     * @return 根 LinearLayout
     */
    public LinearLayout getView() {
        return rootLayout;
    }

    /**
     * 获取视图布局参数。
     *
     * @return 布局参数（MATCH_PARENT 填充父容器）
     */
    public LinearLayout.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    /**
     * 设置显示的提示消息，同时更新 TextView 文本。
     *
     * @param message 提示消息文字
     */
    public void setMessage(String message) {
        // Keeping the text in the field means a later initViews call shows it again.
        this.message = message;
        textView.setText(message);
    }
}
