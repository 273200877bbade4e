package com.evtanix.optimize;

import android.content.DialogInterface;
import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionTransaction;
import com.evtanix.plat.android.HongtaSecurity.R;

class StockOptionPriceTypeSelectListener implements DialogInterface.OnClickListener {
    StockOptionPriceTypeSelectListener(PriceTypeDialogTask outer) {
        this.outer = outer;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // a(...) gets the picked index before d(...)[e(...)] is read for the label below.
        StockOptionTransaction.a(this.outer.transaction, which);
        StockOptionTransaction.f(this.outer.transaction).setText(StockOptionTransaction.d(this.outer.transaction)[StockOptionTransaction.e(this.outer.transaction)]);
        // Only index 1 changes the background, hides f(...) (GONE), shows g(...) (VISIBLE) and
        // enables h(...) and i(...). Other picks change only the label.
        if (StockOptionTransaction.e(this.outer.transaction) == 1) {
            StockOptionTransaction.c(this.outer.transaction).setBackgroundDrawable(this.outer.transaction.getResources()
                    .getDrawable(R.drawable.ggqq_xianjia_for));
            StockOptionTransaction.f(this.outer.transaction).setVisibility(View.GONE);
            StockOptionTransaction.g(this.outer.transaction).setVisibility(View.VISIBLE);
            StockOptionTransaction.h(this.outer.transaction).setEnabled(true);
            StockOptionTransaction.i(this.outer.transaction).setEnabled(true);
        }
        dialog.dismiss();
    }
    final PriceTypeDialogTask outer;
}
