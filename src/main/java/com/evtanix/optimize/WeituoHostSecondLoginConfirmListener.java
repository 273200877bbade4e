/*
 * Confirms a re-login dialog by sending the entered credentials as a control string through
 * RequestDispatcher, under the host's session id. requestType 3052 sends only the password; any
 * other type sends an account and a password, and loginMode 10000 prefers a stored relogin
 * account. On empty input a toast is shown and the dialog stays open. On success the host's inputs
 * are released and the dialog is dismissed.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.evtanix.android.weituo.component.WeituoHost;

public class WeituoHostSecondLoginConfirmListener implements DialogInterface.OnClickListener {
    final WeituoHost host;
    final int requestType;
    final EditText passwordEdit;
    final EditText accountEdit;
    final int loginMode;

    public WeituoHostSecondLoginConfirmListener(WeituoHost weituoHost, int i2, EditText editText1, EditText tranAccount, int i) {
        this.host = weituoHost;
        this.requestType = i2;
        this.passwordEdit = editText1;
        this.accountEdit = tranAccount;
        this.loginMode = i;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Stored before any check, so the flag is set even when the input is then rejected.
        PreferenceStore.putBoolean(this.host.getContext(), "is_second_login", "_key_second_login", true);
        StringBuffer sb = new StringBuffer();
        // Both request forms below start with this prefix.
        sb.append("reqctrl=2020\n");
        String passwrod;
        if (this.requestType == 3052) {
            passwrod = this.passwordEdit.getText().toString();
            if (passwrod == null || "".equals(passwrod)) {
                Toast.makeText(this.host.getContext(), "请输入密码！", 1).show();
                return;
            }
            // Example: password p gives reqctrl=2020, ctrlcount=2, ctrlid_0=36699, ctrlvalue_0=p,
            // ctrlid_1=2916 and ctrlvalue_1=2, one per line.
            sb.append("ctrlcount=2\nctrlid_0=" + 36699 + "\nctrlvalue_0=").append(passwrod).append("\nctrlid_1=" + 2916 + "\nctrlvalue_1=2");
            RequestDispatcher.sendRequestDefault(2602, 1989, WeituoHost.getSessionId(this.host), sb.toString());
            WeituoHost.releaseInputs(this.host);
            dialog.dismiss();
            return;
        }
        String tranAccount = this.accountEdit.getText().toString();
        if (this.loginMode == 10000) {
            // If the stored account is null or empty, the typed account is used instead.
            tranAccount = PreferenceStore.getString(this.host.getContext(), "_sp_save_rzrq_relogin_account", "rzrq_relogin_account");
            if (tranAccount == null || "".equals(tranAccount)) {
                tranAccount = this.accountEdit.getText().toString();
            }
        }
        passwrod = this.passwordEdit.getText().toString();
        if (tranAccount == null || "".equals(tranAccount) || passwrod == null || "".equals(passwrod)) {
            Toast.makeText(this.host.getContext(), "账号或密码为空！", 1).show();
            return;
        }
        // The account actually sent is recorded on the host before the request goes out.
        WeituoHost.setPendingAccount(this.host, tranAccount);
        // Example: account A1 and password p give reqctrl=2020, ctrlcount=2, ctrlid_0=36698,
        // ctrlvalue_0=A1, ctrlid_1=36699 and ctrlvalue_1=p.
        sb.append("ctrlcount=2\nctrlid_0=" + 36698 + "\nctrlvalue_0=").append(tranAccount).append("\nctrlid_1=" + 36699 + "\nctrlvalue_1=").append(passwrod);
        RequestDispatcher.sendRequestDefault(2602, 1989, WeituoHost.getSessionId(this.host), sb.toString());
        WeituoHost.releaseInputs(this.host);
        dialog.dismiss();
    }
}
