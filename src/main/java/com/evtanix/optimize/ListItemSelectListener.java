/*
 * Handles clicks in a single-choice dialog. Picking row n stores n as the host's fixed type index
 * and shows fixedTypeNames[n] in the host's type view before closing the dialog. The negative
 * button shows a short notice, and the positive button does nothing.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;
import android.widget.Toast;

import com.evtanix.android.weituo.component.kfsjj.KFSJJxzxy;

public class ListItemSelectListener implements DialogInterface.OnClickListener{
	final KFSJJxzxy host;
	private int selectedIndex;

	public ListItemSelectListener(KFSJJxzxy localNewIndexTransactionBasePage,
			int selectedIndex) {
		super();
		this.host = localNewIndexTransactionBasePage;
		this.selectedIndex = selectedIndex;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which >= 0) {
		    selectedIndex = which;

		    KFSJJxzxy.setFixedTypeIndex(host, selectedIndex);
		    KFSJJxzxy.getFixedTypeView(host).setText(host.fixedTypeNames[which]);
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
