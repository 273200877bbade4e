package com.evtanix.optimize;

import android.widget.Toast;

import com.evtanix.plat.android.HongtaSecurity.R;

class ToastTipRunnable implements Runnable {

	final ApkDownloadHandler handler;

	ToastTipRunnable(ApkDownloadHandler apkdownloadhandler) 
	{
		handler = apkdownloadhandler;
	}

	public void run() {
		Toast.makeText(handler.owner.context, handler.owner.context.getResources().getString(R.string.tip_isdownload), Toast.LENGTH_SHORT).show();
	}
}
