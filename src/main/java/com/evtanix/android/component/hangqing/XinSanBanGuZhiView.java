package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.ColorUtil;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.GuZhiHandler;
import com.evtanix.optimize.GuZhiRefresher;
import com.evtanix.optimize.Logger;
import com.evtanix.optimize.QuoteData;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The NEEQ indices (三板成指, 三板做市) at the top of the NEEQ page: asks the other-index list
 * for their codes and shows name, value and rise of each.
 */
public class XinSanBanGuZhiView extends LinearLayout implements DataReceiver {

    static final int LIST_OTHER_INDEX = 4058;
    static final String[] CODES = {"899001", "899002"};

    private final Handler handler = new GuZhiHandler(this);
    private volatile QuoteData data;

    public XinSanBanGuZhiView(Context context) {
        super(context);
    }

    public XinSanBanGuZhiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static Handler getHandler(XinSanBanGuZhiView view) {
        return view.handler;
    }

    @Override
    public void request() {
        try {
            RequestDispatcher.sendRequestDefault(LIST_OTHER_INDEX, 0, RequestRegistry.getInstanceId(this),
                    "codes=" + CODES[0] + "," + CODES[1]);
        } catch (RequestException e) {
            Logger.logError("XinSanBanGuZhiView", e.getMessage());
        }
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            data = ExpandablePage.toQuoteData((FundResponse) response);
            new GuZhiRefresher(this).run();
        }
    }

    /** Shows the last indices received. */
    public void updateView() {
        QuoteData d = data;
        if (d == null) {
            return;
        }
        int[][] ids = {
            {R.id.index_name0, R.id.index_price0, R.id.index_rise0},
            {R.id.index_name1, R.id.index_price1, R.id.index_rise1},
        };
        for (int i = 0; i < ids.length; i++) {
            TextView name = (TextView) findViewById(ids[i][0]);
            TextView price = (TextView) findViewById(ids[i][1]);
            TextView rise = (TextView) findViewById(ids[i][2]);
            if (name == null || price == null || rise == null) {
                continue;
            }
            boolean has = i < d.rowCount;
            name.setText(has ? d.getValue(i, 55) : "--");
            price.setText(has ? d.getValue(i, 10) : "--");
            rise.setText(has ? ColorUtil.formatValue(d.getValue(i, 34818), new StringBuffer()) : "--");
            int color = ColorUtil.getTextColor(has ? d.getRawColor(i, 10) : -1, getContext());
            price.setTextColor(color);
            rise.setTextColor(color);
        }
    }
}
