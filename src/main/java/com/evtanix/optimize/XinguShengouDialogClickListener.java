package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.XinguShengou;

/**
 * View click handler for dialog buttons. Every action value goes through the default branch, which
 * dismisses the dialog when one was given.
 */
public class XinguShengouDialogClickListener implements View.OnClickListener {
    final XinguShengou owner;
    final int action;
    final Dialog dialog;

    public XinguShengouDialogClickListener(XinguShengou owner, int action, Dialog dialog) {
        this.owner = owner;
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        switch (action) {
            default:
                // A null dialog is allowed and makes the click do nothing.
                if (dialog != null)
                    dialog.dismiss();
        }
    }
}
