/*
 * Login button handler for the dialog of a WeituoFirstPageForSpecial page. It builds the same
 * request bodies as LoginConfirmListener, without the saved-account lookup. loginType 3052 sends
 * only the password with a fixed second control. Any other value sends the account and password
 * and stores the account on the page. After a request is sent, it calls finishLogin and dismisses
 * the dialog; empty input shows a toast and returns with nothing sent.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.evtanix.android.weituo.component.WeituoFirstPageForSpecial;

public class SpecialLoginClickListener implements View.OnClickListener {
    final WeituoFirstPageForSpecial special;
    final EditText accountEdit;
    final Dialog dialog;
    final int loginType;
    final EditText passwordEdit;

    /**
     * Argument i is the login type. The account field comes last here, unlike in
     * LoginConfirmListener.
     */
    public SpecialLoginClickListener(WeituoFirstPageForSpecial special, int i, EditText passwordEdit, Dialog dialog, EditText accountEdit) {
        this.special = special;
        this.loginType = i;
        this.passwordEdit = passwordEdit;
        this.dialog = dialog;
        this.accountEdit = accountEdit;
    }

    @Override
    public void onClick(View v) {
        // Set on every click, including the empty-input returns below.
        PreferenceStore.putBoolean(this.special.getContext(), "is_second_login", "_key_second_login", true);
        StringBuffer buffer = new StringBuffer();
        buffer.append("reqctrl=2020").append("\n");
        if (this.loginType == 3052) {
            String keyStr = this.passwordEdit.getText().toString();
            // An empty password returns early, with no request and no finishLogin; as a view click
            // handler, it leaves the dialog open.
            if (keyStr == null || "".equals(keyStr)) {
                Toast.makeText(this.special.getContext(), "请输入密码！", 1).show();
                return;
            }
            buffer.append("ctrlcount=2").append("\n");
            buffer.append("ctrlid_0=36699").append("\n");
            buffer.append("ctrlvalue_0=").append(keyStr).append("\n");
            buffer.append("ctrlid_1=2916").append("\n");
            // Example body, one line each with no trailing newline: reqctrl=2020, ctrlcount=2,
            // ctrlid_0=36699 with the password, ctrlid_1=2916, ctrlvalue_1=2.
            buffer.append("ctrlvalue_1=2");
            RequestDispatcher.sendRequestDefault(2602, 1989, this.special.getInstanceid(), buffer.toString());
            // finishLogin runs before dismiss in both branches.
            WeituoFirstPageForSpecial.finishLogin(this.special);
            this.dialog.dismiss();
        } else {
            String accountStr = this.accountEdit.getText().toString();
            String keyStr2 = this.passwordEdit.getText().toString();
            if (accountStr == null || "".equals(accountStr) || keyStr2 == null || "".equals(keyStr2)) {
                Toast.makeText(this.special.getContext(), "账号或密码为空！", 1).show();
                return;
            }
            // The account is stored on the page only after both fields pass the check, and before
            // the body is built.
            WeituoFirstPageForSpecial.setReloginAccount(this.special, accountStr);
            buffer.append("ctrlcount=2").append("\n");
            buffer.append("ctrlid_0=36698").append("\n");
            buffer.append("ctrlvalue_0=").append(accountStr).append("\n");
            buffer.append("ctrlid_1=36699").append("\n");
            buffer.append("ctrlvalue_1=").append(keyStr2);
            RequestDispatcher.sendRequestDefault(2602, 1989, this.special.getInstanceid(), buffer.toString());
            WeituoFirstPageForSpecial.finishLogin(this.special);
            this.dialog.dismiss();
        }
    }
}
