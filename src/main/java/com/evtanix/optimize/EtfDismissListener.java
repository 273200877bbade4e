/*
 * On dialog dismiss, clears the ETF page's input field and, for most page types, runs its query
 * again through the page's query handler.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.etf.ETFXjrgAndSg;

public class EtfDismissListener implements DialogInterface.OnDismissListener {
    final ETFXjrgAndSg owner;

    public EtfDismissListener(ETFXjrgAndSg owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        ETFXjrgAndSg.getInputView(this.owner).setText("");
        // Page types 3668 and 3677 skip the new query; any other page type calls request().
        if (ETFXjrgAndSg.getPageType(this.owner) != 3668 && ETFXjrgAndSg.getPageType(this.owner) != 3677) {
            ETFXjrgAndSg.getQueryHandler(this.owner).request();
        }
    }
}
