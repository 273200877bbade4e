/*
 * Shows the weituo_chicang_stock_notice string as a long toast, using the owner's context and
 * resources. As a Runnable it can be posted so that the toast is made on the UI thread.
 */
package com.evtanix.optimize;

import android.widget.Toast;

import com.evtanix.android.weituo.component.WeiTuoChicangStockListMove;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ChicangMoveNoticeToast implements Runnable {
    final WeiTuoChicangStockListMove owner;

    public ChicangMoveNoticeToast(WeiTuoChicangStockListMove move) {
        owner = move;
    }

    @Override
    public void run() {
        Toast.makeText(owner.getContext(), owner.getResources().getString(R.string.weituo_chicang_stock_notice), Toast.LENGTH_LONG).show();
    }
}
