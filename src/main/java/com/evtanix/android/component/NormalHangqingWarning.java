package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.HQDataDisplay;
import com.evtanix.optimize.StockHQData;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.Locale;

/**
 * The quote line of a price warning's stock (component_normal_hangqing_warning): name and code,
 * price, change and change ratio.
 */
public class NormalHangqingWarning extends LinearLayout implements HQDataDisplay {

    public NormalHangqingWarning(Context context) {
        super(context);
    }

    public NormalHangqingWarning(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Digits after the point of the prices. */
    protected int decimals() {
        return 2;
    }

    @Override
    public void display(StockHQData data, int priceColor, int changeColor, int ratioColor) {
        set(R.id.hq_stock_name, data.getStockName(), 0);
        set(R.id.hq_stock_code, data.getStockCode(), 0);
        String f = "%." + decimals() + "f";
        set(R.id.hq_price, String.format(Locale.ROOT, f, data.getCurrentPrice()), priceColor);
        set(R.id.hq_change, String.format(Locale.ROOT, "%+" + f.substring(1), data.getPriceChange()), changeColor);
        set(R.id.hq_ratio, String.format(Locale.ROOT, "%+.2f%%", data.getChangePercent()), ratioColor);
    }

    private void set(int id, String text, int color) {
        TextView t = (TextView) findViewById(id);
        if (t == null) {
            return;
        }
        t.setText(text == null ? "" : text);
        if (color != 0) {
            t.setTextColor(color);
        }
    }
}
