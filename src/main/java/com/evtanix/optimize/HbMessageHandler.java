package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.jjphyw.JjphywJJHB;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Routes messages posted to the Hb component's handler by their what code. Code 4 hands a
 * CtrlDataReply to the component. Code 6 shows a login-first toast. Code 7 empties the code, name,
 * net value, available and amount fields, then sends a default request with no body. Code 8 shows
 * the message object's text. Any other code is ignored.
 */
public class HbMessageHandler extends Handler {
	final JjphywJJHB owner;

	public HbMessageHandler(JjphywJJHB owner) {
		this.owner = owner;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 4:
			// An obj of any other type is skipped without notice.
			if (msg.obj instanceof CtrlDataReply) {
				 JjphywJJHB.handleCtrlReply(owner, (CtrlDataReply) msg.obj);
			}
			break;
		case 6:
			ToastMaker.makeText(owner.getContext(), owner
					.getContext().getResources()
							.getString(R.string.login_first), 4000,
					1).show();
			break;
		case 7:
			 JjphywJJHB.getCodeEdit(owner).setText("");
			 JjphywJJHB.getNameView(owner).setText("");
			 JjphywJJHB.getNetValueView(owner).setText("");
			 JjphywJJHB.getAvailableView(owner).setText("");
			 JjphywJJHB.getAmountEdit(owner).setText("");
			RequestDispatcher.sendRequestDefault(3126,
					21795, JjphywJJHB.getInstanceId(owner),
					null);
			break;
		default:
			break;
		case 8:
			JjphywJJHB.showMessage(owner, msg.obj.toString());
			break;
		}
	}
}
