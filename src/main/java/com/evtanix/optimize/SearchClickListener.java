package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.gznhg.GuoZhaiJiaoYiPage;

/**
 * Click listener that, while the page's guide popup exists, removes any queued message 2 from the
 * page handler and dismisses the popup at once.
 */
public class SearchClickListener implements View.OnClickListener {
    final GuoZhaiJiaoYiPage page;

    public SearchClickListener(GuoZhaiJiaoYiPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        // A null popup means none is showing, so the handler queue is left untouched.
        if (GuoZhaiJiaoYiPage.getGuidePopupFor(page) != null) {
            // Cancel the pending dismiss message and dismiss right away
            GuoZhaiJiaoYiPage.getHandlerFor(page).removeMessages(2);
            GuoZhaiJiaoYiPage.dismissGuidePopupFor(page);
        }
    }
}
