/*
 * Loads a new list of yyb names into the login, selects one, shows it, sets the info manager's
 * current group to that index and refreshes the account info. A non-empty list first sends the
 * verify-list message. An empty array clears the names and the shown text, and no message is sent.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoLogin;

public class SetAccountListRunnable implements Runnable
{
    final WeituoLogin login;
    final String[] accounts;
    final int index;
    
    public SetAccountListRunnable(WeituoLogin weituologin, String[] accounts, int index) {
        super();
        this.login = weituologin;
        this.accounts = accounts;
        this.index = index;
    }
    
    @Override
    public void run() {
        if (this.accounts.length == 0) {
            WeituoLogin.accessSetYybNames(this.login, (String[])null);
            WeituoLogin.accessYybView(this.login).setText((CharSequence)"");
        }
        else {
            WeituoLogin.accessSendVerifyListMessage(this.login);
            // The names are copied into a new array, so the login does not share the caller's
            // array.
            WeituoLogin.accessSetYybNames(this.login, new String[this.accounts.length]);
            for (int i = 0; i < this.accounts.length; ++i) {
                WeituoLogin.accessYybNames(this.login)[i] = this.accounts[i];
            }
            // The index is capped at the last entry: index 5 with 2 names selects 1.
            WeituoLogin.accessSetYybSelectedIndex(this.login, Math.min(this.index, this.accounts.length - 1));
            WeituoLogin.accessYybView(this.login).setText((CharSequence)this.accounts[WeituoLogin.accessYybSelectedIndex(this.login)]);
            WeituoLogin.accessWeituoInfoManager(this.login).setCurrentGroup(WeituoLogin.accessYybSelectedIndex(this.login));
            // clear bit 0 of the save state
            WeituoLogin.accessSetSaveAccountState(this.login, WeituoLogin.accessSaveAccountState(this.login) & 0x1E);
            WeituoLogin.accessRefreshAccountInfo(this.login);
        }
    }
}
