/*
 * Builds and shows the relogin dialog on the first page's context, with the user name and a
 * password field. Cancel goes to CancelReloginListener and confirm to ReloginSubmitListener. Since
 * it creates and shows a Dialog, it must run on the UI thread.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.android.component.zheshang.FirstPageForZs;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ReloginDialogTask implements Runnable {

	final FirstPageForZs firstPage;

	final UserInfo4 loginInfo;

	public ReloginDialogTask(FirstPageForZs firstPage, UserInfo4 loginInfo) {
		super();
		this.firstPage = firstPage;
		this.loginInfo = loginInfo;
	}

	@Override
	public void run() {
		// 重新登录
		LayoutInflater layoutInflater = LayoutInflater.from(firstPage.getContext());
		View reloginView = layoutInflater.inflate(R.layout.view_rzrq_login_for_zs, null);
		TextView text = (TextView) reloginView.findViewById(R.id.rzrq_relogin_tv);
		EditText ed_pass = (EditText) reloginView.findViewById(R.id.rzrq_relogin_ed);
		text.setText(loginInfo.getUserName());
		Dialog relogin = DialogFactory.createDialog(firstPage.getContext(), "提示", reloginView, "取消", "确定");
		// Both listeners get this task; the submit side reads firstPage from it for the instance
		// id.
		relogin.findViewById(R.id.cancel_btn).setOnClickListener(
				new CancelReloginListener(this, relogin));
		relogin.findViewById(R.id.ok_btn).setOnClickListener(
				new ReloginSubmitListener(this, ed_pass, relogin));
		relogin.show();
	}


}
