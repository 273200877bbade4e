/*
 * Fetches ads data from the URL held in the app's string resources, parses the response bytes and
 * passes the parsed result to the view's UI handler as a message with what set to 0. A null
 * response or a null handler ends the run without sending anything.
 */
package com.evtanix.optimize;

import android.os.Message;

import com.evtanix.android.component.NewsTouTiaoAdsView;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.io.InputStream;

/**
 * 
 * @ClassName: AdsLoadTask
 * @Description: 加载Ads数据
 */
public class AdsLoadTask implements Runnable {

	final NewsTouTiaoAdsView view;

	public AdsLoadTask(NewsTouTiaoAdsView view) {
		this.view = view;
	}

	@Override
	public void run() {
		String url = view.getContext().getResources().getString(R.string.newstoutiao_ads_url);
		HttpAnswer response = NewsTouTiaoAdsView.requestAdsData(view, url);
		if (response != null) {
			InputStream is = new java.io.ByteArrayInputStream(response.contentBytes);
			ParsedData data = new ResultParser().parse(is);
			// 发送消息到UI线程
			Message msg = Message.obtain();
			msg.obj = data;
			msg.what = 0;
			if (NewsTouTiaoAdsView.getUiHandler(view) != null) {
				NewsTouTiaoAdsView.getUiHandler(view).sendMessage(msg);
			}
		}
	}
}
