/*
 * Handler that turns worker messages into UI steps: 7 shows progress, 5 updates the percentage
 * text for values 0 to 100, and 6 closes progress, ends the check and hands the package name to
 * the updater.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

class DownloadHandler extends Handler {

	final ApkUpdater owner;
	
	DownloadHandler(ApkUpdater updater) {
		owner = updater;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if(msg != null) {
			switch(msg.what) {
			case 5:
				if(owner.progressDialog != null && msg.arg1 >= 0 && msg.arg1 <= 100) {
					owner.progressDialog.setMessage("当前下载进度" + msg.arg1 + "%");
					owner.progressDialog.show();
				}
				break;
			case 6:
				if(msg.obj instanceof String) {
					owner.dismissProgress();
					owner.finishCheck();
					owner.onApkReady(owner.context, msg.obj.toString());
				}
				break;
			case 7:
				owner.showProgress();
				break;
			}
		}
	}
}
