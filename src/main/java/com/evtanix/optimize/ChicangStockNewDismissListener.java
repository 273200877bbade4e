/*
 * Button click handler that closes the dialog given at construction. The clicked view is not read,
 * so one instance can serve any button on that dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.hkstock.WeiTuoChicangStockListHKNew;

public class ChicangStockNewDismissListener implements View.OnClickListener {
    private final WeiTuoChicangStockListHKNew page;
    private final Dialog dialog;

    public ChicangStockNewDismissListener(WeiTuoChicangStockListHKNew page, Dialog dialog) {
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
