/*
 * Scrolls the stock's scroll view in answer to trade callbacks. A rows value of 1 moves by one
 * component height taken from resources, 2 moves by the stock's scroll offset, and other values do
 * nothing. scrollDown uses positive amounts and scrollUp the same amounts negated. Every scroll
 * needs the view to exist and the offset to be above 0.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkstock.TransactionHKStock;
import com.evtanix.plat.android.HongtaSecurity.R;

public class StockScrollListener implements HkTradeCallback {
    final TransactionHKStock stock;

    public StockScrollListener(TransactionHKStock stock) {
        this.stock = stock;
    }

    @Override
    public void scrollDown(int rows) {
        if (TransactionHKStock.getScrollView(stock) != null) {
            // Even for rows 1, which does not scroll by this offset, an offset of 0 or less blocks
            // the scroll.
            int height = TransactionHKStock.getScrollOffset(stock);
            switch (rows) {
                case 1:
                    if (height > 0) {
                        TransactionHKStock.getScrollView(stock).scrollBy(stock.getLeft(), stock.getResources().getDimensionPixelSize(R.dimen.weituo_buysale_component_height));
                    }
                    break;
                case 2:
                    if (height > 0) {
                        TransactionHKStock.getScrollView(stock).scrollBy(stock.getLeft(), height);
                    }
                    break;
            }
        }
    }

    @Override
    public void scrollUp(int rows) {
        if (TransactionHKStock.getScrollView(stock) != null) {
            int height = TransactionHKStock.getScrollOffset(stock);
            switch (rows) {
                case 1:
                    if (height > 0) {
                        TransactionHKStock.getScrollView(stock).scrollBy(stock.getLeft(), -stock.getResources().getDimensionPixelSize(R.dimen.weituo_buysale_component_height));
                    }
                    break;
                case 2:
                    if (height > 0) {
                        TransactionHKStock.getScrollView(stock).scrollBy(stock.getLeft(), -height);
                    }
                    break;
            }
        }
    }
}
