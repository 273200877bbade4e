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
        // setCheckedPriceType(...) gets the picked index before getPriceTypeNames(...)[getCheckedPriceType(...)] is read for the label below.
        StockOptionTransaction.setCheckedPriceType(this.outer.transaction, which);
        StockOptionTransaction.getPriceTypeLabel(this.outer.transaction).setText(StockOptionTransaction.getPriceTypeNames(this.outer.transaction)[StockOptionTransaction.getCheckedPriceType(this.outer.transaction)]);
        // Only index 1 changes the background, hides getPriceTypeLabel(...) (GONE), shows getPriceInput(...) (VISIBLE) and
        // enables getPriceAdd(...) and getPriceSub(...). Other picks change only the label.
        if (StockOptionTransaction.getCheckedPriceType(this.outer.transaction) == 1) {
            StockOptionTransaction.getPriceTypeSwitch(this.outer.transaction).setBackgroundDrawable(this.outer.transaction.getResources()
                    .getDrawable(R.drawable.ggqq_xianjia_for));
            StockOptionTransaction.getPriceTypeLabel(this.outer.transaction).setVisibility(View.GONE);
            StockOptionTransaction.getPriceInput(this.outer.transaction).setVisibility(View.VISIBLE);
            StockOptionTransaction.getPriceAdd(this.outer.transaction).setEnabled(true);
            StockOptionTransaction.getPriceSub(this.outer.transaction).setEnabled(true);
        }
        dialog.dismiss();
    }
    final PriceTypeDialogTask outer;
}
