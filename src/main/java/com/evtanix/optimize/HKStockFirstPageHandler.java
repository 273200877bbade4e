package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.hkstock.HKStockFirstPage;

/**
 * Shows the replies of the HK Connect home on the UI thread: what 1 a CtrlDataReply with the
 * quotas and trading days, what 0 a MessageResponse for the dialog.
 */
public class HKStockFirstPageHandler extends Handler {
    final HKStockFirstPage page;

    public HKStockFirstPageHandler(HKStockFirstPage page) {
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            HKStockFirstPage.showResult(page, (MessageResponse) msg.obj);
            break;
        case 1:
            HKStockFirstPage.updateQuota(page, (CtrlDataReply) msg.obj);
            break;
        default:
            break;
        }
    }
}
