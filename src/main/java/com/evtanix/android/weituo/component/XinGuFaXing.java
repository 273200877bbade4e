package com.evtanix.android.weituo.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.KeyValueItem;
import com.evtanix.optimize.NewShareFeed;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.StockPageInfo;
import com.evtanix.optimize.XinGuFaXingAdapter;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 新股发行 (page_firstpage_xgfx): the new shares being issued (NewShareFeed), one row each with
 * name, subscription code, issue price and limit under a row of captions, and the subscription
 * date. When all shares share one date it is shown once above the list instead of in each row.
 * A tap on a share opens its details ({@link XinGuInfo}, frame {@link #INFO_FRAME}).
 */
public class XinGuFaXing extends LinearLayout implements ComponentLifecycle, AdapterView.OnItemClickListener {

    /** The frame of the details of a share. */
    public static final int INFO_FRAME = 7361;

    /** Keys 0 to 3 are the columns, key 4 the date line. */
    private static final String[] KEYS = {"stockname", "sgdm", "fxjg", "sgsx", "sgrq"};

    private ListView listView;
    private TextView dateView;
    private TextView emptyView;
    private XinGuFaXingAdapter adapter;
    private boolean dateHidden;

    public XinGuFaXing(Context context) {
        super(context);
    }

    public XinGuFaXing(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static String[] getKeys(XinGuFaXing page) {
        return KEYS;
    }

    /** The captions of the keys. */
    public static String[] getLabels(XinGuFaXing page) {
        return page.getResources().getStringArray(R.array.xingu_faxing_labels);
    }

    /** Whether the rows leave out the date (all shares share one date, shown above the list). */
    public static boolean isDateHidden(XinGuFaXing page) {
        return page.dateHidden;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        listView = (ListView) findViewById(R.id.xgfx_list);
        dateView = (TextView) findViewById(R.id.xgfx_date);
        emptyView = (TextView) findViewById(R.id.xgfx_empty);
        adapter = new XinGuFaXingAdapter(this, getContext(), R.layout.view_xingu_faxing_item);
        listView.setAdapter(adapter);
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onForeground() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<List<KeyValueItem>> shares = NewShareFeed.load(getContext());
                    post(new Runnable() {
                        @Override
                        public void run() {
                            show(shares);
                        }
                    });
                } catch (IOException e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            emptyView.setText(R.string.xingu_load_failed);
                        }
                    });
                }
            }
        }, "xgfx-list").start();
    }

    @SuppressWarnings("unchecked")
    private void show(List<List<KeyValueItem>> shares) {
        String date = null;
        boolean oneDate = !shares.isEmpty();
        for (List<KeyValueItem> share : shares) {
            String d = NewShareFeed.valueOf(share, KEYS[4]);
            if (date == null) {
                date = d;
            } else if (d == null || !d.equals(date)) {
                oneDate = false;
            }
        }
        dateHidden = oneDate && date != null;
        if (dateHidden) {
            dateView.setText(getLabels(this)[4] + ":" + date);
            dateView.setVisibility(VISIBLE);
        } else {
            dateView.setVisibility(GONE);
        }
        emptyView.setText(R.string.xingu_faxing_empty);
        adapter.setItems(new ArrayList<Object>(shares));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            // the captions
            return;
        }
        List<KeyValueItem> share = adapter.getRowData(position);
        StockPageInfo stock = new StockPageInfo(NewShareFeed.valueOf(share, "stockname"),
                NewShareFeed.valueOf(share, "sgdm"));
        RequestPacket packet = new RequestPacket(1, INFO_FRAME);
        packet.setParam(new RuntimeParam(21, stock));
        RequestDispatcher.submitTask(packet);
    }

    @Override
    public void onPageFinishInflate() {
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onRemove() {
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
