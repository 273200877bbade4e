/*
 * Dialog button handler that records choice 0 and opens the system package installer on a
 * downloaded APK file.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class InstallClickListener implements DialogInterface.OnClickListener {
	final ApkUpdater owner;
	final String apkPath;
	final DeviceUtils choice;
	final Context context;

	InstallClickListener(ApkUpdater updater, DeviceUtils decision, String path, Context context) {
		owner = updater;
		choice = decision;
		apkPath = path;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		choice.setUpdateChoice(0);
		// 读写权限
		AppUtils.chmod("644", apkPath);

		Intent updateIntent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK is needed because the stored context may not be an Activity.
		updateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		updateIntent.setDataAndType(Uri.parse("file://" + apkPath),
				"application/vnd.android.package-archive");

		context.startActivity(updateIntent);
	}
}
