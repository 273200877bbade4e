/*
 * Runs on a pool thread for BitmapCache.getBitmap. It downloads request.url, releases the url from
 * the in-flight set, and stores the bitmap under the local path key in the given sub-cache. It
 * then posts request.msgWhat to the request's handler and, if asked, writes the file.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;

class BitmapDownloadTask implements Runnable{
	
	final BitmapCache cache;
	final BitmapRequest request;
	final HashMap targetMap;
	final String key; //本地图像路径
	final Context context;
	
	BitmapDownloadTask(BitmapCache cache, BitmapRequest request, HashMap targetMap, String key, Context context) {
		this.cache = cache;
		this.request = request;
		this.targetMap = targetMap;
		this.key = key;
		this.context = context;
	}

	@Override
	public void run() {
		Bitmap bitmap = ColorUtil.loadBitmapFromUrl(request.url);
		//去掉loading url中url, 表示该url图片请求已下载完成
		synchronized (cache.loadingUrls) {
			// The url is released before the result is checked, so a failed download also frees it
			// and a later getBitmap call can retry.
			cache.loadingUrls.remove(request.url);
		}
		SoftReference<Bitmap> ref = null;
		if (bitmap != null) {
			ref = new SoftReference<Bitmap>(bitmap);
			// Locks the same map object that getBitmap locks.
			synchronized (targetMap) {
				targetMap.put(key, ref);
				Logger.printStdout("getBitmap\u5c06\u4e0b\u8f7d\u597d\u7684\u56fe\u7247\u52a0\u5165\u5185\u5b58:key=" + key);
			}
			bitmap = ref.get();
		}
		if (bitmap != null) {
			// The message carries no bitmap; the receiver finds it in the cache under key.
			request.handler.sendEmptyMessage(request.msgWhat);
			if (request.saveToDisk) { // 同时保存到本地磁盘
				ColorUtil.saveBitmapToFile(bitmap, new File(key), context);
			}
		}		
	}
}
