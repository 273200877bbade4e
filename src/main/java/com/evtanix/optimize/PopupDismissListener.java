/*
 * Dismiss listener for a page's popup dialog. If no login request was sent, it clears the current
 * user's stock info; it then hides the dialog keyboard.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.WeituoFirstPage;

public class PopupDismissListener implements DialogInterface.OnDismissListener {
    final WeituoFirstPage page;

    public PopupDismissListener(WeituoFirstPage page) {
        this.page = page;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // AccountLoginClickListener sets this flag just before it dismisses its dialog, so after a
        // sent login the stock info is left alone.
        if (!WeituoFirstPage.isLoginSent(this.page)) {
            UserInfo curUserInfo = RequestDispatcher.getUserInfo();
            if (curUserInfo != null) {
                curUserInfo.setStockInfo((StockInfo) null);
            }
        }
        if (WeituoFirstPage.getDialogRefreshTarget(this.page) != null) {
            WeituoFirstPage.getDialogRefreshTarget(this.page).hideKeyboard();
        }
        dialog.dismiss();
    }
}
