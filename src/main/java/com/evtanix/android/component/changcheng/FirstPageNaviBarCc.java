package com.evtanix.android.component.changcheng;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.NaviBarHandler;
import com.evtanix.optimize.NaviBarKeyListener;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The index bar of the Changcheng home page: the first three indices of the market's index list
 * (list 4057: name 55, price 10, change 34818), asked for again every 10 s while shown; a rise
 * shows red, a fall green.
 */
public class FirstPageNaviBarCc extends LinearLayout implements ComponentLifecycle, DataReceiver {

    static final int INDEX_LIST = 4057;
    static final long REFRESH_MS = 10000;
    static final int COUNT = 3;

    private final NaviBarHandler handler = new NaviBarHandler(this);
    private final TextView[] views = new TextView[COUNT];
    private volatile String[][] indices;
    private boolean shown;

    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            if (shown) {
                request();
                postDelayed(this, REFRESH_MS);
            }
        }
    };

    public FirstPageNaviBarCc(Context context) {
        super(context);
    }

    public FirstPageNaviBarCc(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the indices last received (UI thread). */
    public static void refreshNaviBar(FirstPageNaviBarCc bar) {
        String[][] data = bar.indices;
        if (data == null) {
            return;
        }
        for (int i = 0; i < COUNT && i < data.length; i++) {
            bar.views[i].setText(data[i][0] + "\n" + data[i][1] + " " + data[i][2]);
            bar.views[i].setTextColor(data[i][2].startsWith("-") ? Color.rgb(0, 153, 0) : Color.RED);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        views[0] = (TextView) findViewById(R.id.cc_index_1);
        views[1] = (TextView) findViewById(R.id.cc_index_2);
        views[2] = (TextView) findViewById(R.id.cc_index_3);
        setOnKeyListener(new NaviBarKeyListener(this));
    }

    @Override
    public void request() {
        try {
            RequestDispatcher.sendRequestDefault(INDEX_LIST, 1, RequestRegistry.getInstanceId(this),
                    "sortid=34818\nsortorder=1\nstartrow=0\nrowcount=" + COUNT + "\ncolumns=55,10,34818");
        } catch (RequestException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void receive(Response response) {
        if (!(response instanceof FundResponse)) {
            return;
        }
        FundResponse table = (FundResponse) response;
        String[] names = table.getStringArray(55);
        String[] prices = table.getStringArray(10);
        String[] changes = table.getStringArray(34818);
        if (names == null || prices == null || changes == null) {
            return;
        }
        String[][] data = new String[names.length][];
        for (int i = 0; i < names.length; i++) {
            data[i] = new String[] {names[i], prices[i], changes[i]};
        }
        indices = data;
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onForeground() {
        shown = true;
        removeCallbacks(refresh);
        postDelayed(refresh, REFRESH_MS);
    }

    @Override
    public void onBackground() {
        shown = false;
        removeCallbacks(refresh);
    }

    @Override
    public void onRemove() {
        shown = false;
        removeCallbacks(refresh);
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

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
    }
}
