/*
 * Shows a single-choice dialog of the host's fixed type names with the current fixed type index
 * preselected. Row taps and the cancel button are both routed to the same listener taken from the
 * host.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;

import com.evtanix.android.weituo.component.kfsjj.KFSJJxzxy;

public class FixedAmountTypeDialogTask implements Runnable {
	final KFSJJxzxy host;

	public FixedAmountTypeDialogTask(KFSJJxzxy host) {
		this.host = host;
	}

	@Override
	public void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				host.getContext());
		builder.setTitle("请选择定期定额种类");
		builder.setSingleChoiceItems(host.fixedTypeNames, KFSJJxzxy.getFixedTypeIndex(host),
				KFSJJxzxy.getFixedTypeListener(host));
		builder.setNegativeButton("取消", KFSJJxzxy.getFixedTypeListener(host));
		builder.show();
	}

}
