package com.evtanix.optimize;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evtanix.android.component.LoginQSNew;
import com.evtanix.plat.android.HongtaSecurity.R;

/** After a tap on the login page (or when it leaves): the keyboard goes, the inputs lose focus. */
public class LoginViewUpdateTask implements Runnable {

    private final LoginQSNew page;

    public LoginViewUpdateTask(LoginQSNew page) {
        this.page = page;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) page.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(page.getWindowToken(), 0);
        }
        View focus = page.findViewById(R.id.focus);
        if (focus != null) {
            focus.setFocusableInTouchMode(true);
            focus.requestFocus();
        }
    }
}
