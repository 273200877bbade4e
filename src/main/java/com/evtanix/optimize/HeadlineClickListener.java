/*
 * Click listener that passes the headline's stockInfo and pageType to the headline's action
 * handler. It does so only while RequestDispatcher reports a current activity that is resumed;
 * otherwise the click does nothing.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.hangqing.qiquan.QiQuanHeadline;

public class HeadlineClickListener implements View.OnClickListener {
    final QiQuanHeadline headline;
    public HeadlineClickListener(QiQuanHeadline headline) {
        this.headline = headline;
    }
    @Override
    public void onClick(View v) {
        if (RequestDispatcher.getHexinActivity() != null && RequestDispatcher.getHexinActivity().isActivityResumed()) {
            QiQuanHeadline.getActionHandler(headline).handle(RequestDispatcher.getHexinActivity(),
                    headline.stockInfo, headline.pageType);
        }
    }

}
