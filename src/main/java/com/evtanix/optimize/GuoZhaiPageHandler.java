/*
 * Handler bound to the supplied Looper that runs the page's guide-popup actions on that looper's
 * thread. Message 1 shows the popup, message 2 dismisses it, and any other what value is ignored.
 * SearchClickListener removes a queued message 2 before it dismisses the popup directly.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evtanix.android.weituo.component.gznhg.GuoZhaiJiaoYiPage;

public class GuoZhaiPageHandler extends Handler {
    final GuoZhaiJiaoYiPage page;

    public GuoZhaiPageHandler(GuoZhaiJiaoYiPage page, Looper looper) {
        super(looper);
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                GuoZhaiJiaoYiPage.showGuidePopupFor(page);
                return;
            case 2:
                GuoZhaiJiaoYiPage.dismissGuidePopupFor(page);
                return;
            default:
                return;
        }
    }
}
