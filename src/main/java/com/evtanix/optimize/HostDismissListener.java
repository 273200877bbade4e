/*
 * Dismiss handler for a host dialog. Unless the host reports the stock item as kept, it clears the
 * stock info on the dispatcher's current user, then hides the host's soft keyboard and dismisses
 * the interface.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.WeituoHost;

public class HostDismissListener implements DialogInterface.OnDismissListener {
    final WeituoHost host;

    public HostDismissListener(final WeituoHost weituoHost) {
        this.host = weituoHost;
    }

    public void onDismiss(final DialogInterface dialogInterface) {
        if (!WeituoHost.isStockItemKept(host)) {
            final UserInfo userInfo = RequestDispatcher.getUserInfo();
            // With no user info there is nothing to clear, so this step is skipped.
            if (userInfo != null) {
                userInfo.setStockInfo((StockInfo) null);
            }
        }
        // This runs after the stock item is cleared: the dialog's keyboard is hidden.
        if (WeituoHost.getSoftKeyboard(host) != null) {
            WeituoHost.getSoftKeyboard(host).hideKeyboard();
        }
        dialogInterface.dismiss();
    }
}
