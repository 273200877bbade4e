/*
 * Handles the confirm button of a login dialog shown from FirstPageForHuaJin. It builds a
 * newline-separated key=value request body and sends it through RequestDispatcher under the page's
 * instance id. Mode 3052 sends only the password. Any other mode first saves the account through
 * the page, then sends the account and the password. When a request goes out, the page is told and
 * the dialog is dismissed. On empty input a toast is shown and the dialog stays open.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.evtanix.android.component.qs.huajin.FirstPageForHuaJin;

public class ConfirmLoginClickListener implements View.OnClickListener {
	
	final FirstPageForHuaJin page;
	final int mode;
	final EditText passwordEdit;
	final Dialog dialog;
	final EditText accountEdit;
	
	public ConfirmLoginClickListener(final FirstPageForHuaJin page, final int mode, final EditText passwordEdit, final Dialog dialog, final EditText accountEdit) {
		this.page = page;
		this.mode = mode;
		this.passwordEdit = passwordEdit;
		this.dialog = dialog;
		this.accountEdit = accountEdit;
	}
	
	@Override
	public void onClick(View v) {
		// The flag is written before any input check, so it is set even when input is empty and
		// nothing is sent.
		PreferenceStore.putBoolean(page.getContext(), "is_second_login", "_key_second_login", true);
		StringBuffer sb = new StringBuffer("reqctrl=2020\n");
		if (mode == 3052) {
			String createPassword2 = passwordEdit.getText().toString();
			if (createPassword2 == null || "".equals(createPassword2)) {
				Toast.makeText(page.getContext(), "请输入密码！", Toast.LENGTH_LONG).show();
			} else {
				sb.append("ctrlcount=2\n")
				  .append("ctrlid_0=36699\n")
				  .append("ctrlvalue_0=").append(createPassword2).append("\n")
				  .append("ctrlid_1=2916\n")
				  .append("ctrlvalue_1=2");
				RequestDispatcher.sendRequestDefault(2602, 1989, page.getInstanceid(), sb.toString());
				FirstPageForHuaJin.onLoginRequestSent(page);
				dialog.dismiss();
			}
		} else {
			String account = accountEdit.getText().toString();
			String password2 = passwordEdit.getText().toString();
			if (account == null || "".equals(account) || password2 == null || "".equals(password2)) {
				Toast.makeText(page.getContext(), "账号或密码为空！", Toast.LENGTH_LONG).show();
			} else {
				FirstPageForHuaJin.saveAccount(page, account);
				sb.append("ctrlcount=2\n")
				  .append("ctrlid_0=36698\n")
				  .append("ctrlvalue_0=").append(account).append("\n")
				  .append("ctrlid_1=36699\n")
				  .append("ctrlvalue_1=").append(password2);
				RequestDispatcher.sendRequestDefault(2602, 1989, page.getInstanceid(), sb.toString());
				FirstPageForHuaJin.onLoginRequestSent(page);
				dialog.dismiss();
			}
		}
	}
	
}
