/*
 * Shows an alert dialog whose title comes from a string resource and whose body is the host's
 * notice message. Its single confirm button goes to ReviseNoticeListener, and the stored code
 * decides whether pressing it sends a follow-up request or only closes the dialog.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;

import com.evtanix.android.weituo.component.kfsjj.KFSJJxzxy;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ReviseNoticeTask implements Runnable {
	final KFSJJxzxy host;
	final int code;

	public ReviseNoticeTask(KFSJJxzxy host, int code) {
		this.host = host;
		this.code = code;
	}

	@Override
	public void run() {
		// 创建AlertDialog.Builder对象，传入Context参数
		AlertDialog.Builder builder = new AlertDialog.Builder(
				host.getContext());
		// 给对话框设置标题、消息，并添加确定按钮
		builder.setTitle(host.getResources().getString(
				R.string.revise_notice))
				.setMessage(KFSJJxzxy.getNoticeMessage(host))
				.setPositiveButton("确定", new ReviseNoticeListener(this));
		// 拿刚建好的builder，生成一个AlertDialog对象，并调用Show方法显示
		builder.create().show();
	}

}
