/*
 * Handles clicks in a single-choice dialog. A row, where which is zero or more, stores that row
 * index as the host's payment mode index and closes the dialog. The negative button shows a short
 * notice, and the positive button does nothing.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;
import android.widget.Toast;

import com.evtanix.android.weituo.component.kfsjj.KFSJJxzxy;

public class FixedAmountSelectListener implements DialogInterface.OnClickListener{
	final KFSJJxzxy host;
	private int selectedIndex;

	public FixedAmountSelectListener(KFSJJxzxy localNewIndexTransactionBasePage,
			int selectedIndex) {
		super();
		this.host = localNewIndexTransactionBasePage;
		this.selectedIndex = selectedIndex;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which >= 0) {
		    selectedIndex = which;

		    KFSJJxzxy.setPaymentModeIndex(host, selectedIndex);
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
