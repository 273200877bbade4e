package com.evtanix.android.weituo.component.hkustrade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.QuoteResponse;

import java.util.Locale;

/**
 * The quote of the stock on the HK/US order page: the current price with its change, the
 * previous close, high and low, in the stock's currency; empty until a stock is chosen.
 */
public class HkUsQuoteView extends LinearLayout {

    private final TextView priceView;
    private final TextView rangeView;

    public HkUsQuoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        priceView = new TextView(context);
        rangeView = new TextView(context);
        addView(priceView);
        addView(rangeView);
    }

    public void setQuote(QuoteResponse quote) {
        double change = quote.getChange();
        priceView.setText(String.format(Locale.ROOT, "%s %s  %.3f  %s%.3f (%s%.2f%%)", quote.name, quote.currency,
                quote.price, change >= 0 ? "+" : "", change, change >= 0 ? "+" : "", quote.getChangeRate()));
        priceView.setTextColor(change > 0 ? 0xFFE93030 : change < 0 ? 0xFF009900 : 0xFF333333);
        rangeView.setText(String.format(Locale.ROOT, "昨收 %.3f  最高 %.3f  最低 %.3f", quote.prevClose, quote.high, quote.low));
    }

    /** Empties the quote (the order was sent or the stock changed). */
    public void clearData() {
        priceView.setText("");
        rangeView.setText("");
    }
}
