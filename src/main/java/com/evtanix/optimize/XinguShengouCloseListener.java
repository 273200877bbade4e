/*
 * View click handler that dismisses the dialog it was constructed with; the clicked view itself is
 * not used.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.XinguShengou;

public class XinguShengouCloseListener implements View.OnClickListener {
    final XinguShengou owner;
    final Dialog dialog;

    public XinguShengouCloseListener(XinguShengou owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
