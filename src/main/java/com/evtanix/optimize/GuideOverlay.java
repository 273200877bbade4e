/*
 * Shows a one-time, full-screen guide image over an anchor view and remembers in preferences that
 * it was seen. scheduleShow checks the flag for the guide type and posts a task that builds and
 * shows the popup one second later. A tap closes it. Any dismissal, including one from cancel,
 * writes the flag, so the same type is not scheduled again.
 */
package com.evtanix.optimize;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 引导浮层控制器。
 * <p>
 * 在指定锚点视图上显示 PopupWindow 引导浮层（如新闻引导、公告引导），
 * 延迟 1 秒显示，点击后关闭。
 * 关闭后通过 PreferenceStore 记录已显示状态，同一类型引导仅显示一次。
 *
 */
public class GuideOverlay {
    /** 锚点视图，引导浮层依附于此视图的位置显示 */
    private View anchorView;
    /** 引导页类型：1=新闻引导(xw)，2=公告引导(gg) */
    private int guideType = 1;
    /** 延迟显示任务，post 后 1 秒执行 */
    private Runnable showTask = new GuideShowTask(this);
    /** 引导浮层 PopupWindow 实例 */
    PopupWindow popupWindow;

    /**
     * The anchor supplies the context and resources, is the parent passed to showAtLocation, and
     * its message queue runs the delayed show.
     */
    public GuideOverlay(View view, int type) {
        anchorView = view;
        guideType = type;
    }

    /**
     * 创建并显示引导浮层 PopupWindow。
     * <p>
     * 根据引导类型设置不同图片，调整图片边距，添加点击和消失监听器。
     */
    final void showPopup() {
        // Returning early keeps a second run from replacing a popup that is still on screen.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        try {
            LayoutInflater inflater = LayoutInflater.from(anchorView.getContext());
            RelativeLayout contentView = (RelativeLayout) inflater.inflate(R.layout.view_popwindow_chicang_yindao, null);

            ImageView guideImage = (ImageView) contentView.findViewById(R.id.yingdao_img);

            // Type 1 places the image by top and left margins, type 2 by top margin only; any
            // other type keeps the layout's own image and placement.
            if (guideType == 1) {
                guideImage.setImageResource(R.drawable.yindao_xw);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) guideImage.getLayoutParams();
                params.topMargin = anchorView.getResources().getDimensionPixelSize(R.dimen.xw_guide_margin_top);
                params.leftMargin = anchorView.getResources().getDimensionPixelSize(R.dimen.xw_guide_margin_left);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                guideImage.setLayoutParams(params);
            } else if (guideType == 2) {
                guideImage.setImageResource(R.drawable.yindao_gg);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) guideImage.getLayoutParams();
                params.topMargin = anchorView.getResources().getDimensionPixelSize(R.dimen.gg_guide_margin_top);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                guideImage.setLayoutParams(params);
            }

            contentView.setOnClickListener(new GuideClickListener(this));

            popupWindow = new PopupWindow(contentView,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setTouchable(true);

            popupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.LEFT, 0, 0);
            popupWindow.update();

            // The dismiss listener is attached only after a successful show; if inflating or
            // showing throws, the exception is printed and no flag is written.
            popupWindow.setOnDismissListener(new GuideDismissListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 标记当前引导已显示，后续不再显示同一引导。
     */
    final void markGuideShown() {
        String key = "";
        if (guideType == 1) {
            key = "sp_key_show_xw_guide";
        } else if (guideType == 2) {
            key = "sp_key_show_gg_guide";
        }
        // Stores false under the type's key; shouldShowGuide reads the same file and key with a
        // default of true, so a guide keeps showing until this runs once.
        PreferenceStore.putBoolean(anchorView.getContext(), "_sp_selfstock_xw_tip", key, false);
    }

    /**
     * 判断当前引导是否应该显示。
     *
     * @return true 表示尚未显示过该引导
     */
    private boolean shouldShowGuide() {
        String key = "";
        if (guideType == 1) {
            key = "sp_key_show_xw_guide";
        } else if (guideType == 2) {
            key = "sp_key_show_gg_guide";
        }
        return PreferenceStore.getBoolean(anchorView.getContext(), "_sp_selfstock_xw_tip", key, true);
    }

    /**
     * 安全关闭引导浮层 PopupWindow，捕获异常避免崩溃。
     *
     * @param popup 要关闭的浮层
     */
    final void dismissPopup(PopupWindow popup) {
        // Exceptions from dismiss are swallowed, so a failure while closing never propagates to
        // the click or cancel path.
        try {
            if (popup != null && popup.isShowing()) {
                popup.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 调度引导显示 —— 延迟 1 秒后显示引导浮层。
     * <p>
     * 仅当尚未显示过该引导时才执行。
     */
    public void scheduleShow() {
        if (shouldShowGuide() && anchorView != null) {
            // Once the flag is false nothing is posted, so a guide that was already dismissed is
            // not shown again.
            anchorView.postDelayed(showTask, 1000L);
        }
    }

    /**
     * 取消引导显示，停止延迟任务并关闭已显示的浮层。
     */
    public void cancel() {
        if (showTask != null && anchorView != null) {
            // Removing the callback stops a pending show. Dismissing a visible popup afterwards
            // still fires the dismiss listener and marks the guide shown.
            anchorView.removeCallbacks(showTask);
        }
        dismissPopup(popupWindow);
    }
}
