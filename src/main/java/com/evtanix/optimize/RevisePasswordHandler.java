/*
 * Handler that turns message codes into UI actions on a StockOptionRevisePassword screen: 2 clears
 * the old, new and confirm password fields, 1 hands a MessageResponse in msg.obj to
 * handleResponse, and 3 to 7 show prompt dialogs. Any other code is ignored.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.ggqq.StockOptionRevisePassword;
import com.evtanix.plat.android.HongtaSecurity.R;

public class RevisePasswordHandler extends Handler {
	final StockOptionRevisePassword password;

	private RevisePasswordHandler(StockOptionRevisePassword password) {
		this.password = password;
	}

	// The second parameter only marks this as the outer class's entry point.
	public RevisePasswordHandler(StockOptionRevisePassword password, StockOptionPasswordResultClickListener marker) {
		this(password);
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 2:
				StockOptionRevisePassword.getOldPasswordEdit(this.password).setText("");
				StockOptionRevisePassword.getNewPasswordEdit(this.password).setText("");
				StockOptionRevisePassword.getConfirmPasswordEdit(this.password).setText("");
				break;
			case 1:
				// msg.obj must be a MessageResponse; any other type throws ClassCastException at
				// this cast.
				StockOptionRevisePassword.handleResponse(this.password, (MessageResponse) msg.obj);
				break;
			case 3:
				// Codes 3 to 6 show literal messages under the same title, while code 7 reads its
				// message from the screen's string resources.
				StockOptionRevisePassword.showDialog(this.password, "提示：",
						"请输入原密码！");
				break;
			case 4:
				StockOptionRevisePassword.showDialog(this.password, "提示：",
						"请输入新密码！");
				break;
			case 5:
				StockOptionRevisePassword.showDialog(this.password, "提示：",
						"请再次输入新密码！");
				break;
			case 6:
				StockOptionRevisePassword.showDialog(this.password, "提示：",
						"新密码输入不一致！");
				break;
			case 7:
				StockOptionRevisePassword.showDialog(this.password, "提示：",
						this.password.getResources().getString(
								R.string.revise_notice_remind5));
				break;
			default:
				break;
		}
	}
}
