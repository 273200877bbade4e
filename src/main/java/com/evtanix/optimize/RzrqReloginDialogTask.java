/*
 * Builds and shows the relogin dialog. The message view shows data.getUrl(), and the input field
 * is handed to ReloginConfirmListener. The cancel and OK buttons get their listeners before show.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.android.weituo.component.WeituoLoginForSpecial;
import com.evtanix.plat.android.HongtaSecurity.R;

public class RzrqReloginDialogTask implements Runnable {
	final WeituoLoginForSpecial activity;
	final MessageResponse data;

	public RzrqReloginDialogTask(WeituoLoginForSpecial activity, MessageResponse data) {
		this.activity = activity;
		this.data = data;
	}

	@Override
	public void run() {
		View view = LayoutInflater.from(activity.getContext()).inflate(R.layout.view_rzrq_login_for_zs, null);
        TextView tv = (TextView) view.findViewById(R.id.rzrq_relogin_tv);
        final EditText ed = (EditText) view.findViewById(R.id.rzrq_relogin_ed);
        tv.setText(data.getUrl());
        final Dialog dialog = DialogFactory.createDialog(activity.getContext(), "融资融券登录提示", view, "取消", "确定");
        // The button ids are looked up on the dialog from DialogFactory, so its layout must
        // contain cancel_btn and ok_btn.
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new RzrqReloginCancelClickListener(this, dialog));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new ReloginConfirmListener(this, ed, dialog));
        dialog.show();
	}
}
