/*
 * Receives the download events for ad images queued by AdImageLoadListener and acts on none of
 * them, so a finished or failed download changes nothing on the first page.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.zheshang.FirstPageForZs;

public class FirstPageDownloadListener implements FileDownloadListener {
	
	final FirstPageForZs firstPage;

	/**
	 * Package-private, so only classes in this package can create it.
	 */
	FirstPageDownloadListener(FirstPageForZs firstPage) {
		super();
		this.firstPage = firstPage;
	}

	@Override
	public void onNotifyDownLoadError(int error_number, DownloadRequest req) {
	}

	@Override
	public void onNotifyProgress(String url, boolean hasover, long rev_count, long total_count) {
	}

	@Override
	public void onNotifyStoped(boolean userstop) {
	}

	@Override
	public void onNotifyfinish(DownloadRequest req) {
	}

}
