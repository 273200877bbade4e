package com.evtanix.optimize;

import android.app.Dialog;
import android.widget.Button;

import com.evtanix.android.weituo.component.WithDrawals;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * actionCode is kept for RefreshOnDismissListener, which refreshes the list only for 3008 and
 * 3009.
 */
public class WithDrawalsReplyDialogRunnable implements Runnable {
	
	final WithDrawals owner;
	final String title;
	final String message;
	final int actionCode;
	
	public WithDrawalsReplyDialogRunnable(WithDrawals owner, 
			String title, String message, int actionCode){
		this.owner = owner;
		this.title = title;
		this.message = message;
		this.actionCode = actionCode;
	}
	
	@Override
	public void run() {
		String buttonText = owner.getResources().getString(
				R.string.button_ok);
		Dialog dialog = DialogFactory.createDialog(
				owner.getContext(), title, message, buttonText);
		// The factory layout must contain ok_btn, or btn is null and the next line throws.
		Button btn = (Button) dialog.findViewById(R.id.ok_btn);
		btn.setOnClickListener(new WithDrawalsReplyOkListener(this, dialog));
		dialog.setOnDismissListener(new RefreshOnDismissListener(this));
		dialog.show();
	}
}
