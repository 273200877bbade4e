package com.evtanix.optimize;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;

import com.evtanix.plat.android.HongtaSecurity.R;

import java.io.IOException;

public class ApkDownloader
{

	Context context;
	String apkUrl;
	String packageName;
	private String mainActivityName;
	String apkFileName;
	boolean downloading;
	OpenAccountListener listener;
	private static ApkDownloader instance;
	private NotificationManager notificationManager;
	private NotificationCompat.Builder notificationBuilder;
	Handler handler = new ApkDownloadHandler(this);

	private ApkDownloader(Context context1)
	{
		downloading = false;
		context = context1;
		notificationManager = (NotificationManager)context1.getSystemService("notification");
		loadConfig();
	}

	public void setListener(OpenAccountListener openaccountlistener)
	{
		listener = openaccountlistener;
	}

	private void loadConfig()
	{
		packageName = context.getResources().getString(R.string.packagename_openaccount);
		mainActivityName = context.getResources().getString(R.string.main_openaccount);
		apkUrl = context.getResources().getString(R.string.url_openaccount);
		apkFileName = context.getResources().getString(R.string.name_openaccount);
	}

	public synchronized static ApkDownloader getInstance(Context context1)
	{
		if(instance == null)
		{
			instance = new ApkDownloader(context1);
		}
		return instance;
	}

	public void launchOrDownload()
	{
		if(apkUrl != null && !"".equals(apkUrl) && mainActivityName != null && !"".equals(mainActivityName) && packageName != null && !"".equals(packageName))
		{
			if(isInstalled())
			{
				if(listener != null)
					listener.onAppReady();
				else
					launchApp();
			} else
			if(!downloading)
			{
				downloading = true;
				showNotification();
				downloadApk();
			} else
			if(handler != null)
			{													
				handler.sendEmptyMessage(1);
			}
		}
	}

	private void launchApp()
	{
		Intent intent = new Intent();
		intent.addFlags(0x10000000);
		intent.setComponent(new ComponentName(packageName, mainActivityName));
		context.startActivity(intent);
	}

	public void downloadApk()
	{
		ThreadPool.getInstance().execute(new ApkDownloadTask(this));
	}

	protected void showNotification()
	{
		Bitmap bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.notification_icon);
		notificationBuilder = new NotificationCompat.Builder(context);
		notificationBuilder.setContentTitle(context.getResources().getString(R.string.notification_contexttitle));
		notificationBuilder.setTicker(context.getResources().getString(R.string.notification_first_tip));
		notificationBuilder.setContentText(context.getResources().getString(R.string.notification_contexttext));
		notificationBuilder.setLargeIcon(bitmap);
		notificationBuilder.setSmallIcon(R.drawable.notification_icon);
		notificationBuilder.setProgress(0, 0, true);
		notificationManager.notify(0, notificationBuilder.build());
	}

	protected void updateNotificationDone()
	{
		notificationBuilder.setProgress(100, 100, false);
		notificationManager.notify(0, notificationBuilder.build());
		notificationManager.cancel(0);
	}

	public boolean isInstalled()
	{
		boolean flag = false;
		if(packageName != null && !"".equals(packageName))
		{
			PackageInfo packageinfo;
			try
			{
				packageinfo = context.getPackageManager().getPackageInfo(packageName, 0);
			}
			catch(android.content.pm.PackageManager.NameNotFoundException namenotfoundexception)
			{
				namenotfoundexception.printStackTrace();
				packageinfo = null;
			}
			if(packageinfo != null)
				flag = true;
		}
		return flag;
	}

	public void installApk(Context context1, String s)
	{
		chmodFile("644", s);
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.addFlags(0x10000000);
		intent.setDataAndType(Uri.parse((new StringBuilder()).append("file://").append(s).toString()), "application/vnd.android.package-archive");
		context1.startActivity(intent);
	}

	public void chmodFile(String s, String s1)
	{
		try
		{
			String s2 = (new StringBuilder()).append("chmod ").append(s).append(" ").append(s1).toString();
			Process process = Runtime.getRuntime().exec(s2);
			try
			{
				process.waitFor();
			}
			catch(InterruptedException interruptedexception)
			{
				Thread.currentThread().interrupt();
			}
			finally
			{
				process.getOutputStream().close();
				process.getInputStream().close();
				process.getErrorStream().close();
				process.destroy();
			}
		}
		catch(IOException ioexception)
		{
			ioexception.printStackTrace();
		}
	}

}
