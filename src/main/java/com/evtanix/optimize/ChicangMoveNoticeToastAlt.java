/*
 * Shows the weituo_chicang_stock_notice string as a long toast built from the owner's context and
 * resources. It is meant to be posted so the toast is created on the UI thread.
 */
package com.evtanix.optimize;

import android.widget.Toast;

import com.evtanix.android.weituo.component.WeiTuoChicangStockListMove;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ChicangMoveNoticeToastAlt implements Runnable {
    final WeiTuoChicangStockListMove owner;

    public ChicangMoveNoticeToastAlt(WeiTuoChicangStockListMove move) {
        owner = move;
    }

    @Override
    public void run() {
        Toast.makeText(owner.getContext(), owner.getResources().getString(R.string.weituo_chicang_stock_notice), Toast.LENGTH_LONG).show();
    }
}
