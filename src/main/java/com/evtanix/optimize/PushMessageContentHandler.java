/*
 * Shows the waiting dialog, a timeout message and the loaded message of a push message content
 * page, according to the message code. Code 1 shows the dialog and starts the timer, 2 hides the
 * dialog, 3 shows a timeout toast, and 0 hides the dialog and shows the item carried in msg.obj.
 * Codes 0, 1 and 2 cancel the content's timer first.
 */
package com.evtanix.optimize;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evtanix.android.component.push.PushMessageContent;
import com.evtanix.plat.android.HongtaSecurity.R;

public class PushMessageContentHandler extends Handler {

	final PushMessageContent content;
	
	public PushMessageContentHandler(PushMessageContent content) {
		// The no-argument Handler constructor binds to the calling thread's looper, so this object
		// must be created on a thread that has one.
		super();
		this.content = content;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:// 弹出等待框
			PushMessageContent.cancelTimer(content);
			if (PushMessageContent.getProgressDialog(content) == null) {
				// 初始化ProgressDialog对象
				PushMessageContent.setProgressDialog(content, new ProgressDialog(
						content.getContext()));
			} else if (PushMessageContent.getProgressDialog(content) != null && PushMessageContent.getProgressDialog(content).isShowing()) {
				PushMessageContent.getProgressDialog(content).cancel();
			}

			PushMessageContent.getProgressDialog(content).setMessage(
					content.getResources().getString(R.string.waiting_dialog_notice));

			// 判断窗口是否已经显示
			if (PushMessageContent.getProgressDialog(content).isShowing()) {
				PushMessageContent.getProgressDialog(content).cancel();
			}
			// One dialog object is reused for every request; it is created once and gets its
			// message set again each time.
			PushMessageContent.getProgressDialog(content).show();
			PushMessageContent.startTimer(content);
			break;

		// 等待框取消
		case 2:
			PushMessageContent.cancelTimer(content);

			if (PushMessageContent.getProgressDialog(content) != null && PushMessageContent.getProgressDialog(content).isShowing()) {
				PushMessageContent.getProgressDialog(content).cancel();
			}
			break;
		// 请求超时提示
		case 3:
			Toast.makeText(content.getContext(), "请求超时", Toast.LENGTH_SHORT)
					.show();
			break;
		case 0:
			PushMessageContent.cancelTimer(content);
			// 判断窗口是否已经显示
			if (PushMessageContent.getProgressDialog(content) != null && PushMessageContent.getProgressDialog(content).isShowing()) {
				PushMessageContent.getProgressDialog(content).cancel();
			}

			PushMessageItem item = (PushMessageItem) msg.obj;
			PushMessageContent.showMessage(content, item);
			break;
		default:
			break;
		}
	}

	
}
