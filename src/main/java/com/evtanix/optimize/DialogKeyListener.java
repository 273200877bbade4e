/*
 * Any key event on a non-null dialog hides the owner's dialog. Returning false leaves the event
 * unconsumed, so default key handling still runs.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.evtanix.android.weituo.component.WithDrawals;

public class DialogKeyListener implements DialogInterface.OnKeyListener {

	final WithDrawals owner;
	
	public DialogKeyListener(WithDrawals owner){
		this.owner = owner;
	}
	
	@Override
	public boolean onKey(DialogInterface dlg, int keyCode, KeyEvent event) {
		if (dlg != null) {
			owner.hideDialog();
		}
		return false;
	}

}
