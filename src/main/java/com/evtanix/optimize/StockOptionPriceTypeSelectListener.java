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
        // setPriceTypeIndex(...) gets the picked index before getPriceTypes(...)[getPriceTypeIndex(...)] is read for the label below.
        StockOptionTransaction.setPriceTypeIndex(this.outer.transaction, which);
        StockOptionTransaction.getPriceTypeText(this.outer.transaction).setText(StockOptionTransaction.getPriceTypes(this.outer.transaction)[StockOptionTransaction.getPriceTypeIndex(this.outer.transaction)]);
        // Only index 1 changes the background, hides getPriceTypeText(...) (GONE), shows getPriceEdit(...) (VISIBLE) and
        // enables getPriceAddButton(...) and getPriceSubButton(...). Other picks change only the label.
        if (StockOptionTransaction.getPriceTypeIndex(this.outer.transaction) == 1) {
            StockOptionTransaction.getPriceTypeButton(this.outer.transaction).setBackgroundDrawable(this.outer.transaction.getResources()
                    .getDrawable(R.drawable.ggqq_xianjia_for));
            StockOptionTransaction.getPriceTypeText(this.outer.transaction).setVisibility(View.GONE);
            StockOptionTransaction.getPriceEdit(this.outer.transaction).setVisibility(View.VISIBLE);
            StockOptionTransaction.getPriceAddButton(this.outer.transaction).setEnabled(true);
            StockOptionTransaction.getPriceSubButton(this.outer.transaction).setEnabled(true);
        }
        dialog.dismiss();
    }
    final PriceTypeDialogTask outer;
}
