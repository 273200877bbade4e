/*
 * Applies a downloaded image file to the pager image view stored at index msg.arg1 in the
 * adapter's weak-reference collection, running on this handler's own looper thread. The file is
 * decoded to a bitmap sized by the ads view's width and a height of 150, passed through the theme
 * bitmap helper and set on the view. A failed decode or a missing file puts the default news image
 * in place instead.
 */
package com.evtanix.optimize;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.evtanix.android.component.NewsTouTiaoAdsView;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 
 * @ClassName: ImageLoadHandler
 * @Description: 图片加载好 在主线程进行显示
 */
public class ImageLoadHandler extends Handler {

	final NewsTouTiaoAdsView.ViewPageAdapter adapter;

	public ImageLoadHandler(NewsTouTiaoAdsView.ViewPageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		// 主线程接收到图片下载后发送的消息
		if (msg == null || NewsTouTiaoAdsView.ViewPageAdapter.getImageViewRefs(adapter) == null) {
			return;
		}

		ImageView view = null;
		// Views are held weakly, so a collected view yields null; the download-failed branch then
		// only logs and sets no image.
		if (NewsTouTiaoAdsView.ViewPageAdapter.getImageViewRefs(adapter).get(msg.arg1) == null) {
			view = null;
		} else {

			view = (ImageView) ((WeakReference<?>) NewsTouTiaoAdsView.ViewPageAdapter.getImageViewRefs(adapter).get(msg.arg1)).get();
		}
		File file = (File) msg.obj;
		if (view != null && file != null) {
			Bitmap bitmap = NewsTouTiaoAdsView.ViewPageAdapter.decodeBitmap(adapter, file.getAbsolutePath(), adapter.adsView.getWidth(), 150);// 将图片读取到内存
			if (bitmap != null) {

				bitmap = ResourceUtil.getThemeBitmap(bitmap);
				view.setImageBitmap(bitmap);
			} else {
				Logger.logWarn("AM_NEWS", "NewsTouTiaoAdsView_handleMessage:bitmap is null");
				view.setImageResource(ResourceUtil.getDrawableRes(adapter.adsView.getContext(), R.drawable.news_default_img));
			}
		} else {
			// 下载失败
			Logger.logError("AM_NEWS", "NewsTouTiaoAdsView_download image failed");
			if (view != null) {
				view.setImageResource(ResourceUtil.getDrawableRes(adapter.adsView.getContext(), R.drawable.news_default_img));
			}
		}
	}
}
