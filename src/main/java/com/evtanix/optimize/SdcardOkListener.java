package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.plat.android.Hexin;

/**
 * Ok button of the "no SD card" notice: closes it.
 */
public class SdcardOkListener implements View.OnClickListener {

    private final Dialog dialog;

    public SdcardOkListener(Hexin activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
