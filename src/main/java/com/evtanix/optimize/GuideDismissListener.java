/*
 * Runs whenever the guide popup closes, for any reason, and has the owner record that guide as
 * shown.
 */
package com.evtanix.optimize;

import android.widget.PopupWindow;

/**
 * 引导浮层消失监听器 —— 关闭后标记该引导已显示。
 */
class GuideDismissListener implements PopupWindow.OnDismissListener {

    final GuideOverlay owner;

    GuideDismissListener(GuideOverlay owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        owner.markGuideShown();
    }
}
