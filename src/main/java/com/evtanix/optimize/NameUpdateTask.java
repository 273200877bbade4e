package com.evtanix.optimize;

import com.evtanix.android.weituo.component.ggqq.StockOptionTransaction;

class NameUpdateTask implements Runnable {
    NameUpdateTask(StockNameRequester outer, String s) {
        this.outer = outer;
        this.text = s;
    }
    @Override
    public void run() {
        // Ignored while l(...) is false. If H(...) is true it only calls b(..., false). Otherwise
        // isKaiCangState or I(...) puts "1" in F(...), and J(...) or K(...) copy the text there.
        if (StockOptionTransaction.l(this.outer.transaction)) {
            StockOptionTransaction.G(this.outer.transaction).setText(this.text);
            if (StockOptionTransaction.H(this.outer.transaction)) {
                StockOptionTransaction.b(this.outer.transaction, false);
            } else if (this.outer.transaction.isKaiCangState || StockOptionTransaction.I(this.outer.transaction)) {
                StockOptionTransaction.F(this.outer.transaction).setText("1");
            } else if (StockOptionTransaction.J(this.outer.transaction) || StockOptionTransaction.K(this.outer.transaction)) {
                StockOptionTransaction.F(this.outer.transaction).setText(this.text);
            }
        }
    }
    final StockNameRequester outer;

    final String text;
}
