package com.evtanix.optimize;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evtanix.android.component.GGDetailPriceTable;

/**
 * UI-thread handler of the price detail table: {@link GGDetailPriceTable#HANDLER_UPDATE} shows the
 * cells of the last reply.
 */
public class PriceHandler extends Handler {

    final GGDetailPriceTable table;

    public PriceHandler(GGDetailPriceTable table) {
        super(Looper.getMainLooper());
        this.table = table;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == GGDetailPriceTable.HANDLER_UPDATE) {
            table.fillCells();
        }
    }
}
