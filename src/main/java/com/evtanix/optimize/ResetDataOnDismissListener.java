package com.evtanix.optimize;

import com.evtanix.android.weituo.component.jjphyw.JjphywJJFC;

/**
 * When a popup closes, clears the Fc owner's popupData and sets the field to null. A later dismiss
 * finds null and does nothing.
 */
public class ResetDataOnDismissListener
implements android.widget.PopupWindow.OnDismissListener {
	final JjphywJJFC owner;

	public ResetDataOnDismissListener(JjphywJJFC owner) {
		this.owner = owner;
	}

	public void onDismiss() {
		if (owner.popupData != null) {
			owner.popupData.clearData();
			owner.popupData = null;
		}
	}
}
