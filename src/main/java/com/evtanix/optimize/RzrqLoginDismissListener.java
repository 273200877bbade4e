package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.WeituoFirstPage;

/**
 * Runs on every dismissal, whether from a button, the back key or code, and refreshes the page's
 * dialog refresh target when one is set.
 */
public class RzrqLoginDismissListener implements DialogInterface.OnDismissListener {
    final WeituoFirstPage page;

    public RzrqLoginDismissListener(WeituoFirstPage page) {
        this.page = page;
    }

    @Override
    public void onDismiss(DialogInterface arg0) {
        if (WeituoFirstPage.getDialogRefreshTarget(this.page) != null) {
            WeituoFirstPage.getDialogRefreshTarget(this.page).hideKeyboard();
        }
    }
}
