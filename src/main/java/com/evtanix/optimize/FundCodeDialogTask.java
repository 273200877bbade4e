/*
 * Shows a single-choice dialog of the host's funds with the current fund index preselected. Row
 * taps and the cancel button share one listener taken from the host.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;

import com.evtanix.android.weituo.component.kfsjj.KFSJJxzxy;

public class FundCodeDialogTask implements Runnable {
	final KFSJJxzxy host;

	public FundCodeDialogTask(KFSJJxzxy host) {
		this.host = host;
	}

	@Override
	public void run() {
		// Labels are built only once, each as title, four spaces and message, and then cached on
		// the host. Later runs reuse the cache even if the fund list has changed.
		if (KFSJJxzxy.getFundItems(host) == null) {
			KFSJJxzxy.setFundItems(host, new String[host.fundList.size()]);
			for (int i = 0; i < host.fundList.size(); i++) {
				KFSJJxzxy.getFundItems(host)[i] = host.fundList.get(i).getTitle() + "    " + host.fundList.get(i).getMessage();
			}
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(
				host.getContext());
		builder.setTitle("请选择基金代码");
		builder.setSingleChoiceItems(KFSJJxzxy.getFundItems(host), KFSJJxzxy.getFundIndex(host),
				KFSJJxzxy.getFundListener(host));
		builder.setNegativeButton("取消", KFSJJxzxy.getFundListener(host));
		builder.show();
	}

}
