package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.WeituoFirstPageForSpecial;

/**
 * Closes the given dialog on click. When the dialog is null, the click does nothing.
 */
public class DismissClickListener5 implements View.OnClickListener {
    final WeituoFirstPageForSpecial page;
    final Dialog dialog;

    public DismissClickListener5(WeituoFirstPageForSpecial page, Dialog dialog) {
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
