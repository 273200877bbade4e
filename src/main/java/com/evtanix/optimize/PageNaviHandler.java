/*
 * Handler for a WeituoMicroloanPageNavi view. Message code 1 makes the view show its notice
 * dialog, and every other code is ignored.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanPageNavi;

public class PageNaviHandler extends Handler {
    final WeituoMicroloanPageNavi navi;

    private PageNaviHandler(WeituoMicroloanPageNavi navi) {
        super();
        this.navi = navi;
    }

    /**
     * The listener argument only selects this public overload and its value is not read.
     */
    public PageNaviHandler(WeituoMicroloanPageNavi navi, PageNaviDismissListener listener) {
        this(navi);
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                navi.showNoticeDialog();
                break;

            default:
                break;
        }
    }
}
