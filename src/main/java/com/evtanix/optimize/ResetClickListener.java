/*
 * Click handler that posts an empty message with what 6 to the page's UI handler. In
 * XqMessageHandler, what 6 clears the selected stock and its quote views.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionXQ;

public class ResetClickListener implements View.OnClickListener {

    final StockOptionXQ xq;

    public ResetClickListener(StockOptionXQ xq) {
        this.xq = xq;
    }

    public void onClick(View view) {
        StockOptionXQ.getUiHandler(xq).sendEmptyMessage(6);
    }
}
