package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionYzzzTransferRecord;

/**
 * A click only closes the given dialog. The record reference is kept but not touched.
 */
public class StockOptionTransferTipClickListener implements View.OnClickListener {
    final StockOptionYzzzTransferRecord record;
    final Dialog dialog;

    public StockOptionTransferTipClickListener(StockOptionYzzzTransferRecord record, Dialog dialog) {
        this.record = record;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
