/*
 * Passes every click, with the clicked view, to SimpleHkUsLogin.handleClickEvent, so the login
 * view decides what each button does.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.hkustrade.SimpleHkUsLogin;

public class LoginClickListener implements View.OnClickListener {
    final SimpleHkUsLogin login;
    public LoginClickListener(SimpleHkUsLogin _login) {
        login = _login;
    }
    @Override
    public void onClick(View v) {
        SimpleHkUsLogin.handleClickEvent(login, v);
    }
}
