package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.ColorUtil;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.Logger;
import com.evtanix.optimize.Refreshable;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The industry line of an A share's page (id hangye): the leading industry index of the day
 * (industry sector list 4081 sorted by rise, first row: name and rise). A tap opens the industry
 * ranking (2203 with RuntimeParam(40, 4081)). Refreshed with the page's bottom bar.
 */
public class SimpleIndustry extends LinearLayout implements ComponentLifecycle, DataReceiver, Refreshable,
        View.OnClickListener {

    public static final int LIST_INDUSTRY = 4081;

    public SimpleIndustry(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public SimpleIndustry(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    @Override
    public void request() {
        try {
            RequestDispatcher.sendRequestDefault(LIST_INDUSTRY, 0, RequestRegistry.getInstanceId(this),
                    "sortid=34818\nsortorder=1\nstartrow=0\nrowcount=1\ncolumns=55,10,34818,4");
        } catch (RequestException e) {
            Logger.logError("SimpleIndustry", e.getMessage());
        }
    }

    @Override
    public void receive(Response response) {
        if (!(response instanceof FundResponse)) {
            return;
        }
        FundResponse t = (FundResponse) response;
        final String[] names = t.getStringArray(55);
        final String[] rises = t.getStringArray(34818);
        final int[] colors = t.getIntArray(34818);
        if (names == null || names.length == 0) {
            return;
        }
        post(new Runnable() {
            public void run() {
                TextView name = (TextView) findViewById(R.id.industry_name);
                TextView rise = (TextView) findViewById(R.id.industry_rise);
                if (name != null) {
                    name.setText(names[0]);
                }
                if (rise != null && rises != null && rises.length > 0) {
                    rise.setText(rises[0]);
                    rise.setTextColor(ColorUtil.getTextColor(colors != null && colors.length > 0 ? colors[0] : -1,
                            getContext()));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        RequestPacket packet = new RequestPacket(1, 2203);
        packet.setParam(new RuntimeParam(40, Integer.valueOf(LIST_INDUSTRY)));
        RequestDispatcher.submitTask(packet);
    }

    @Override
    public void onRefresh() {
        request();
    }

    @Override
    public void onForeground() {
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
    public void parseRuntimeParam(RuntimeParam param) {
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
