/*
 * Handles a click on a result dialog button. The result code given at construction picks the
 * action, and the dialog, if any, is dismissed afterwards.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionTransaction;

public class ResultDialogClickListener implements View.OnClickListener {
    public ResultDialogClickListener(StockOptionTransaction component, int code, Dialog dialog) {
        this.transaction = component;
        this.resultCode = code;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // 3121 hides getIndexBar(...) if it is not already GONE, stops real-time data and clears the form.
        // 3000 calls gotoOptionLogin(...), and other codes only log.
        if (this.resultCode == 3121) {
            // Assumes getIndexBar(...) is non-null. 8 is View.GONE, so dismissCurveView runs only
            // while the bar is still visible or invisible.
            if (StockOptionTransaction.getIndexBar(this.transaction).getVisibility() != 8) {
                StockOptionTransaction.getIndexBar(this.transaction).dismissCurveView();
                StockOptionTransaction.getIndexBar(this.transaction).setVisibility(8);
            }
            // This must come first, because the next line passes isActive(...) and so hands
            // setIsNeedSetData false. Posted tasks such as PriceUpdateTask and QuoteResultTask
            // also check isActive(...) and stop touching the views.
            StockOptionTransaction.setActive(this.transaction, false);
            StockOptionTransaction.getWdmm(this.transaction).setIsNeedSetData(StockOptionTransaction.isActive(this.transaction));
            StockOptionTransaction.getWdmm(this.transaction).requestStopRealTimeData();
            StockOptionTransaction.refreshLists(this.transaction);
            this.transaction.clear(true, true);
            StockOptionTransaction.scrollToTop(this.transaction);
        } else if (this.resultCode == 3000) {
            StockOptionTransaction.gotoOptionLogin(this.transaction);
        } else {
            Logger.logDebug("StockOptionTransaction", "other result info text");
        }
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }
    final Dialog dialog;

    final int resultCode;

    final StockOptionTransaction transaction;
}
