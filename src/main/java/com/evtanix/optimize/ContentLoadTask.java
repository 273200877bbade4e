/*
 * Stores a news detail taken from a RuntimeParam on the owning detail screen and shows it. PDF
 * items are loaded directly from ApiUrls.BASE_URL plus the file path. Other items first show the
 * title and subtitle with an empty body, then request the body from the content URL, and the reply
 * goes to the owner's handler.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.xinan.ZiXunDetailXINan;

/**
 * 异步加载详情内容
 */
public class ContentLoadTask implements Runnable {

	final ZiXunDetailXINan owner;
	final RuntimeParam info;
	
    public ContentLoadTask(ZiXunDetailXINan owner, RuntimeParam runtimeParam) {
		this.owner = owner;
		info = runtimeParam;
	}

	@Override
	public void run() {
	    // The value must be a NewsDetail or the cast throws ClassCastException; it is stored first
	    // because every later step reads it back through getNewsDetail.
	    ZiXunDetailXINan.setNewsDetail(owner, (NewsDetail) info.getValue());
        // The comparison is case-sensitive and null-safe, so a null type or "PDF" takes the else
        // branch.
        if ("pdf".equals(ZiXunDetailXINan.getNewsDetail(owner).getType())) {
            ZiXunDetailXINan.getContentView(owner).loadPDF(ZiXunDetailXINan.getNewsDetail(owner).getTitle(),
                    StringUtil.format(ZiXunDetailXINan.getNewsDetail(owner).getSubtitle()), ApiUrls.BASE_URL
                            + ZiXunDetailXINan.getNewsDetail(owner).getFilePath());
        } else {
            ZiXunDetailXINan.getContentView(owner).loadContent(ZiXunDetailXINan.getNewsDetail(owner).getTitle(),
                    StringUtil.format(ZiXunDetailXINan.getNewsDetail(owner).getSubtitle()), "");
            ZiXunDetailXINan.requestContent(owner, ZiXunDetailXINan.getNewsDetail(owner).getContentUrl(), ZiXunDetailXINan.getHandler(owner));
        }
	}

}
