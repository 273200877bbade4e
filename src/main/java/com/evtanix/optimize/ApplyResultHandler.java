/*
 * Runnable that acts on a subscription-order reply. Tip id 0x0bc8 opens a confirm dialog with the
 * reply text. Any other id shows the text as a plain message and logs the id as an error.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.xgsgnew.WeituoStockApply;

/** 申购委托请求返回处理
 */
class ApplyResultHandler implements Runnable{
    final NewStockApplyRequest owner;
    final int tipId;
    final String message;

    ApplyResultHandler(NewStockApplyRequest o, int i,String s) {
        owner = o;
        tipId = i;
        message = s;
    }

    @Override
    public void run() {
        switch (tipId) {
        case 0x0bc8:
            WeituoStockApply.showConfirmDialog(owner.apply, message);
            break;
        default:
            WeituoStockApply.showMessage(owner.apply, message);
            Logger.logError("WeituoStockApply", "mStockConfirmNetwork_ receive():tipId is not defined, tipId="
                    + tipId);
        }
    }
}
