/*
 * Handler that updates the purchase page from messages. what 0 loads the page's stock list into
 * its list view, what 1 shows a tip string, and what 2 hides the list and shows an underlined link
 * and a hint.
 */
package com.evtanix.optimize;

import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evtanix.android.component.zheshang.NewStockPurchase;

public class NewStockPurchaseHandler extends Handler {
    final NewStockPurchase purchase;

    public NewStockPurchaseHandler(NewStockPurchase master) {
        purchase = master;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (msg.obj != null) {
                    // msg.obj only gates the update; the rows come from the page's stock list.
                    NewStockPurchase.getAdapter(purchase)
                            .setData(NewStockPurchase.getStockList(purchase));
                    NewStockPurchase.getListView(purchase).setAdapter(
                            NewStockPurchase.getAdapter(purchase));
                }
                break;
            case 1:
                if (msg.obj != null) {
                    // msg.obj must be a String, or the cast throws.
                    NewStockPurchase.getTipView(purchase).setText((String) msg.obj);
                }
                break;
            case 2:
                NewStockPurchase.getListView(purchase).setVisibility(View.GONE);
                // setFlags replaces the paint's whole flag set, so underline becomes its only
                // flag.
                NewStockPurchase.getLinkView(purchase).getPaint()
                        .setFlags(Paint.UNDERLINE_TEXT_FLAG);
                NewStockPurchase.getLinkView(purchase).setVisibility(View.VISIBLE);
                NewStockPurchase.getHintView(purchase).setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
