package com.evtanix.android.component.zheshang;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.NewStockPrePublicAdapter;
import com.evtanix.optimize.NewStockPrePublicHandler;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.ThreadPool;
import com.evtanix.optimize.ToastMaker;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.List;
import java.util.Map;

/**
 * Zheshang new-stock issue calendar: the coming issues (name, code, subscription date, issue
 * price) from the broker's web service.
 */
public class NewStockPrePublic extends LinearLayout implements ComponentLifecycle {

    private final NewStockPrePublicHandler handler = new NewStockPrePublicHandler(this);
    private NewStockPrePublicAdapter adapter;
    private ListView listView;
    private volatile List<Map<String, String>> stockList;

    public NewStockPrePublic(Context context) {
        super(context);
    }

    public NewStockPrePublic(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static NewStockPrePublicAdapter getAdapter(NewStockPrePublic page) {
        return page.adapter;
    }

    public static List<Map<String, String>> getStockList(NewStockPrePublic page) {
        return page.stockList;
    }

    public static ListView getListView(NewStockPrePublic page) {
        return page.listView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        listView = (ListView) findViewById(R.id.newstock_pre_public_list);
        listView.setEmptyView(findViewById(R.id.newstock_pre_public_empty));
        adapter = new NewStockPrePublicAdapter(this);
    }

    @Override
    public void onForeground() {
        final String url = getResources().getString(R.string.zs_newstock_url);
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    stockList = NewStockList.load(url, NewStockList.PRE_PUBLIC);
                    handler.obtainMessage(0, stockList).sendToTarget();
                } catch (Exception e) {
                    final String text = e.getMessage();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            ToastMaker.makeText(getContext(), text == null ? "新股信息获取失败" : text, 2000, ToastMaker.TYPE_ERROR).show();
                        }
                    });
                }
            }
        });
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
