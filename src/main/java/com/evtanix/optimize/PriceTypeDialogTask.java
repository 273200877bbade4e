package com.evtanix.optimize;

import android.app.AlertDialog;

import com.evtanix.android.weituo.component.ggqq.StockOptionTransaction;

public class PriceTypeDialogTask implements Runnable {
    public PriceTypeDialogTask(StockOptionTransaction component) {
        this.transaction = component;
    }
    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.transaction.getContext());
        builder.setTitle("市价委托方式");
        // Items come from getPriceTypes(...) with index getPriceTypeIndex(...) preselected. A pick goes to
        // StockOptionPriceTypeSelectListener, and the negative button only dismisses.
        builder.setSingleChoiceItems(StockOptionTransaction.getPriceTypes(this.transaction), StockOptionTransaction.getPriceTypeIndex(this.transaction), new StockOptionPriceTypeSelectListener(this));
        builder.setNegativeButton("取消", new StockOptionPriceTypeCancelListener(this));
        builder.show();
    }
    final StockOptionTransaction transaction;
}
