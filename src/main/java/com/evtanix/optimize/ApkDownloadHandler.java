package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

class ApkDownloadHandler extends Handler
{

	final ApkDownloader owner;

	ApkDownloadHandler(ApkDownloader apkdownloader)
	{
		super();
		owner = apkdownloader;
	}

	public void handleMessage(Message msg)
	{
		switch(msg.what)
		{
		case 0:
			owner.updateNotificationDone();
			break;

		case 1:
			post(new ToastTipRunnable(this));
			break;
		}
	}
}
