/*
 * Delivers messages to an MRelativeLayout on the handler's thread: code 1 is table data, 2 is
 * control data, 3 is text data, 4 shows a login-first toast, and 5 is resource data.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.view.base.MRelativeLayout;
import com.evtanix.plat.android.HongtaSecurity.R;

public class RelativeLayoutHandler extends Handler {
	final MRelativeLayout layout;
	
	public RelativeLayoutHandler(MRelativeLayout layout){
		super();
		this.layout = layout;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Any other code, or an obj of the wrong type, is ignored.
		switch(msg.what){
			case 1 :
				if (msg.obj instanceof FundResponse) {
					layout.handleTableDataReply((FundResponse) msg.obj);
				}
				break;
			case 2 :
				if (msg.obj instanceof CtrlDataReply) {
					layout.handleCtrlDataReply((CtrlDataReply) msg.obj);
				}
				break;
			case 3 :
				if (msg.obj instanceof MessageResponse) {
					final MessageResponse entry = (MessageResponse) msg.obj;
					// When handleTextDataReply returns false, a dialog titled revise_notice shows
					// the reply's getUrl() text with an ok_str button and no click listener.
					boolean flag = layout.handleTextDataReply(entry);
					if (!flag) {
						DialogUtils.showDialog(layout.getContext(), layout.getResources().getString(
								R.string.revise_notice), entry.getUrl(), layout.getResources()
								.getString(R.string.ok_str), null);
					}
				}
				break;
			case 4 :
				// Case 4 reads no obj, so a sender can post the bare code.
				ToastMaker toast2 = ToastMaker.makeText(layout.getContext(), layout.getContext().getResources().getString(R.string.login_first), 4000, 1);
				toast2.show();
				break;
			case 5 :
				if (msg.obj instanceof ResourceDataReply) {
					layout.handleResourceDataReply((ResourceDataReply) msg.obj);
				}
				break;
		}
	}
}
