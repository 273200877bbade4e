/*
 * Handler that applies messages to a WeituoFirstPage on the handler's thread, switching on
 * msg.what. Codes 1 and 4 pass an Integer from msg.obj to the page's status and login callbacks.
 * Codes 2 and 3 hide or show the page's two toggle views. Any other code is ignored.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.WeituoFirstPage;

public class PageMessageHandler extends Handler {
    final WeituoFirstPage page;

    public PageMessageHandler(WeituoFirstPage page, StringUpdateTask task) {
        this(page);
    }

    private PageMessageHandler(WeituoFirstPage page) {
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // msg.obj must be an Integer here. Any other type throws ClassCastException, and a
                // null obj throws NullPointerException when unboxed.
                WeituoFirstPage.onStatusMessage(this.page, ((Integer) msg.obj).intValue());
                return;
            case 2:
                if (WeituoFirstPage.getFirstToggleView(this.page) != null) {
                    // 8 is View.GONE, so the views take no layout space. Each view is null-checked
                    // on its own, so a missing one does not block the other.
                    WeituoFirstPage.getFirstToggleView(this.page).setVisibility(8);
                }
                if (WeituoFirstPage.getSecondToggleView(this.page) != null) {
                    WeituoFirstPage.getSecondToggleView(this.page).setVisibility(8);
                    return;
                }
                return;
            case 3:
                if (WeituoFirstPage.getFirstToggleView(this.page) != null) {
                    // 0 is View.VISIBLE, which reverses what code 2 does.
                    WeituoFirstPage.getFirstToggleView(this.page).setVisibility(0);
                }
                if (WeituoFirstPage.getSecondToggleView(this.page) != null) {
                    WeituoFirstPage.getSecondToggleView(this.page).setVisibility(0);
                    return;
                }
                return;
            case 4:
                WeituoFirstPage.onLoginMessage(this.page, ((Integer) msg.obj).intValue());
                return;
            default:
                return;
        }
    }
}
