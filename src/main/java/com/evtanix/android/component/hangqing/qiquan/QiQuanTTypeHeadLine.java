package com.evtanix.android.component.hangqing.qiquan;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.ColorUtil;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.Logger;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.StockInfo;
import com.evtanix.optimize.TTypeHeadlineUpdater;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The headline of the T quote page: the underlying's price, change, rise, high, low and volume,
 * asked from the quote frame while the page is shown.
 */
public class QiQuanTTypeHeadLine extends LinearLayout implements ComponentLifecycle, DataReceiver {

    /** The fields shown: price, change, rise, high, low, volume. */
    static final int[] FIELD_IDS = {10, 34821, 34818, 8, 9, 13};
    static final int[] VIEW_IDS = {R.id.ttype_price, R.id.ttype_change, R.id.ttype_rise, R.id.ttype_high,
        R.id.ttype_low, R.id.ttype_volume};

    private StockInfo stockInfo;

    public QiQuanTTypeHeadLine(Context context) {
        super(context);
    }

    public QiQuanTTypeHeadLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the values (one array per field of FIELD_IDS, first row) and their colours. */
    public static void updateData(QiQuanTTypeHeadLine line, String[][] values, int[][] colors) {
        for (int i = 0; i < VIEW_IDS.length && i < values.length; i++) {
            TextView view = (TextView) line.findViewById(VIEW_IDS[i]);
            if (view == null || values[i] == null || values[i].length == 0) {
                continue;
            }
            view.setText(i == 1 || i == 2 ? ColorUtil.formatValue(values[i][0], new StringBuffer()) : values[i][0]);
            if (colors[i] != null && colors[i].length > 0) {
                view.setTextColor(ColorUtil.getTextColor(colors[i][0], line.getContext()));
            }
        }
    }

    @Override
    public void receive(Response response) {
        if (!(response instanceof FundResponse)) {
            return;
        }
        FundResponse table = (FundResponse) response;
        String[][] values = new String[FIELD_IDS.length][];
        int[][] colors = new int[FIELD_IDS.length][];
        for (int i = 0; i < FIELD_IDS.length; i++) {
            values[i] = table.getStringArray(FIELD_IDS[i]);
            colors[i] = table.getIntArray(FIELD_IDS[i]);
        }
        post(new TTypeHeadlineUpdater(this, values, colors));
    }

    @Override
    public void request() {
        if (stockInfo == null || !stockInfo.isStockCodeValid()) {
            return;
        }
        try {
            RequestDispatcher.sendRequestDefault(QiQuanHeadline.FRAME_QUOTE, QiQuanHeadline.PAGE_QUOTE,
                    RequestRegistry.getInstanceId(this), "stockcode=" + stockInfo.stockCode);
        } catch (RequestException e) {
            Logger.logError("QiQuanTTypeHeadLine", e.getMessage());
        }
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param != null && param.getValue() instanceof StockInfo) {
            stockInfo = (StockInfo) param.getValue();
        }
    }

    @Override
    public void onForeground() {
        request();
    }

    @Override
    public void onBackground() {
        RequestRegistry.unregister(this);
    }

    @Override
    public void onRemove() {
        RequestRegistry.unregister(this);
    }

    @Override
    public void onPageFinishInflate() {
    }

    @Override
    public void onActivity() {
    }

    @Override
    public void lock() {
    }

    @Override
    public void unlock() {
    }
}
