/*
 * Shows an alert titled by revise_notice, with the component's stored response text as its
 * message. Its one button is handled by LsQueryDismissListener.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;

import com.evtanix.android.weituo.component.WeituoLsQueryComponentBase;
import com.evtanix.plat.android.HongtaSecurity.R;

public class LsQueryNoticeDialogTask implements Runnable {
	final WeituoLsQueryComponentBase component;

	public LsQueryNoticeDialogTask(WeituoLsQueryComponentBase paramWeituoLsQueryComponentBase) {
		this.component = paramWeituoLsQueryComponentBase;
	}

	@Override
	public void run() {
		// The response text is read when run executes, not when the task is built.
		new AlertDialog.Builder(this.component.getContext()).setTitle(
				this.component.getResources().getString(R.string.revise_notice)).setMessage(
						WeituoLsQueryComponentBase.getResponseText(this.component)).setPositiveButton("确定", new LsQueryDismissListener(this)).create().show();
	}
}
