package com.evtanix.android.component.huaxin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.LcPanelListener;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The wealth-product section of the Huaxin holdings page: asks for the account's wealth-product
 * holdings (2601/20433: 2102 code, 2103 name, 2125 shares, 2122 value), lists them, shows their total
 * market value and hands it to its listener.
 */
public class HxLccc extends LinearLayout implements ComponentLifecycle, DataReceiver {

    static final int FRAME_ID = 2601;
    static final int PAGE_ID = 20433;
    static final int ID_CODE = 2102;
    static final int ID_NAME = 2103;
    static final int ID_SHARES = 2125;
    static final int ID_VALUE = 2122;

    private LcPanelListener listener;
    private TextView valueView;
    private final List<String[]> rows = new ArrayList<String[]>();
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.view_huaxin_lc_item, parent, false);
            }
            String[] row = rows.get(position);
            ((TextView) convertView.findViewById(R.id.lc_item_name)).setText(row[1] + " " + row[0]);
            ((TextView) convertView.findViewById(R.id.lc_item_shares)).setText(row[2]);
            ((TextView) convertView.findViewById(R.id.lc_item_value)).setText(row[3]);
            return convertView;
        }
    };

    public HxLccc(Context context) {
        super(context);
    }

    public HxLccc(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        valueView = (TextView) findViewById(R.id.tv_value_licai);
        ((ListView) findViewById(R.id.dragable_listview_licai)).setAdapter(adapter);
    }

    /** The listener told of the products' total market value. */
    public void registerOnLister(LcPanelListener listener) {
        this.listener = listener;
    }

    @Override
    public void request() {
        try {
            RequestDispatcher.sendRequestDefault(FRAME_ID, PAGE_ID, RequestRegistry.getInstanceId(this), "");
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
        String[] codes = table.getStringArray(ID_CODE);
        String[] names = table.getStringArray(ID_NAME);
        String[] shares = table.getStringArray(ID_SHARES);
        String[] values = table.getStringArray(ID_VALUE);
        final List<String[]> loaded = new ArrayList<String[]>();
        double total = 0;
        int count = codes == null ? 0 : codes.length;
        for (int i = 0; i < count; i++) {
            String value = values == null ? null : values[i];
            loaded.add(new String[] {codes[i], names == null ? "" : names[i], shares == null ? "" : shares[i],
                value == null ? "" : value});
            try {
                total += Double.parseDouble(value);
            } catch (NumberFormatException | NullPointerException e) {
                // a product without a market value adds nothing
            }
        }
        final String totalText = String.format(java.util.Locale.US, "%.2f", total);
        post(new Runnable() {
            @Override
            public void run() {
                rows.clear();
                rows.addAll(loaded);
                adapter.notifyDataSetChanged();
                valueView.setText(totalText);
                if (listener != null) {
                    listener.onMarketValue(totalText);
                }
            }
        });
    }

    @Override
    public void onPageFinishInflate() {
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onRemove() {
        RequestRegistry.unregister(this);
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
