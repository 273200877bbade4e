package com.evtanix.optimize;

import android.app.AlertDialog;

import com.evtanix.android.weituo.component.kfsjj.KFSJJxzxy;

/**
 * Shows a single-choice dialog whose only option is the button text of the fund at the host's
 * current fund index. The stored payment mode index is preselected, and rows and the cancel button
 * go to one listener.
 */
public class PaymentModeDialogTask implements Runnable {

	final KFSJJxzxy host;

	public PaymentModeDialogTask(KFSJJxzxy host) {
		this.host = host;
	}

	@Override
	public void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				host.getContext());
		builder.setTitle("请选择收费方式");
		builder.setSingleChoiceItems(new CharSequence[]{host.fundList.get(KFSJJxzxy.getFundIndex(host)).getButtonText()},
				KFSJJxzxy.getPaymentModeIndex(host), KFSJJxzxy.getPaymentModeListener(host));
		builder.setNegativeButton("取消", KFSJJxzxy.getPaymentModeListener(host));
		builder.show();
	}

}
