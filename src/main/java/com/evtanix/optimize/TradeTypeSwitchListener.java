/*
 * Keyboard listener that switches the transaction between limit and market pricing. Type 0 shows 限
 * and clears the market flag, and any other type shows 市 and sets it. When the keyboard appears,
 * it closes the price type selector.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.DbpplTransaction;

/**
 * 限价、市价切换
 */
public class TradeTypeSwitchListener implements KeyboardListener {
    final DbpplTransaction transaction;

    public TradeTypeSwitchListener(DbpplTransaction transaction) {
        this.transaction = transaction;
    }

    @Override
    public void onPriceTypeChanged(int type) {
        if (type == 0) {
            DbpplTransaction.getPriceTypeView(transaction).setText("限");
            DbpplTransaction.setMarketPrice(transaction, false);
        } else {
            DbpplTransaction.getPriceTypeView(transaction).setText("市");
            DbpplTransaction.setMarketPrice(transaction, true);
        }
    }

    @Override
    public void onKeyboardShow() {
        DbpplTransaction.getPriceTypeSelector(transaction).close();
    }
}
