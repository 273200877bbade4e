/*
 * Click handler that dismisses the given dialog and does nothing more; with a null dialog the
 * click has no effect.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.zheshang.HkStockPermissionOpenAfter;

public class AfterDismissListener implements View.OnClickListener {
	
	final HkStockPermissionOpenAfter after;

	final Dialog dialog;

	public AfterDismissListener(HkStockPermissionOpenAfter after, Dialog dialog) {
		super();
		this.after = after;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (null != dialog) {
			dialog.dismiss();
		}		
	}

}
