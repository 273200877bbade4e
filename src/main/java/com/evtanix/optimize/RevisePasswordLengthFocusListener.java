/*
 * When a password field loses focus, shows a reminder toast if its text length falls outside 6 to
 * 18. The check is skipped when the component uses its custom style with a max length other than
 * 10000.
 */
package com.evtanix.optimize;

import android.view.View;
import android.widget.EditText;

import com.evtanix.android.weituo.component.WeiTuoRevisePassword;
import com.evtanix.plat.android.HongtaSecurity.R;

public class RevisePasswordLengthFocusListener implements View.OnFocusChangeListener {
    final WeiTuoRevisePassword revisePassword;

    private RevisePasswordLengthFocusListener(WeiTuoRevisePassword password) {
        revisePassword = password;
    }

    /**
     * The tag only selects this public constructor; it is ignored, and the private one stores the
     * component.
     */
    public RevisePasswordLengthFocusListener(WeiTuoRevisePassword password, RevisePasswordAccessTag tag) {
        this(password);
    }

    @Override
    public void onFocusChange(View view, boolean focused) {
        if (focused || (!(view instanceof EditText))) {
            return;
        }
        EditText edit = (EditText) view;
        // For example, custom style with max length 8 skips the length test. Custom style with max
        // length 10000, or no custom style, goes on to it.
        if (WeiTuoRevisePassword.isCustomStyleOf(revisePassword) && WeiTuoRevisePassword.getMaxLengthOf(revisePassword) != 10000) {
            return;
        }
        // Warns when the password length is outside 6 to 18 characters.
        if ((edit.getText().length() >= 6) && (edit.getText().length() <= 18)) {
            return;
        }
        WeiTuoRevisePassword.showToastOf(revisePassword, R.string.revise_notice_remind5);
    }
}
