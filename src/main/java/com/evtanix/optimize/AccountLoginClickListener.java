/*
 * Handles the login button of a dialog on a WeituoFirstPage. It reads an account and a password
 * from two text fields. When both are non-empty, it sends them as a two-control request and closes
 * the dialog; otherwise it shows a toast and leaves the dialog open. It writes shared state on the
 * page: the login account and the login-sent flag, which PopupDismissListener reads when a dialog
 * is dismissed.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.evtanix.android.weituo.component.WeituoFirstPage;

public class AccountLoginClickListener implements View.OnClickListener {
    final WeituoFirstPage page;
    final EditText accountEdit;
    final Dialog dialog;
    final EditText keyEdit;

    public AccountLoginClickListener(WeituoFirstPage page, EditText edit, EditText passwordEdit, Dialog dialog) {
        this.page = page;
        this.accountEdit = edit;
        this.keyEdit = passwordEdit;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The second-login preference flag is written on every click, before the fields are
        // checked, so it is stored even when the toast path is taken.
        PreferenceStore.putBoolean(this.page.getContext(), "is_second_login", "_key_second_login", true);
        StringBuffer buffer = new StringBuffer();
        String account = accountEdit.getText().toString();
        String password = keyEdit.getText().toString();
        if (!"".equals(account) && !"".equals(password)) {
            WeituoFirstPage.setLoginAccount(this.page, account);
            // The body is newline-separated key=value lines: a control count, then an id line and
            // a value line for each control. The last value has no trailing newline.
            buffer.append("ctrlcount=2").append("\n");
            buffer.append("ctrlid_0=34305").append("\n");
            buffer.append("ctrlvalue_0=").append(account).append("\n");
            buffer.append("ctrlid_1=34306").append("\n");
            buffer.append("ctrlvalue_1=").append(password);
            RequestDispatcher.sendRequestDefault(3600, 22000, this.page.getInstanceId(), buffer.toString());
            if (WeituoFirstPage.getRefreshTarget(this.page) != null) {
                WeituoFirstPage.getRefreshTarget(this.page).hideKeyboard();
            }
            // Set before dismiss(), so a dismiss listener that reads isLoginSent, as
            // PopupDismissListener does, already sees true and skips its clearing step.
            WeituoFirstPage.setLoginSent(this.page, true);
            dialog.dismiss();
        } else {
            // The toast says the account or password is empty; duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(this.page.getContext(), "账号或密码为空！", 1).show();
        }
    }
}
