/*
 * A TextView that also fills the lifecycle role for NewsZXContentPage; only parseRuntimeParam does
 * any work, and the other callbacks are empty. The runtime parameter's value type and value class
 * decide how the page is filled. A news message sets the page's type, title, share title and URL.
 * Fund info or page data lead to a message data load, and a URL string leads to a direct URL load.
 * Each branch writes the page's fields before it triggers its request, so the request sees them.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.widget.TextView;

import com.evtanix.android.component.NewsZXContentPage;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ZXContentTextView extends TextView implements ComponentLifecycle {

    final NewsZXContentPage page;

    public ZXContentTextView(NewsZXContentPage page, Context context) {
        super(context);
        this.page = page;
    }

    @Override
    public void lock() {
    }

    @Override
    public void onActivity() {
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void onPageFinishInflate() {
    }

    @Override
    public void onRemove() {
    }

    @Override
    public void parseRuntimeParam(RuntimeParam actionData) {
        Logger.logDebug("AM_NEWS", "NewsZXContentPage parseRuntimeParam()");
        // Type 24 carries a NewsMessage; a null value inside it leaves the page untouched.
        if (actionData != null && actionData.getValueType() == 24) {
            NewsMessage newsMsg = (NewsMessage) actionData.getValue();
            if (newsMsg != null) {
                NewsZXContentPage.setNewsType(page, newsMsg.getNewsType());
                NewsZXContentPage.setNewsTitle(page, newsMsg.getNewsTitle());
                NewsZXContentPage.setShareTitle(page, newsMsg.getShareTitle());
                NewsZXContentPage.setNewsUrl(page, newsMsg.getNewsUrl());
                NewsZXContentPage.requestInitData(page);
            }
        } else if (actionData != null && actionData.getValueType() == 37) {
            Object obj = actionData.getValue();
            // Type 37 values are sorted by runtime class; any other class falls through with no
            // effect.
            if (obj instanceof FundInfo) {
                NewsZXContentPage.setMessageItem(page, (FundInfo) actionData.getValue());
                String defaultShareTitle = getResources().getString(R.string.hexin_share_title);
                NewsZXContentPage.setShareTitle(page, defaultShareTitle);
                // The title is read back from the message item just stored, so setMessageItem must
                // run first.
                NewsZXContentPage.setNewsTitle(page, NewsZXContentPage.getMessageItem(page).getName());
                NewsZXContentPage.requestInitMsgData(page);
            } else if (obj instanceof PageData) {
                NewsZXContentPage.setPageData(page, (PageData) actionData.getValue());
                // The message item is the list entry at the page data's currentIndex; for example,
                // currentIndex 2 picks the third item.
                NewsZXContentPage.setMessageItem(page, NewsZXContentPage.getPageData(page).getList().get(NewsZXContentPage.getPageData(page).currentIndex));

                NewsZXContentPage.requestInitMsgData(page);// 触发数据加载
            } else if (obj instanceof StringHolder) {
                StringHolder request = (StringHolder) obj;
                // Null or empty URL text is ignored.
                if (request.text != null && !"".equals(request.text)) {
                    page.loadZXByUrl(request.text);
                }
            }
        }

    }

    @Override
    public void unlock() {
    }

}
