/*
 * Runnable that shows a server message on the page. Count 3020 opens a confirmation with the
 * title, the message and the code. Any other count shows an input-error prompt, with null as its
 * first argument. Count, url and name are read as the code, the message and the title.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.gznhg.GuoZhaiJiaoYiPage;

public class PageDataUpdateTask implements Runnable {
    final GuoZhaiJiaoYiPage page;
    final MessageResponse info;

    public PageDataUpdateTask(GuoZhaiJiaoYiPage page, MessageResponse info) {
        this.page = page;
        this.info = info;
    }

    @Override
    public void run() {
        int code = info.getCount();
        String message = info.getUrl();
        String title = info.getName();
        if (code == 3020) {
            GuoZhaiJiaoYiPage.showConfirmFor(page, title, message, code);
        } else {
            GuoZhaiJiaoYiPage.showInputErrorFor(page, null, message, title, code);
        }
    }
}
