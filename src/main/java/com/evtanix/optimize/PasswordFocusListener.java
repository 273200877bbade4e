/*
 * Focus listener that checks a password EditText when it loses focus and shows the
 * revise_notice_remind5 reminder if its length falls outside 6 to 18.
 */
package com.evtanix.optimize;

import android.view.View;
import android.widget.EditText;

import com.evtanix.android.weituo.component.rzrq.RzrqChangePassword;
import com.evtanix.plat.android.HongtaSecurity.R;

public class PasswordFocusListener implements View.OnFocusChangeListener {
    final RzrqChangePassword page;

    private PasswordFocusListener(RzrqChangePassword page) {
        this.page = page;
    }

    public PasswordFocusListener(RzrqChangePassword page, ChangePasswordClickListener access) {
        this(page);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            if (v instanceof EditText) {
                final EditText et = (EditText) v;
                // The check applies only when the page has no length limit or its max length is
                // 10000; with any other limit nothing is shown here.
                boolean phoneTrue = (!RzrqChangePassword.hasLengthLimit(page)) || (RzrqChangePassword.getMaxLength(page) == 10000);
                // For example, 5 or 19 characters show the reminder, while 6 and 18 pass.
                if (phoneTrue && (et.getText().length() < 6 || et.getText().length() > 18)) {
                    RzrqChangePassword.showRemind(page, R.string.revise_notice_remind5);
                }
            }
        }
    }
}
