package com.evtanix.optimize;

import com.evtanix.android.weituo.component.ggqq.StockOptionTransaction;

class NameUpdateTask implements Runnable {
    NameUpdateTask(StockNameRequester outer, String s) {
        this.outer = outer;
        this.text = s;
    }
    @Override
    public void run() {
        // Ignored while isActive(...) is false. If isRefreshingFirst(...) is true it only calls setRefreshingFirst(..., false). Otherwise
        // isKaiCangState or isNotFromPosition(...) puts "1" in getAmountEdit(...), and isClosingShort(...) or isClosingCovered(...) copy the text there.
        if (StockOptionTransaction.isActive(this.outer.transaction)) {
            StockOptionTransaction.getFirstAvailable(this.outer.transaction).setText(this.text);
            if (StockOptionTransaction.isRefreshingFirst(this.outer.transaction)) {
                StockOptionTransaction.setRefreshingFirst(this.outer.transaction, false);
            } else if (this.outer.transaction.isKaiCangState || StockOptionTransaction.isNotFromPosition(this.outer.transaction)) {
                StockOptionTransaction.getAmountEdit(this.outer.transaction).setText("1");
            } else if (StockOptionTransaction.isClosingShort(this.outer.transaction) || StockOptionTransaction.isClosingCovered(this.outer.transaction)) {
                StockOptionTransaction.getAmountEdit(this.outer.transaction).setText(this.text);
            }
        }
    }
    final StockNameRequester outer;

    final String text;
}
