/*
 * Fills a login view's account list from a name array and selects one entry. The names are copied
 * into the view's own array, and the name at the requested index (capped at the last name) is
 * shown. The matching account is then looked up. If its type passes either ModalManager check, it
 * becomes the current account and its market icon and profile are shown; any other type only gets
 * a long toast.
 */
package com.evtanix.optimize;

import android.widget.Toast;

import com.evtanix.android.weituo.component.hkustrade.HkUsTradeLogin;
import com.evtanix.plat.android.HongtaSecurity.R;

public class HkUsLoginBranchRunnable implements Runnable {
    final HkUsTradeLogin login;
    final String[] names;
    final int index;

    public HkUsLoginBranchRunnable(HkUsTradeLogin hkUsTradeLogin, String[] strArr, int i) {
        this.login = hkUsTradeLogin;
        this.names = strArr;
        this.index = i;
    }

    @Override
    public void run() {
        // With no names, the stored array is nulled and the label emptied; going on would compute
        // names.length - 1 = -1 below and read names[-1].
        if (this.names.length == 0) {
            HkUsTradeLogin.setAccountNames(this.login, null);
            HkUsTradeLogin.getAccountText(this.login).setText("");
            return;
        }
        HkUsTradeLogin.setAccountNames(this.login, new String[this.names.length]);
        for (int i = 0; i < this.names.length; i++) {
            HkUsTradeLogin.getAccountNames(this.login)[i] = this.names[i];
        }
        // For example, index 5 with three names gives min(5, 2) = 2, so the last name is shown.
        int min = Math.min(this.index, this.names.length - 1);
        HkUsTradeLogin.getAccountText(this.login).setText(this.names[min]);
        UserAccount account = this.login.accountManager.getAccount(min);
        if (account == null) {
            return;
        }
        if (ModalManager.isSupportedTypeA(account.accountType) || ModalManager.isSupportedTypeB(account.accountType)) {
            this.login.accountManager.setCurrentAccount(account);
            HkUsTradeLogin.getAccountIcon(this.login).setImageBitmap(ResourceUtil.getBitmap(this.login.getContext(), ColorUtil.getIconName(this.login.getContext(), account.marketCode)));
            HkUsTradeLogin.showAccountInfo(this.login, account.getProfile(), account.accountNo);
            return;
        }
        Toast.makeText(this.login.getContext(), R.string.hkus_yyb_notsupport_tip, 1).show();
    }
}
