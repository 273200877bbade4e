/*
 * Background job that decides whether the helper APK must be downloaded, and reports to the
 * updater's handler. It reads the package info bundled in assets and asks the updater for a newer
 * download URL. If there is one, it posts message 7 and then downloads it; otherwise it marks the
 * APK ready and posts message 6 with the package name.
 */
package com.evtanix.optimize;

import android.content.pm.PackageInfo;
import android.os.Message;

class ApkCheckTask implements Runnable {

	final ApkUpdater owner;
	final String packageName;
	
	ApkCheckTask(final ApkUpdater updater, final String pkgName) {
		owner = updater;
		packageName = pkgName;
	}
	
	@Override
	public void run() {
		PackageInfo assetsPInfo = ApkUpdater.getAssetsPackageInfo(owner.context, packageName);
		String newApkdlUrl = owner.getUpdateUrl(assetsPInfo);
		
		if(newApkdlUrl != null) {
			Message down = Message.obtain();
			down.what = 7;
			owner.handler.sendMessage(down);
			
			if(owner.downloadApk(owner.context, newApkdlUrl, packageName, owner.handler)) {
				Logger.logInfoRemote("AM_CHARGE",
						"MobileSecurePayHelper_doInBackground:Apk from assets is not latest, so download from newApkdlUrl", false);
				ApkUpdater.apkReady = true;
			} else {
				Logger.logErrorRemote("AM_CHARGE", 
						"MobileSecurePayHelper_doInBackground:failed to download from newApkdlUrl", false);
			}
		}else { // 无更新信息
			// No URL means the assets copy is current, so readiness is flagged before message 6
			// starts the ready path.
			ApkUpdater.apkReady = true;
			Message ready = Message.obtain();
			ready.what = 6;
			ready.obj = packageName;
			owner.handler.sendMessage(ready);
		}
	}
}
