/*
 * Counts down the owning ad's pending image downloads. A finished download and a failed one both
 * lower the count, and once it reaches zero or below the ad is told the batch is done.
 */
package com.evtanix.android.component.ad;

import com.evtanix.optimize.dla;
import com.evtanix.optimize.dlb;

/**
 * 广告图片下载监听器
 *
 */
public class MyOnNotifyDownloadListener implements dlb {

	final OpeningAdvertising ad;
	
	public MyOnNotifyDownloadListener(OpeningAdvertising ad){
		this.ad =ad;
	}
	
	@Override
	public void onNotifyfinish(dla bean) {
		// Success and error both decrement, so a failed image cannot hold back the finish notice.
		ad.downCount--;
		if(ad.downCount  <=0){
			ad.notifyAdPicLoadFinish(0);
		}
		
	}

	@Override
	public void onNotifyProgress(String url, boolean downSuccess,
			long downloadedsize, long totalsize) {
	}

	@Override
	public void onNotifyStoped(boolean success) {
	}

	@Override
	public void onNotifyDownLoadError(int errorcode, dla downloadFileInfoBean) {
		ad.downCount--;
		if(ad.downCount  <=0){
			ad.notifyAdPicLoadFinish(0);
		}
	}
	
}
