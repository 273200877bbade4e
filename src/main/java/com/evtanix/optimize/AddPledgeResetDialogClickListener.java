package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.microloan.MicroLoanAddPledge;

/*
 * 关闭对话框后向页面发送消息6
 */
public class AddPledgeResetDialogClickListener implements android.content.DialogInterface.OnClickListener{

	final MicroLoanAddPledge pledge;
	
	AddPledgeResetDialogClickListener(MicroLoanAddPledge pledge) {
		this.pledge = pledge;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (dialog != null){
			dialog.dismiss();
		}
		// Message 6 is sent even when dialog is null, after any dismissal.
		MicroLoanAddPledge.getMessageHandler(pledge).sendEmptyMessage(6);
	}

}
