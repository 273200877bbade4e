/*
 * Shows an alert titled by revise_notice, with the component's stored response text and one button
 * handled by ReviseNoticeDismissClickListener. The text is read when run executes.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;

import com.evtanix.android.weituo.component.WeituoLsComponentBase;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ReviseNoticeDialogTask implements Runnable {
	final WeituoLsComponentBase base;

	public ReviseNoticeDialogTask(WeituoLsComponentBase base) {
		this.base = base;
	}

	@Override
	public void run() {
		new AlertDialog.Builder(this.base.getContext()).setTitle(
				this.base.getResources().getString(R.string.revise_notice)).setMessage(
						WeituoLsComponentBase.responseTextOf(this.base)).setPositiveButton("确定", new ReviseNoticeDismissClickListener(this)).create().show();
	}
}
