package com.evtanix.optimize;

import com.evtanix.android.weituo.component.jjphyw.JjphywJJHB;

/**
 * When a popup closes, clears the owner's popupData and sets the field to null. A second dismiss
 * finds null and does nothing.
 */
public class HbResetDataOnDismissListener
implements android.widget.PopupWindow.OnDismissListener {
	final JjphywJJHB owner;

	public HbResetDataOnDismissListener(JjphywJJHB owner) {
		this.owner = owner;
	}

	public void onDismiss() {
		if (owner.popupData != null) {
			owner.popupData.clearData();
			owner.popupData = null;
		}
	}
}
