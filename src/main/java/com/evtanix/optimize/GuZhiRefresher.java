/*
 * Runnable that sends a message with what 1 to the handler returned by
 * XinSanBanGuZhiView.getHandler, so the refresh runs on that handler's thread rather than on the
 * caller's.
 */
package com.evtanix.optimize;

import android.os.Message;

import com.evtanix.android.component.hangqing.XinSanBanGuZhiView;

/**
 * 通过handler通知估值页面刷新
 *
 */
public class GuZhiRefresher implements Runnable {

    final XinSanBanGuZhiView view;
    public GuZhiRefresher(XinSanBanGuZhiView view) {
        this.view = view;
    }

    public void run() {
        Message message = new Message();
        message.what = 1;
        XinSanBanGuZhiView.getHandler(view).sendMessage(message);
    }

}
