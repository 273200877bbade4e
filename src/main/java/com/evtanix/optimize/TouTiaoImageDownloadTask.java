package com.evtanix.optimize;

import android.os.Message;

import com.evtanix.android.component.NewsTouTiaoAdsView;

import java.io.File;

/**
 * 
 * @ClassName: TouTiaoImageDownloadTask
 * @Description: TouTiao图片下载
 */
public class TouTiaoImageDownloadTask implements Runnable {

	final NewsTouTiaoAdsView.ViewPageAdapter adapter;
	final String url;
	final HeadlineItem data;
	final int position;

	public TouTiaoImageDownloadTask(NewsTouTiaoAdsView.ViewPageAdapter adapter, String url, HeadlineItem data, int position) {
		this.adapter = adapter;
		this.url = url;
		this.data = data;
		this.position = position;
	}

	@Override
	public void run() {
		// 返回下载的图片的File
		File imgFile = adapter.downloadImage(new File(NewsTouTiaoAdsView.ViewPageAdapter.getImageDir(adapter)), url, data.getFileName());
		Message msg = Message.obtain();
		msg.what = 0;
		msg.obj = imgFile; // 图片下载完毕返回的文件
		msg.arg1 = position;
		// A null imgFile is still sent. The handler treats it as a failed download and shows the
		// default image.
		if (NewsTouTiaoAdsView.ViewPageAdapter.getImageHandler(adapter) != null) {
			NewsTouTiaoAdsView.ViewPageAdapter.getImageHandler(adapter).sendMessage(msg);
		}
	}
}
