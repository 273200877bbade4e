/*
 * Any click sends a reqtype=262144 request, 2633 with the page's submit page id and instance id,
 * then dismisses the dialog.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.cnjj.CNJJjjsg;

public class DialogConfirmListener implements
		DialogInterface.OnClickListener {
	
	final CNJJjjsg page;

	public DialogConfirmListener(CNJJjjsg page) {
		this.page = page;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		RequestDispatcher.sendRequestDefault(2633,
        		CNJJjjsg.getSubmitPageId(page), CNJJjjsg.getInstanceId(page),
                "reqtype=262144");
		dialog.dismiss();
	}

}
