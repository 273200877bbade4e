/*
 * Hides the login's soft keyboard when the touch lands on the login view itself, and always
 * returns false so the touch still reaches normal handling.
 */
package com.evtanix.optimize;

import android.view.MotionEvent;
import android.view.View;

import com.evtanix.android.weituo.component.hkustrade.SimpleHkUsLogin;

public class LoginTouchListener implements View.OnTouchListener {
    final SimpleHkUsLogin login;
    public LoginTouchListener(SimpleHkUsLogin _login) {
        login = _login;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v == login && null != SimpleHkUsLogin.getSoftKeyboard(login))
            SimpleHkUsLogin.getSoftKeyboard(login).hideKeyboard();
        return false;
    }
}
