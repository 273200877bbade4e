package com.evtanix.optimize;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.android.component.LoginQSNew;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Turns the login page into the phone binding page: the phone number, the SMS code, a button for
 * the code and one to bind.
 */
public class BindPhoneNumberTask implements Runnable {

    private final LoginQSNew page;

    public BindPhoneNumberTask(LoginQSNew page) {
        this.page = page;
    }

    @Override
    public void run() {
        TextView title = (TextView) page.findViewById(R.id.login_tittle_qs_new);
        if (title != null) {
            title.setText(R.string.bind_phone_title);
        }
        ((EditText) page.findViewById(R.id.edit_username_qs_new)).setHint(R.string.bind_phone_number_hint);
        EditText code = (EditText) page.findViewById(R.id.edit_password_qs_new);
        code.setText("");
        code.setHint(R.string.bind_phone_code_hint);
        ((Button) page.findViewById(R.id.btn_register_qs_new)).setText(R.string.button_register_getPwd);
        ((Button) page.findViewById(R.id.btn_login_qs_new)).setText(R.string.bind_phone_button);
    }
}
