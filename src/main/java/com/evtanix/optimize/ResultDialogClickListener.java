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
        // 3121 hides k(...) if it is not already GONE, stops real-time data and clears the form.
        // 3000 calls E(...), and other codes only log.
        if (this.resultCode == 3121) {
            if (StockOptionTransaction.k(this.transaction).getVisibility() != 8) {
                StockOptionTransaction.k(this.transaction).dismissCurveView();
                StockOptionTransaction.k(this.transaction).setVisibility(8);
            }
            StockOptionTransaction.a(this.transaction, false);
            StockOptionTransaction.w(this.transaction).setIsNeedSetData(StockOptionTransaction.l(this.transaction));
            StockOptionTransaction.w(this.transaction).requestStopRealTimeData();
            StockOptionTransaction.C(this.transaction);
            this.transaction.clear(true, true);
            StockOptionTransaction.D(this.transaction);
        } else if (this.resultCode == 3000) {
            StockOptionTransaction.E(this.transaction);
        } else {
            Logger.logDebug("StockOptionTransaction", "other result info text");
        }
        // The dialog is dismissed for every result code, after the branch above has run.
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }
    final Dialog dialog;

    final int resultCode;

    final StockOptionTransaction transaction;
}
