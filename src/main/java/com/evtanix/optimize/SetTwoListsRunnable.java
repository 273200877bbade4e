/*
 * Copies the labels and codes of a LoginOptionData into the login's account-type names and values.
 * It then selects one label, shows it, points the info manager at that index, updates the save
 * state and refreshes the account info. When there are no labels, it clears the names and the
 * shown text and leaves the values as they were.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoLogin;

public class SetTwoListsRunnable implements Runnable {
    final WeituoLogin login;
    final LoginOptionData accountData;
    final int index;

    public SetTwoListsRunnable(WeituoLogin weituoLogin, LoginOptionData loginOptionData, int n) {
        this.login = weituoLogin;
        this.accountData = loginOptionData;
        this.index = n;
    }

    @Override
    public void run() {
        // n counts through the codes, and n2 counts through the labels.
        int n = 0;
        if (accountData.labels.length == 0) {
            WeituoLogin.accessSetAccountTypeNames(login, null);
            WeituoLogin.accessAccountTypeView(login).setText((CharSequence) "");
        } else {
            WeituoLogin.accessSetAccountTypeNames(login, new String[accountData.labels.length]);
            int n2 = 0;
            while (n2 < accountData.labels.length) {
                WeituoLogin.accessAccountTypeNames(login)[n2] = accountData.labels[n2];
                ++n2;
            }
            // The codes go into an array sized by their own length, so the values can hold a
            // different number of entries than the names.
            WeituoLogin.accessSetAccountTypeValues(login, new String[accountData.codes.length]);
            while (n < accountData.codes.length) {
                WeituoLogin.accessAccountTypeValues(login)[n] = accountData.codes[n];
                ++n;
            }
            // The index is capped at the last label: index 4 with 2 labels selects 1.
            WeituoLogin.accessSetAccountTypeSelectedIndex(login, Math.min(index, accountData.labels.length - 1));
            WeituoLogin.accessAccountTypeView(login).setText((CharSequence) accountData.labels[WeituoLogin.accessAccountTypeSelectedIndex(login)]);
            WeituoLogin.accessWeituoInfoManager(login).setCurrentIndex(WeituoLogin.accessAccountTypeSelectedIndex(login));
            // clear bit 2 of the save state
            WeituoLogin.accessSetSaveAccountState(login, WeituoLogin.accessSaveAccountState(login) & 0x1B);
            WeituoLogin.accessRefreshAccountInfo(login);
        }
    }
}
