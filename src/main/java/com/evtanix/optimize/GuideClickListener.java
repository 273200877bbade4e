/*
 * Click handler for the guide's content view; it closes the owner's popup when one exists, and
 * that close then fires the dismiss listener.
 */
package com.evtanix.optimize;

import android.view.View;

/**
 * 引导浮层点击监听器 —— 点击后关闭引导浮层。
 */
class GuideClickListener implements View.OnClickListener {

    final GuideOverlay owner;

    GuideClickListener(GuideOverlay owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.popupWindow != null) {
            owner.dismissPopup(owner.popupWindow);
        }
    }
}
