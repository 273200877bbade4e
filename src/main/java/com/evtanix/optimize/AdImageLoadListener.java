/*
 * Queues the source URL of each loaded ad image for download into a cache folder, naming each file
 * from the ad's location, link and order.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.graphics.Bitmap;

import com.evtanix.android.component.ad.ADImagePath;
import com.evtanix.android.component.ad.AdLoadListener;
import com.evtanix.android.component.zheshang.FirstPageForZs;

import java.io.File;

public class AdImageLoadListener implements AdLoadListener {

	private String cacheDir;
	
	final FirstPageForZs firstPage;
	
	public AdImageLoadListener(FirstPageForZs firstPage, Context context) {
		this.firstPage = firstPage;
		// This is the same folder that AdResourceLoader lists, sorts and clears, so the two paths
		// must stay in step.
		cacheDir = context.getCacheDir() + File.separator + "zs_adimages" + File.separator;
		File cacheFile = new File(cacheDir);
		if (!cacheFile.exists()) {
			cacheFile.mkdirs();
		}
	}

	@Override
	public void onAdLoad(Bitmap bitmap, ADImagePath path, int index) {
		if (bitmap == null || path == null) {
			return;
		}

		// 保存图片到本地
		DownloadRequest request = new DownloadRequest();
		request.setSavePath(cacheDir);
		request.setUrl(path.path);
		request.setFileName(buildFileName(path, index));
		FileDownloadManager.getInstance().addTask(request, new FirstPageDownloadListener(firstPage));
	}

	public String buildFileName(ADImagePath path, int order) {
		// Location "a", link "x/y" and order 2 give a#x_y#2, whose third #-part is the order that
		// sortFilesByIndex reads; a null or empty link gives just "a".
		return (path.link == null || "".equals(path.link)) ? path.location : path.location
				+ "#" + path.link.replaceAll("/", "_") + "#"
				+ String.valueOf(order);
	}

}
