package com.evtanix.android.weituo.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.KeyValueItem;
import com.evtanix.optimize.NewShareFeed;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.StockInfo;
import com.evtanix.optimize.XinGuInfoAdapter;
import com.evtanix.optimize.XinGuInfoBuyListener;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 新股详情 (page_xgmx_descrip): the fields of one new share being issued (NewShareFeed), chosen by
 * its subscription code (a StockInfo parameter), and the subscribe button (XinGuInfoBuyListener:
 * the subscription page 3848 with the share, or the trading login first).
 */
public class XinGuInfo extends LinearLayout implements ComponentLifecycle {

    /** The keys shown, in the order of {@link #getLabels}. */
    private static final String[] KEYS = {"stockname", "sgdm", "fxjg", "sgsx", "sgrq", "jysc"};

    private XinGuInfoAdapter adapter;
    private TextView emptyView;
    private List<KeyValueItem> items = new ArrayList<KeyValueItem>();
    private String code;

    public XinGuInfo(Context context) {
        super(context);
    }

    public XinGuInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static List<KeyValueItem> getItems(XinGuInfo info) {
        return info.items;
    }

    public static String[] getKeys(XinGuInfo info) {
        return KEYS;
    }

    /** The captions of the keys. */
    public static String[] getLabels(XinGuInfo info) {
        return info.getResources().getStringArray(R.array.xingu_info_labels);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ListView list = (ListView) findViewById(R.id.xgmx_list);
        emptyView = (TextView) findViewById(R.id.xgmx_empty);
        adapter = new XinGuInfoAdapter(this, getContext(), R.layout.view_xingu_info_item, null);
        list.setAdapter(adapter);
        list.setEmptyView(emptyView);
        Button buy = (Button) findViewById(R.id.xgmx_buy_btn);
        buy.setOnClickListener(new XinGuInfoBuyListener(this));
    }

    /** The share to show: a StockInfo with its subscription code. */
    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param != null && param.getValue() instanceof StockInfo) {
            code = ((StockInfo) param.getValue()).stockCode;
        }
    }

    @Override
    public void onForeground() {
        final String wanted = code;
        if (wanted == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<KeyValueItem> found = null;
                try {
                    for (List<KeyValueItem> share : NewShareFeed.load(getContext())) {
                        if (wanted.equals(NewShareFeed.valueOf(share, "sgdm"))) {
                            found = share;
                        }
                    }
                } catch (IOException e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            emptyView.setText(R.string.xingu_load_failed);
                            adapter.clear();
                        }
                    });
                    return;
                }
                final List<KeyValueItem> share = found;
                post(new Runnable() {
                    @Override
                    public void run() {
                        show(share);
                    }
                });
            }
        }, "xgmx-info").start();
    }

    private void show(List<KeyValueItem> share) {
        if (share == null) {
            emptyView.setText(R.string.xingu_info_none);
            adapter.clear();
            return;
        }
        // in the order of the keys; the subscribe button reads these items
        items = new ArrayList<KeyValueItem>();
        for (String key : KEYS) {
            for (KeyValueItem item : share) {
                if (item.key.equals(key)) {
                    items.add(item);
                }
            }
        }
        adapter.setItems(items);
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
}
