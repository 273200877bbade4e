/*
 * Delayed runnable that GuideOverlay posts on its anchor view; running it shows the guide popup.
 */
package com.evtanix.optimize;

/**
 * 引导浮层延迟显示任务，在 postDelayed 触发后调用 showPopup。
 */
class GuideShowTask implements Runnable {

    final GuideOverlay owner;

    GuideShowTask(GuideOverlay owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.showPopup();
    }
}
