/*
 * View click handler that cancels its dialog, if there is one, for a WeituoFirstPageForSpecial
 * page.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.WeituoFirstPageForSpecial;

public class SpecialCancelClickListener implements View.OnClickListener {
    final WeituoFirstPageForSpecial special;
    final Dialog dialog;

    public SpecialCancelClickListener(WeituoFirstPageForSpecial special, Dialog dialog) {
        this.special = special;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A null dialog makes the click a no-op. cancel() also runs the dialog's OnCancelListener
        // before dismissing it.
        if (this.dialog != null) {
            this.dialog.cancel();
        }
    }
}
