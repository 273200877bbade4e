/*
 * View click handler that logs the page out and then cancels the dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.WeituoFirstPage;

public class ResetAndCancelClickListener implements View.OnClickListener {
    final WeituoFirstPage page;
    final Dialog dialog;

    public ResetAndCancelClickListener(WeituoFirstPage page, Dialog dialog) {
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Logout runs before cancel, so any cancel or dismiss listener on the dialog runs after
        // the logout.
        this.page.logout();
        this.dialog.cancel();
    }
}
