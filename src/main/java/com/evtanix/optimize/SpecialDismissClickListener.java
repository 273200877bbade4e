/*
 * View click handler that dismisses its dialog, if there is one, for a WeituoFirstPageForSpecial
 * page.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.WeituoFirstPageForSpecial;

public class SpecialDismissClickListener implements View.OnClickListener {
    final WeituoFirstPageForSpecial special;
    final Dialog dialog;

    public SpecialDismissClickListener(WeituoFirstPageForSpecial special, Dialog dialog) {
        this.special = special;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A null dialog makes the click a no-op. dismiss() does not trigger the dialog's
        // OnCancelListener.
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }
}
