package com.evtanix.android.component.hangqing.qiquan;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.ColorUtil;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.HeadlineClickListener;
import com.evtanix.optimize.HeadlineUpdater;
import com.evtanix.optimize.Logger;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.StockInfo;
import com.evtanix.plat.android.Hexin;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The headline of an option's price page: the contract's name and code, its latest price, change
 * and rise, asked from the quote frame while the page is shown. Tapping it opens the T quote of
 * the contracts (4002) on the same instrument.
 */
public class QiQuanHeadline extends LinearLayout implements ComponentLifecycle, DataReceiver {

    /** The fields shown: name, code, price, change, rise. */
    static final int[] FIELD_IDS = {55, 4, 10, 34821, 34818};
    static final int FRAME_QUOTE = 4003;
    static final int PAGE_QUOTE = 1236;
    /** The frame the headline opens. */
    static final int FRAME_T_QUOTE = 4002;

    /** What a tap on the headline does with its stock and page type. */
    public interface ActionHandler {
        void handle(Hexin activity, StockInfo stock, int pageType);
    }

    public StockInfo stockInfo;
    /** The kind of page the headline sits on (the page id of the option page). */
    public int pageType;

    private final ActionHandler actionHandler = new ActionHandler() {
        public void handle(Hexin activity, StockInfo stock, int type) {
            if (stock == null) {
                return;
            }
            RequestPacket request = new RequestPacket(1, FRAME_T_QUOTE);
            RuntimeParam param = new RuntimeParam(1, stock);
            param.prepare();
            request.setParam(param);
            RequestDispatcher.submitTask(request);
        }
    };

    public QiQuanHeadline(Context context) {
        super(context);
    }

    public QiQuanHeadline(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static ActionHandler getActionHandler(QiQuanHeadline headline) {
        return headline.actionHandler;
    }

    /** Shows the values (one array per field of FIELD_IDS, first row) and their colours. */
    public static void updateData(QiQuanHeadline headline, String[][] values, int[][] colors) {
        int[] views = {R.id.qiquan_headline_name, R.id.qiquan_headline_code, R.id.qiquan_headline_price,
            R.id.qiquan_headline_change, R.id.qiquan_headline_rise};
        for (int i = 0; i < views.length && i < values.length; i++) {
            TextView view = (TextView) headline.findViewById(views[i]);
            if (view == null || values[i] == null || values[i].length == 0) {
                continue;
            }
            view.setText(i >= 3 ? ColorUtil.formatValue(values[i][0], new StringBuffer()) : values[i][0]);
            if (i >= 2 && colors[i] != null && colors[i].length > 0) {
                view.setTextColor(ColorUtil.getTextColor(colors[i][0], headline.getContext()));
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setOnClickListener(new HeadlineClickListener(this));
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
        post(new HeadlineUpdater(this, values, colors));
    }

    @Override
    public void request() {
        if (stockInfo == null || !stockInfo.isStockCodeValid()) {
            return;
        }
        try {
            RequestDispatcher.sendRequestDefault(FRAME_QUOTE, PAGE_QUOTE, RequestRegistry.getInstanceId(this),
                    "stockcode=" + stockInfo.stockCode);
        } catch (RequestException e) {
            Logger.logError("QiQuanHeadline", e.getMessage());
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
