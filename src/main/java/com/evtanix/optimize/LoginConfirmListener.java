/*
 * Positive-button handler of a relogin dialog on a WeituoFirstPage. It builds a newline-separated
 * key=value body that starts with reqctrl=2020 and sends it through RequestDispatcher with the
 * same two codes in both branches. When accountCtrlId is 3052, only a password is sent, with a
 * fixed second control. Otherwise an account and a password are sent, and the account may come
 * from a saved preference. On empty input it shows a toast and sends nothing.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.evtanix.android.weituo.component.WeituoFirstPage;

public class LoginConfirmListener implements DialogInterface.OnClickListener {
    final WeituoFirstPage page;
    /**
     * Selects the branch: 3052 selects the password-only body, and any other value selects the
     * account-and-password body.
     */
    final int accountCtrlId;
    final EditText passwordEdit;
    final EditText edit;
    /**
     * Compared only with 10000, which turns on the saved-account lookup.
     */
    final int loginType;

    public LoginConfirmListener(WeituoFirstPage page, int accountCtrlId, EditText passwordEdit, EditText edit, int loginType) {
        this.page = page;
        this.accountCtrlId = accountCtrlId;
        this.passwordEdit = passwordEdit;
        this.edit = edit;
        this.loginType = loginType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Written on every confirm, even when the input is then rejected.
        PreferenceStore.putBoolean(this.page.getContext(), "is_second_login", "_key_second_login", true);
        StringBuffer buffer = new StringBuffer();
        buffer.append("reqctrl=2020").append("\n");
        if (accountCtrlId == 3052) {
            String password = passwordEdit.getText().toString();
            // Example body for password p1, one line each: reqctrl=2020, ctrlcount=2,
            // ctrlid_0=36699, ctrlvalue_0=p1, ctrlid_1=2916, ctrlvalue_1=2.
            if (!"".equals(password)) {
                buffer.append("ctrlcount=2").append("\n");
                buffer.append("ctrlid_0=36699").append("\n");
                buffer.append("ctrlvalue_0=").append(password).append("\n");
                buffer.append("ctrlid_1=2916").append("\n");
                buffer.append("ctrlvalue_1=2");
                RequestDispatcher.sendRequestDefault(2602, 1989, this.page.getInstanceId(), buffer.toString());
                if (WeituoFirstPage.getRefreshTarget(this.page) != null) {
                    WeituoFirstPage.getRefreshTarget(this.page).hideKeyboard();
                }
                dialog.dismiss();
            } else {
                // An empty password sends no request; the toast asks for the password.
                Toast.makeText(this.page.getContext(), "请输入密码！", 1).show();
            }
        } else {
            String account = edit.getText().toString();
            // For login type 10000 a saved relogin account takes precedence over the typed one
            if (loginType == 10000) {
                // A stored account that is non-null and non-empty replaces the typed one; a
                // missing or empty value leaves the typed text in use.
                String currentRzrqAccount = PreferenceStore.getString(this.page.getContext(), "_sp_save_rzrq_relogin_account", "rzrq_relogin_account");
                if (currentRzrqAccount != null && !"".equals(currentRzrqAccount)) {
                    account = currentRzrqAccount;
                }
            }
            String account2 = account;
            String password2 = passwordEdit.getText().toString();
            // Both values must be non-empty. The chosen account is stored on the page before the
            // body is built.
            if (!"".equals(account2) && !"".equals(password2)) {
                WeituoFirstPage.setReloginAccount(this.page, account2);
                buffer.append("ctrlcount=2").append("\n");
                buffer.append("ctrlid_0=36698").append("\n");
                buffer.append("ctrlvalue_0=").append(account2).append("\n");
                buffer.append("ctrlid_1=36699").append("\n");
                // Example: account a and password p give ctrlid_0=36698 with value a and
                // ctrlid_1=36699 with value p, after the reqctrl and ctrlcount lines.
                buffer.append("ctrlvalue_1=").append(password2);
                RequestDispatcher.sendRequestDefault(2602, 1989, this.page.getInstanceId(), buffer.toString());
                if (WeituoFirstPage.getRefreshTarget(this.page) != null) {
                    WeituoFirstPage.getRefreshTarget(this.page).hideKeyboard();
                }
                dialog.dismiss();
            } else {
                // The toast says the account or password is empty.
                Toast.makeText(this.page.getContext(), "账号或密码为空！", 1).show();
            }
        }
    }
}
