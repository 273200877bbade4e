/*
 * Does nothing when a dialog button is clicked. An AlertDialog still closes itself after calling a
 * button's listener, so that button simply dismisses.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.WeiTuoChicangStockListCommon;

public class ChicangCommonNoopClickListener implements DialogInterface.OnClickListener {

    final WeiTuoChicangStockListCommon owner;

    public ChicangCommonNoopClickListener(WeiTuoChicangStockListCommon common) {
        owner = common;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // no-op
    }
}
