/*
 * Submits a login from an account and password dialog through RequestDispatcher under the host's
 * session id, then marks the login as submitted on the host and closes the dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.evtanix.android.weituo.component.WeituoHost;

public class WeituoHostSubmitLoginClickListener implements View.OnClickListener {
    final WeituoHost host;
    final EditText accountEdit;
    final EditText passwordEdit;
    final Dialog dialog;

    public WeituoHostSubmitLoginClickListener(WeituoHost weituoHost, EditText accountEditText, EditText passwrodEditText, Dialog dialog) {
        this.host = weituoHost;
        this.accountEdit = accountEditText;
        this.passwordEdit = passwrodEditText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Written before the empty check, so it is set even when the login is rejected.
        PreferenceStore.putBoolean(this.host.getContext(), "is_second_login", "_key_second_login", true);
        StringBuffer sb = new StringBuffer();
        String tranAccount = this.accountEdit.getText().toString();
        String passwrod = this.passwordEdit.getText().toString();
        // If either field is empty, a toast is shown and the method returns with the dialog still
        // open.
        if (tranAccount == null || "".equals(tranAccount) || passwrod == null || "".equals(passwrod)) {
            Toast.makeText(this.host.getContext(), "账号或密码为空！", 1).show();
            return;
        }
        WeituoHost.setLastLoginAccount(this.host, tranAccount);
        // No reqctrl line is put in front here. Example: account A1 and password p give
        // ctrlcount=2, ctrlid_0=34305, ctrlvalue_0=A1, ctrlid_1=34306 and ctrlvalue_1=p.
        sb.append("ctrlcount=2\nctrlid_0=" + 34305 + "\nctrlvalue_0=").append(tranAccount).append("\nctrlid_1=" + 34306 + "\nctrlvalue_1=").append(passwrod);
        RequestDispatcher.sendRequestDefault(3600, 22000, WeituoHost.getSessionId(this.host), sb.toString());
        WeituoHost.releaseInputs(this.host);
        WeituoHost.setLoginSubmitted(this.host, true);
        this.dialog.dismiss();
    }
}
