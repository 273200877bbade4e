/*
 * Animation listener that finishes a hide animation. Only when the animation ends does it set the
 * layout to GONE and, if asked at construction, move focus to the page's focus view.
 */
package com.evtanix.optimize;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.evtanix.android.weituo.component.rzrq.RzrqFinancingMark;

/**
 * 隐藏布局的动画监听器
 * 
 * 
 */
public class HideLayoutAnimationListener implements Animation.AnimationListener {
    
    /**
     * 外壳对象
     */
    final RzrqFinancingMark financingMark;
    
    /**
     * 设置监听的布局
     */
    final LinearLayout layout;
    
    /**
     * 标志在动画结束时是否请求焦点
     */
    final boolean focusOnEnd;
    
    /**
     * 构造器
     */
    public HideLayoutAnimationListener(RzrqFinancingMark tmp, LinearLayout lyt,
            boolean focus) {
        this.financingMark = tmp;
        this.layout = lyt;
        this.focusOnEnd = focus;
    }
    
    /**
     * Start and repeat need no action, since the layout must stay visible while it animates.
     */
    @Override
    public void onAnimationStart(Animation animation) {

    }
    
    @Override
    public void onAnimationRepeat(Animation animation) {

    }
    
    @Override
    public void onAnimationEnd(Animation animation) {
        // Setting GONE at the end, not the start, keeps the animation visible; GONE also releases
        // the layout's space.
        layout.setVisibility(View.GONE);
        // When focus was requested, the page must return a non-null focus view at this point.
        if (focusOnEnd) {
            RzrqFinancingMark.getFocusView(financingMark).requestFocus();
        }
    }
}
