package com.evtanix.android.component.zheshang;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.NewStockPurchaseAdapter;
import com.evtanix.optimize.NewStockPurchaseDismissListener;
import com.evtanix.optimize.NewStockPurchaseHandler;
import com.evtanix.optimize.NewStockPurchaseRequestRunnable;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.NewStockPurchaseShowDialogRunnable;
import com.evtanix.optimize.ThreadPool;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.List;
import java.util.Map;

/**
 * Zheshang new-stock subscription: today's subscriptions from the broker's web service; a stock
 * opens its subscription info page. Without any today the list gives way to a hint and the link
 * to the issue calendar.
 */
public class NewStockPurchase extends LinearLayout implements ComponentLifecycle, AdapterView.OnItemClickListener,
        View.OnClickListener {

    static final int INFO_FRAME = 7325;
    static final int PRE_PUBLIC_FRAME = 7326;

    private final NewStockPurchaseHandler handler = new NewStockPurchaseHandler(this);
    private NewStockPurchaseAdapter adapter;
    private ListView listView;
    private TextView tipView;
    private TextView linkView;
    private TextView hintView;
    private volatile List<Map<String, String>> stockList;

    public NewStockPurchase(Context context) {
        super(context);
    }

    public NewStockPurchase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static NewStockPurchaseAdapter getAdapter(NewStockPurchase page) {
        return page.adapter;
    }

    public static List<Map<String, String>> getStockList(NewStockPurchase page) {
        return page.stockList;
    }

    public static ListView getListView(NewStockPurchase page) {
        return page.listView;
    }

    public static TextView getTipView(NewStockPurchase page) {
        return page.tipView;
    }

    public static TextView getLinkView(NewStockPurchase page) {
        return page.linkView;
    }

    public static TextView getHintView(NewStockPurchase page) {
        return page.hintView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        listView = (ListView) findViewById(R.id.newstock_purchase_list);
        tipView = (TextView) findViewById(R.id.newstock_purchase_tip);
        linkView = (TextView) findViewById(R.id.newstock_purchase_link);
        hintView = (TextView) findViewById(R.id.newstock_purchase_hint);
        adapter = new NewStockPurchaseAdapter(this);
        listView.setOnItemClickListener(this);
        linkView.setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RequestPacket packet = new RequestPacket(0, INFO_FRAME);
        packet.setParam(new RuntimeParam(12, stockList.get(position)));
        post(new NewStockPurchaseRequestRunnable(this, packet));
    }

    @Override
    public void onClick(View v) {
        post(new NewStockPurchaseRequestRunnable(this, new RequestPacket(0, PRE_PUBLIC_FRAME)));
    }

    @Override
    public void onForeground() {
        final String url = getResources().getString(R.string.zs_newstock_url);
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    stockList = NewStockList.load(url, NewStockList.TODAY);
                    if (stockList.isEmpty()) {
                        handler.sendEmptyMessage(2);
                    } else {
                        handler.obtainMessage(0, stockList).sendToTarget();
                        handler.obtainMessage(1, getResources().getString(R.string.zs_newstock_today_tip, stockList.size()))
                                .sendToTarget();
                    }
                } catch (Exception e) {
                    final String text = e.getMessage();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            Dialog dialog = DialogFactory.createDialog(getContext(), getResources().getString(R.string.system_info),
                                    text == null ? getResources().getString(R.string.zs_newstock_load_failed) : text,
                                    getResources().getString(R.string.button_ok));
                            dialog.findViewById(R.id.ok_btn).setOnClickListener(
                                    new NewStockPurchaseDismissListener(NewStockPurchase.this, dialog));
                            post(new NewStockPurchaseShowDialogRunnable(NewStockPurchase.this, dialog));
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
