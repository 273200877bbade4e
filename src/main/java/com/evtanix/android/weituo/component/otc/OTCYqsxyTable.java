package com.evtanix.android.weituo.component.otc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.OtcXyCallback;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.TableData;
import com.evtanix.optimize.YqsxyTableAdapter;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The table of the account's signed OTC agreements (约期协议), embedded in the fixed-term
 * subscription page: one row per agreement with the columns {@link #columnKeys}. The page asks for
 * it with {@link #request(int, int)} and hears the data and taps through its {@link OtcXyCallback}.
 */
public class OTCYqsxyTable extends ListView implements DataReceiver, AdapterView.OnItemClickListener {

    /** Columns shown: TA code, product name, agreement number, amount, state. */
    public static final int[] columnKeys = {2631, 2003, 2606, 2624, 2196};

    private final Handler handler = new Handler(Looper.getMainLooper());
    private YqsxyTableAdapter adapter;
    private OtcXyCallback callback;
    private int frameId = -1;
    private int pageId = -1;

    public OTCYqsxyTable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the list up (adapter and taps). */
    public void init() {
        adapter = new YqsxyTableAdapter(this, getContext(), R.layout.view_otc_yqsxy_item);
        setAdapter(adapter);
        setOnItemClickListener(this);
    }

    public void addXyTableListner(OtcXyCallback callback) {
        this.callback = callback;
    }

    public void removeXyTableListner() {
        callback = null;
        RequestRegistry.removeInstance(this);
        handler.removeCallbacksAndMessages(null);
    }

    /** Asks for the agreements. */
    public void request(int frameId, int pageId) {
        this.frameId = frameId;
        this.pageId = pageId;
        request();
    }

    @Override
    public void request() {
        if (frameId == -1) {
            return;
        }
        try {
            RequestDispatcher.sendRequestDefault(frameId, pageId, RequestRegistry.getInstanceId(this), "");
        } catch (RequestException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void receive(Response response) {
        if (!(response instanceof FundResponse)) {
            return;
        }
        final TableData data = OtcPage.toTableData((FundResponse) response);
        handler.post(new Runnable() {
            @Override
            public void run() {
                adapter.setTableData(data);
                adapter.setItems(data.rows);
                if (callback != null) {
                    callback.notifyReceiveDataXy(data);
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (callback != null && adapter.tableData != null) {
            callback.notifyItemSelectXy(adapter.tableData.getValue(position, 2606),
                    adapter.tableData.getValue(position, 2631), adapter.tableData.getValue(position, 2003));
        }
    }
}
