/*
 * Handler that applies messages to a WeituoFirstPageForSpecial page, switching on msg.what. Code 1
 * goes back if the main container is visible, then refreshes a visible account selector. Code 4
 * shows the relogin dialog with the Integer in msg.obj. Codes 5 and 6 hide or show the account
 * layout and save-account box. Any other code does nothing beyond the base Handler call.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.WeituoFirstPageForSpecial;

public class SpecialMessageHandler extends Handler {
    final WeituoFirstPageForSpecial specialPage;

    public SpecialMessageHandler(WeituoFirstPageForSpecial specialPage) {
        this.specialPage = specialPage;
    }

    @Override
    public void handleMessage(Message msg) {
        // The base Handler.handleMessage runs first for every message, whatever its code.
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // 0 is View.VISIBLE. getMainContainer is called without a null check, so it must
                // return a view.
                if (WeituoFirstPageForSpecial.getMainContainer(this.specialPage).getVisibility() == 0) {
                    this.specialPage.doPageBack();
                }
                // This check runs even after doPageBack, so one message can cause both a page back
                // and a selector refresh.
                if (WeituoFirstPageForSpecial.getAccountSelector(this.specialPage) != null && WeituoFirstPageForSpecial.getAccountSelector(this.specialPage).getVisibility() == 0) {
                    WeituoFirstPageForSpecial.getAccountSelector(this.specialPage).refreshAccount();
                    return;
                }
                return;
            case 4:
                // msg.obj must hold an Integer; its value is passed to showSpecialReloginDialog.
                WeituoFirstPageForSpecial.showSpecialReloginDialog(this.specialPage, ((Integer) msg.obj).intValue());
                return;
            case 5:
                if (WeituoFirstPageForSpecial.getAccountLayout(this.specialPage) != null) {
                    // 8 is View.GONE. Each view is null-checked on its own, so a missing one does
                    // not block the other.
                    WeituoFirstPageForSpecial.getAccountLayout(this.specialPage).setVisibility(8);
                }
                if (WeituoFirstPageForSpecial.getSaveAccountCheckBox(this.specialPage) != null) {
                    WeituoFirstPageForSpecial.getSaveAccountCheckBox(this.specialPage).setVisibility(8);
                    return;
                }
                return;
            case 6:
                if (WeituoFirstPageForSpecial.getAccountLayout(this.specialPage) != null) {
                    // Reverses code 5 by setting both views back to VISIBLE.
                    WeituoFirstPageForSpecial.getAccountLayout(this.specialPage).setVisibility(0);
                }
                if (WeituoFirstPageForSpecial.getSaveAccountCheckBox(this.specialPage) != null) {
                    WeituoFirstPageForSpecial.getSaveAccountCheckBox(this.specialPage).setVisibility(0);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
