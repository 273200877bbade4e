package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.WeituoFirstPageForSpecial;

/**
 * Closes the given dialog on click. When the dialog is null, the click does nothing.
 */
public class SpecialLogoutNoticeDismissClickListener implements View.OnClickListener {
    final WeituoFirstPageForSpecial page;
    final Dialog dialog;

    public SpecialLogoutNoticeDismissClickListener(WeituoFirstPageForSpecial page, Dialog dialog) {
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
