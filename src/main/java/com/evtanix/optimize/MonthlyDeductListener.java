/*
 * Handles clicks in a single-choice dialog. Any row sets the host's deduct mode view to one fixed
 * label and closes the dialog, whichever row it was. The negative button shows a short notice, and
 * the positive button does nothing.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;
import android.widget.Toast;

import com.evtanix.android.weituo.component.kfsjj.KFSJJxyxg;

public class MonthlyDeductListener implements DialogInterface.OnClickListener{
	final KFSJJxyxg host;

	public MonthlyDeductListener(KFSJJxyxg localNewIndexTransactionBasePage0,
			int selectedIndex) {
		super();
		this.host = localNewIndexTransactionBasePage0;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which >= 0) {
			KFSJJxyxg.getDeductModeView(host).setText("按月扣划");;
			dialog.dismiss();
		} else {
			switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				break;
			case DialogInterface.BUTTON_NEGATIVE:
				Toast.makeText(host.getContext(), "你没有选择任何东西", 1).show();
				break;
			}
		}
	}

}
