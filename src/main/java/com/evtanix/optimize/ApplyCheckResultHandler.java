/*
 * Runnable that acts on a confirm reply: for tip ids 3004 and 3005 it shows the reply text on the
 * owning screen, and any other tip id is ignored.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.xgsgnew.WeituoStockApply;

/** 申购确认结果处理
 */
class ApplyCheckResultHandler implements Runnable{

    final ApplyCheckRequest owner;
    final int tipId;
    final String message;

    ApplyCheckResultHandler(ApplyCheckRequest o, int i, String s) {
        owner = o;
        tipId = i;
        message = s;
    }

    @Override
    public void run() {
        switch (tipId) {
        case 3004:
        case 3005:
            WeituoStockApply.showMessage(owner.apply, message);
            break;
        }
    }
}
