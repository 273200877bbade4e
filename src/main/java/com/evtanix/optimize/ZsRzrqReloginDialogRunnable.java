package com.evtanix.optimize;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.android.component.zheshang.WeituoFirstPageForZs;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 融资融券登录提示对话框
 */
public class ZsRzrqReloginDialogRunnable implements Runnable {
    final WeituoFirstPageForZs owner;
	final MessageResponse reloginTip;
	public ZsRzrqReloginDialogRunnable(WeituoFirstPageForZs owner, MessageResponse reloginTip) {
		super();
		this.owner = owner;
		this.reloginTip = reloginTip;
	}

	@Override
	public void run() {
		View custom = LayoutInflater.from(owner.getContext()).inflate(R.layout.view_rzrq_login_for_zs, null);
		TextView contentText = ((TextView)custom.findViewById(R.id.rzrq_relogin_tv));
		EditText openPwdEd = (EditText) custom.findViewById(R.id.rzrq_relogin_ed);
		contentText.setText(reloginTip.getUrl());
        Dialog dialog = null;
        dialog = DialogFactory.createDialog(owner.getContext(),"融资融券登录提示" , custom, "取消","确定");
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new ZsRzrqReloginCancelClickListener(this, dialog));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new SubmitReloginListener(this, openPwdEd, dialog));
        dialog.show();
	}

}
