/*
 * Does nothing when a dialog button is clicked. An AlertDialog still closes itself after calling a
 * button's listener, so that button simply dismisses.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.WeiTuoChicangStockListMove;

public class ChicangMoveNoopClickListener implements DialogInterface.OnClickListener {

    final WeiTuoChicangStockListMove owner;

    public ChicangMoveNoopClickListener(WeiTuoChicangStockListMove move) {
        owner = move;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // no-op
    }
}
