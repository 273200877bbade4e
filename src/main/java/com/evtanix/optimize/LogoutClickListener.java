/*
 * Click handler that logs the user out from the first page and then closes the given dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.WeituoFirstPageForSpecial;

public class LogoutClickListener implements View.OnClickListener {
    final WeituoFirstPageForSpecial page;
    final Dialog dialog;

    public LogoutClickListener(WeituoFirstPageForSpecial page, Dialog dialog) {
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        AccountManager2 manager = AccountManager2
                .getInstance(page.getContext());
        // The account manager refreshes and updates its multi-account info before doWeituoLogout
        // runs. The dialog is closed with cancel rather than dismiss, so any cancel listener on it
        // also fires.
        manager.refreshAllAccounts();
        manager.updateMultiAccountInfo();
        page.doWeituoLogout();
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
