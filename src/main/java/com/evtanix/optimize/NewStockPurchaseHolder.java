/*
 * Holds a purchase row's name and code views, kept as the row's tag by NewStockPurchaseAdapter for
 * reuse.
 */
package com.evtanix.optimize;

import android.widget.TextView;

import com.evtanix.android.component.zheshang.NewStockPurchase;

public class NewStockPurchaseHolder {
    TextView nameView;
    TextView codeView;
    final NewStockPurchase purchase;

    NewStockPurchaseHolder(NewStockPurchase master) {
        purchase = master;
    }
}
