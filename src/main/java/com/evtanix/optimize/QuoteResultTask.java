/*
 * Applies a quote for the underlying on the handler thread where PriceQuoteRequester posts it. Row
 * 0 of columns 55, 10 and 34818 fills the three underlying views, and the price and change views
 * are colored by the sign of the change. Columns 4 and 55 then become the stored underlying pair.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.ggqq.StockOptionTransaction;

class QuoteResultTask implements Runnable {
    QuoteResultTask(PriceQuoteRequester outer, Response packet2) {
        this.outer = outer;
        this.packet = packet2;
    }
    @Override
    public void run() {
        // The cast holds because PriceQuoteRequester posts only FundResponse packets.
        FundResponse quotation = (FundResponse) this.packet;
        // Only row 0 of each column is shown. An empty reply, or isActive(...) being false, leaves the
        // views unchanged.
        if (quotation.getCount() > 0 && StockOptionTransaction.isActive(this.outer.transaction)) {
            int[] fields = {55, 10, 34818, 4};
            String[] code = quotation.getStringArray(fields[0]);
            String[] name = quotation.getStringArray(fields[1]);
            String[] change = quotation.getStringArray(fields[2]);
            String[] market = quotation.getStringArray(fields[3]);
            StockOptionTransaction.getUnderlyingNameView(this.outer.transaction).setText(code[0]);
            StockOptionTransaction.getUnderlyingPriceView(this.outer.transaction).setText(name[0]);
            StockOptionTransaction.getUnderlyingChangeView(this.outer.transaction).setText(change[0]);
            if (change[0] != null && !"".equals(change[0])) {
                // A change containing "-" uses -16711936 and any other non-empty change uses
                // -65536, both passed through ColorUtil.getTextColor; an empty change keeps the
                // old colors.
                int color = change[0].contains("-") ? ColorUtil.getTextColor(-16711936, this.outer.transaction.getContext()) : ColorUtil.getTextColor(-65536, this.outer.transaction.getContext());
                StockOptionTransaction.getUnderlyingPriceView(this.outer.transaction).setTextColor(color);
                StockOptionTransaction.getUnderlyingChangeView(this.outer.transaction).setTextColor(color);
            }
            StockOptionTransaction.setUnderlying(this.outer.transaction, new KeyValuePair(market[0], code[0]));
        }
    }
    final PriceQuoteRequester outer;
    final Response packet;
}
