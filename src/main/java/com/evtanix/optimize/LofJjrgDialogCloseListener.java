/*
 * Closes the dialog it was given when the bound view is clicked. The LOFjjrg reference is held
 * alongside, but no page method is called.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.lof.LOFjjrg;

public class LofJjrgDialogCloseListener implements View.OnClickListener {
    private final LOFjjrg fjjrg;
    private final Dialog dialog;

    public LofJjrgDialogCloseListener(LOFjjrg fjjrg, Dialog dialog) {
        this.fjjrg = fjjrg;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
