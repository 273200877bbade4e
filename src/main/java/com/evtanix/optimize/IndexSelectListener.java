/*
 * Handles clicks in a single-choice dialog for a KFSJJxyxg host. Picking row n stores n as the
 * host's selected index and closes the dialog. The negative button shows a short notice, and the
 * positive button does nothing.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;
import android.widget.Toast;

import com.evtanix.android.weituo.component.kfsjj.KFSJJxyxg;

public class IndexSelectListener implements DialogInterface.OnClickListener{
	private int selectedIndex;
	final KFSJJxyxg host;

	public IndexSelectListener(KFSJJxyxg localNewIndexTransactionBasePage,
			int selectedIndex) {
		super();
		this.host = localNewIndexTransactionBasePage;
		this.selectedIndex = selectedIndex;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which >= 0) {
		    selectedIndex = which;

		    KFSJJxyxg.setSelectedIndex(host, selectedIndex);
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
