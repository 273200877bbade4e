/*
 * Applies NewsZixuan list updates on this handler's thread, chosen by msg.what. Case 1 shows or
 * hides the load-more footer, 2 does the same and then requests the next page, 3 removes the
 * footer, 4 replaces the adapter's items and 5 appends to them. The footer stays while the
 * adapter's item count differs from the total count and the page index has not reached the page
 * count.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.NewsZixuan;

import java.util.List;

public class ZixuanListHandler extends Handler {

	final NewsZixuan zixuan;

	public ZixuanListHandler(NewsZixuan zixuan) {
		this.zixuan = zixuan;
	}

	@Override
	public void handleMessage(Message msg) {
		int count = 0;
		switch (msg.what) {

		case 1:// 根据数据量显示或去除footer
			if (NewsZixuan.getNewsAdapter(zixuan) != null) {
				count = NewsZixuan.getNewsAdapter(zixuan).getCount();
				if (NewsZixuan.getTotalCount(zixuan) != count && NewsZixuan.getPageIndex(zixuan) != NewsZixuan.getPageCount(zixuan)) {
					if (zixuan.getFooterViewsCount() == 0) {
						zixuan.addFooterView(NewsZixuan.getFooterView(zixuan));
					}
				} else {
					if (zixuan.getFooterViewsCount() > 0) {
						zixuan.removeFooterView(NewsZixuan.getFooterView(zixuan));
					}
				}
			}
			break;
		case 2:// 更新footer后请求下一页
			if (NewsZixuan.getNewsAdapter(zixuan) != null) {
				count = NewsZixuan.getNewsAdapter(zixuan).getCount();
				if (NewsZixuan.getTotalCount(zixuan) != count && NewsZixuan.getPageIndex(zixuan) != NewsZixuan.getPageCount(zixuan)) {
					if (zixuan.getFooterViewsCount() == 0) {
						zixuan.addFooterView(NewsZixuan.getFooterView(zixuan));
					}
				} else {
					if (zixuan.getFooterViewsCount() > 0) {
						zixuan.removeFooterView(NewsZixuan.getFooterView(zixuan));
					}
				}
			}
			// The page index is raised before the URL is built; for example, index 1 becomes 2,
			// and the URL format is filled with the stock codes, offset 50 and page size 25.
			NewsZixuan.increasePageIndex(zixuan);// 页码+1；
			String stockCodes = zixuan.getSelfStockCodeStr();
			String url = String.format(zixuan.urlFormat, stockCodes,
					NewsZixuan.getPageIndex(zixuan) * 25, 25);
			NewsZixuan.requestNews(zixuan, url);
			break;
		case 3:
			// 去除footer
			if (zixuan.getFooterViewsCount() > 0) {
				zixuan.removeFooterView(NewsZixuan.getFooterView(zixuan));
			}
			break;
		case 4:// 设置数据
			// Non-list payloads are ignored; a list replaces the adapter's items by reference.
			if (msg.obj instanceof List<?> && NewsZixuan.getNewsAdapter(zixuan) != null) {
				NewsZixuan.getNewsAdapter(zixuan).setItems((List<ZixuanNewsItem>) msg.obj);
				NewsZixuan.getNewsAdapter(zixuan).notifyDataSetChanged();
			}
			break;
		case 5:// 追加数据

			if (msg.obj instanceof List<?>) {
				if (NewsZixuan.getNewsAdapter(zixuan) != null) {
					NewsZixuan.getNewsAdapter(zixuan).addItems((List<ZixuanNewsItem>) msg.obj);
					NewsZixuan.getNewsAdapter(zixuan).notifyDataSetChanged();
				}
			}
			break;
		default:
			break;
		}
	}
}
