/*
 * Sends each IME action id and its view straight to the login's handleOnImeAction, so keyboard
 * action handling stays inside the login view.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.hkustrade.SimpleHkUsLogin;

/**
 * Ime listener for login view.
 */
public class LoginImeActionListener extends ImeActionCallback {
    final SimpleHkUsLogin login;
    public LoginImeActionListener(SimpleHkUsLogin login) {
        this.login = login;
    }
    @Override
    public void onImeAction(int id, View view) {
        login.handleOnImeAction(id, view);
    }
}
