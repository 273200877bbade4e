/*
 * Runnable that puts the 可卖 hint on the transaction's available-count view and makes that view
 * visible. The count is HTML-escaped and wrapped in a red font tag.
 */
package com.evtanix.optimize;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.DbpplTransaction;

class SellAvailableHintTask implements Runnable {
    final StockQuoteReceiver2 owner;
    final String text;

    SellAvailableHintTask(StockQuoteReceiver2 owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        DbpplTransaction.getAvailableView(owner.transaction).setText(Html.fromHtml("可卖<font color=\"#e93030\">" + TextUtils.htmlEncode(text) + "股</font>"));
        DbpplTransaction.getAvailableView(owner.transaction).setVisibility(View.VISIBLE);
    }
}
