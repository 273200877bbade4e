package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evtanix.optimize.FundFlowDataReceiver;
import com.evtanix.optimize.FundFlowDataTask;
import com.evtanix.optimize.FundFlowRefreshClickListener;
import com.evtanix.optimize.FundFlowRequestCallback;
import com.evtanix.optimize.FundFlowRetryClickListener;
import com.evtanix.optimize.QuoteData;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The sector fund flow (板块资金流向) at the top of the sector page: the industries with the
 * largest net inflow and the largest net outflow today, drawn as bars. It asks the industry list
 * twice (sorted by net inflow 34391 down and up); when both replies are in, it merges them into
 * one table for the chart. A bar opens the sector's fund flow page (2210).
 */
public class BanKuaiFundFlowComponent extends LinearLayout {

    /** The market list of the industries. */
    static final int LIST_INDUSTRY = 4081;
    static final int ROWS = 5;
    static final String KEY_IN = "in";
    static final String KEY_OUT = "out";
    private static final int[] FIELD_IDS = {55, 4, 34391};

    private final Map<String, QuoteData> dataMap = new HashMap<String, QuoteData>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FundFlowDataReceiver inReceiver;
    private FundFlowDataReceiver outReceiver;
    private BanKuaiFundFlowView fundFlowView;
    private View retryView;

    public BanKuaiFundFlowComponent(Context context) {
        super(context);
    }

    public BanKuaiFundFlowComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        fundFlowView = (BanKuaiFundFlowView) findViewById(R.id.fundflow_view);
        fundFlowView.setFundFlowListener(new FundFlowRequestCallback(this));
        View refresh = findViewById(R.id.fundflow_refresh);
        if (refresh != null) {
            refresh.setOnClickListener(new FundFlowRefreshClickListener(this));
        }
        retryView = findViewById(R.id.fundflow_retry);
        if (retryView != null) {
            retryView.setOnClickListener(new FundFlowRetryClickListener(this));
        }
        inReceiver = new FundFlowDataReceiver(this, KEY_IN);
        outReceiver = new FundFlowDataReceiver(this, KEY_OUT);
    }

    /** The fields of the chart's table: name, code, net inflow (in units of 10,000). */
    public static int[] getFieldIds() {
        return FIELD_IDS;
    }

    public static Map<String, QuoteData> getDataMap(BanKuaiFundFlowComponent component) {
        return component.dataMap;
    }

    public static BanKuaiFundFlowView getFundFlowView(BanKuaiFundFlowComponent component) {
        return component.fundFlowView;
    }

    /** Hands a reply's table to the main thread, where it is kept under its key. */
    public static void storeQuoteData(BanKuaiFundFlowComponent component, String key, QuoteData data) {
        component.handler.post(new FundFlowDataTask(component, key, data));
    }

    /** Both the inflow and the outflow list are in. */
    public static boolean isDataModelReady(BanKuaiFundFlowComponent component) {
        boolean ready = component.dataMap.get(KEY_IN) != null && component.dataMap.get(KEY_OUT) != null;
        if (ready && component.retryView != null) {
            component.retryView.setVisibility(View.GONE);
        }
        return ready;
    }

    /**
     * One table of the inflow rows (largest first) followed by the outflow rows (smallest
     * outflow first, largest last), without a sector twice.
     */
    public static QuoteData buildQuoteData(BanKuaiFundFlowComponent component, Map<String, QuoteData> map) {
        QuoteData in = map.get(KEY_IN);
        QuoteData out = map.get(KEY_OUT);
        java.util.List<String[]> rows = new java.util.ArrayList<String[]>();
        java.util.List<int[]> trends = new java.util.ArrayList<int[]>();
        java.util.Set<String> codes = new java.util.HashSet<String>();
        for (int r = 0; in != null && r < in.rowCount; r++) {
            if (codes.add(String.valueOf(in.getValue(r, 4)))) {
                rows.add(in.values[r]);
                trends.add(in.trends[r]);
            }
        }
        java.util.List<String[]> outRows = new java.util.ArrayList<String[]>();
        java.util.List<int[]> outTrends = new java.util.ArrayList<int[]>();
        for (int r = 0; out != null && r < out.rowCount; r++) {
            if (codes.add(String.valueOf(out.getValue(r, 4)))) {
                outRows.add(0, out.values[r]);
                outTrends.add(0, out.trends[r]);
            }
        }
        rows.addAll(outRows);
        trends.addAll(outTrends);
        QuoteData data = new QuoteData();
        data.fieldIds = FIELD_IDS;
        data.values = rows.toArray(new String[rows.size()][]);
        data.trends = trends.toArray(new int[trends.size()][]);
        data.rowCount = rows.size();
        data.count = rows.size();
        data.total = rows.size();
        return data;
    }

    /** Forgets the lists and asks for both again. */
    public static void reloadData(BanKuaiFundFlowComponent component) {
        component.dataMap.clear();
        component.inReceiver.sendData(2, LIST_INDUSTRY, 0,
                "sortorder=1\nsortid=34391\nstartrow=0\nrowcount=" + ROWS);
        component.outReceiver.sendData(2, LIST_INDUSTRY, 1,
                "sortorder=0\nsortid=34391\nstartrow=0\nrowcount=" + ROWS);
    }

    /** Stops the replies (the page left the front). */
    public void removeRequest() {
        RequestRegistry.unregister(inReceiver);
        RequestRegistry.unregister(outReceiver);
    }
}
