/*
 * Handles clicks in a single-choice dialog. Picking row n stores n as the host's fund index, shows
 * the cached fund label at that index in the fund code view, and closes the dialog. The negative
 * button shows a short notice.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;
import android.widget.Toast;

import com.evtanix.android.weituo.component.kfsjj.KFSJJxzxy;

public class PeriodSelectListener implements DialogInterface.OnClickListener{

	private int selectedIndex;
	final KFSJJxzxy host;

	public PeriodSelectListener(KFSJJxzxy localNewIndexTransactionBasePage,
			int selectedIndex) {
		super();
		this.host = localNewIndexTransactionBasePage;
		this.selectedIndex = selectedIndex;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which >= 0) {
		    selectedIndex = which;

		    KFSJJxzxy.setFundIndex(host, selectedIndex);
		    // This line needs the fund labels to exist already; FundCodeDialogTask builds them
		    // before it shows the list.
		    KFSJJxzxy.getFundCodeView(host).setText(KFSJJxzxy.getFundItems(host)[KFSJJxzxy.getFundIndex(host)]);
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
