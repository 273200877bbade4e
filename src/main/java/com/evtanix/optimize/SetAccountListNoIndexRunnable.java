/*
 * Loads a new list of account-type names into the login, selects one entry, points the info
 * manager at that index, shows the selected name and refreshes the account info. An empty array
 * clears the names and the shown text and skips every other step.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoLogin;

public class SetAccountListNoIndexRunnable implements Runnable
{
    final WeituoLogin login;
    final String[] accounts;
    final int index;
    
    public SetAccountListNoIndexRunnable(WeituoLogin weituologin, String[] accounts, int index) {
        super();
        this.login = weituologin;
        this.accounts = accounts;
        this.index = index;
    }
    
    @Override
    public void run() {
        if (this.accounts.length == 0) {
            WeituoLogin.accessSetAccountTypeNames(this.login, null);
            WeituoLogin.accessAccountTypeView(this.login).setText((CharSequence)"");
        }
        else {
            // The names are copied into a new array, so later changes to the caller's array do not
            // reach the login.
            WeituoLogin.accessSetAccountTypeNames(this.login, new String[this.accounts.length]);
            for (int i = 0; i < this.accounts.length; ++i) {
                WeituoLogin.accessAccountTypeNames(this.login)[i] = this.accounts[i];
            }
            // The index is capped at the last entry: index 7 with 3 names selects 2.
            WeituoLogin.accessSetAccountTypeSelectedIndex(this.login, Math.min(this.index, this.accounts.length - 1));
            WeituoLogin.accessWeituoInfoManager(this.login).setCurrentIndex(WeituoLogin.accessAccountTypeSelectedIndex(this.login));
            WeituoLogin.accessAccountTypeView(this.login).setText((CharSequence)this.accounts[WeituoLogin.accessAccountTypeSelectedIndex(this.login)]);
            // clear bit 1 of the save state
            WeituoLogin.accessSetSaveAccountState(this.login, WeituoLogin.accessSaveAccountState(this.login) & 0x1D);
            // The refresh runs last, so it sees the new names, the new index and the updated
            // state.
            WeituoLogin.accessRefreshAccountInfo(this.login);
        }
    }
}
