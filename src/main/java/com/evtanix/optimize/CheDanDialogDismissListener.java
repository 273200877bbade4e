/*
 * When the chedan dialog closes, detaches the owner's dialog view click listener and clears the
 * owner's reference to the view. The null check makes a second dismiss do nothing.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.WithDrawals;
import com.evtanix.android.weituo.view.CheDanDialogView;

public class CheDanDialogDismissListener implements DialogInterface.OnDismissListener {
	final WithDrawals owner;
	
	public CheDanDialogDismissListener(WithDrawals owner){
		this.owner = owner;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		if (WithDrawals.getCheDanDialogView(owner) != null) {
			WithDrawals.getCheDanDialogView(owner).addClickListener(null);
			WithDrawals.setCheDanDialogView(owner, (CheDanDialogView)null);
		}
	}
}
