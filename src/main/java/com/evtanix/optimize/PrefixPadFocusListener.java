/*
 * On focus loss, and only when the login's qsid is "33", rewrites the account field. It puts the
 * currently selected code name in front of the entered account and zero-pads between them.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.WeituoLogin;

public class PrefixPadFocusListener implements View.OnFocusChangeListener {
    final WeituoLogin login;

    public PrefixPadFocusListener(final WeituoLogin login) {
        this.login = login;
    }

    @Override
    public void onFocusChange(final View view, final boolean b) {
        // Acts only on focus loss (b false), with a non-null code-name array whose selected index
        // is below its length.
        if (!b && "33".equals(this.login.qsid) && WeituoLogin.accessCodeNames(this.login) != null && WeituoLogin.accessCodeIndex(this.login) < WeituoLogin.accessCodeNames(this.login).length) {
            String s = WeituoLogin.accessCodeNames(this.login)[WeituoLogin.accessCodeIndex(this.login)];
            if (s != null && s.length() > 0) {
                String string = this.login.accountEdit.getText().toString();
                if (string.length() > 0) {
                    // Prefix the account and pad it with zeros up to 12 characters
                    if (string.length() + s.length() <= 12) {
                        for (int length = 12 - (string.length() + s.length()), i = 0; i < length; ++i) {
                            s += "0";
                        }
                        string = s + string;
                    }
                    this.login.accountEdit.setText(string);
                }
            }
        }
    }
}
