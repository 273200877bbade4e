/*
 * Runnable that, when run, calls QiQuanBasePageButton.initViews on its button, so the button's
 * views are set up on whichever thread runs it.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.hangqing.qiquan.QiQuanBasePageButton;

/**
 * 页面button刷新任务
 *
 */
public class PageButtonRefresher implements Runnable {

    final QiQuanBasePageButton button;

    public PageButtonRefresher(QiQuanBasePageButton button) {
        this.button = button;
    }

    public void run() {
        QiQuanBasePageButton.initViews(button);
    }

}
