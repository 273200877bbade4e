package com.evtanix.android.component.qs.wanlian.fjjj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.evtanix.android.weituo.component.otc.OtcPage;
import com.evtanix.optimize.CCItemView;
import com.evtanix.optimize.CCListAdapter;
import com.evtanix.optimize.CCListController;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeItemView;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.TableData;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * A graded-fund page with the account's graded-fund holdings under it (Wanlian): the page's form
 * (type 5 parameter: 3932 buy, 3933 sell → {@link FjjjTransaction}; 3934 subscription/purchase,
 * 3935 redemption → {@link FjjjRgSgShLayout}; otherwise a tap on a holding opens that frame with
 * its code) and the holdings (page 22425 of frame 2682: {@link #showIds}). Tapping a holding hands
 * it to the form.
 */
public class FjjjRelativeWithCCList extends RelativeLayout implements ComponentLifecycle, DataReceiver {

    /** The holding columns shown: code, name, shares, available, value. */
    public static final int[] showIds = {2102, 2103, 2125, 2121, 2122};
    private static final int[] ITEM_VIEW_IDS = {R.id.result0, R.id.result1, R.id.result2, R.id.result3, R.id.result4};

    private ListView list;
    private CCListAdapter adapter;
    private RuntimeItemView itemView;

    public FjjjRelativeWithCCList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        list = (ListView) findViewById(R.id.fjjj_cc_list);
        adapter = new CCListAdapter(this, getContext(), R.layout.view_fjjj_cc_item);
        list.setAdapter(adapter);
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param != null && param.getValueType() == 5 && param.getValue() instanceof Integer && itemView == null) {
            int type = (Integer) param.getValue();
            FrameLayout host = (FrameLayout) findViewById(R.id.fjjj_form);
            if (type == FjjjTransaction.TRADE_BUY || type == FjjjTransaction.TRADE_SELL) {
                itemView = (FjjjTransaction) LayoutInflater.from(getContext()).inflate(R.layout.view_fjjj_transaction_wl, host, false);
            } else if (type == 3934 || type == 3935) {
                itemView = (FjjjRgSgShLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_fjjj_rgsgsh_wl, host, false);
            } else {
                itemView = new CCItemView(this, type);
            }
            host.addView(itemView.getView());
            itemView.setViewsController(new CCListController(this));
        }
        if (itemView != null) {
            itemView.parseRuntimeParam(param);
        }
    }

    /** Asks for the holdings. */
    public void initRequest() {
        request();
    }

    @Override
    public void request() {
        try {
            RequestDispatcher.sendRequestDefault(2682, 22425, RequestRegistry.getInstanceId(this), "");
        } catch (RequestException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            final TableData data = OtcPage.toTableData((FundResponse) response);
            post(new Runnable() {
                @Override
                public void run() {
                    adapter.setTableData(data);
                    adapter.setItems(data.rows);
                }
            });
        }
    }

    @Override
    public void onPageFinishInflate() {
    }

    @Override
    public void onForeground() {
        if (itemView instanceof ComponentLifecycle) {
            ((ComponentLifecycle) itemView).onForeground();
        }
    }

    @Override
    public void onBackground() {
        if (itemView != null) {
            itemView.onBackground();
        }
    }

    @Override
    public void onRemove() {
        RequestRegistry.removeInstance(this);
        if (itemView instanceof ComponentLifecycle) {
            ((ComponentLifecycle) itemView).onRemove();
        } else if (itemView instanceof DataReceiver) {
            RequestRegistry.removeInstance((DataReceiver) itemView);
        }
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

    public static int[] getItemViewIds() {
        return ITEM_VIEW_IDS;
    }

    public static RuntimeItemView getRuntimeItemView(FjjjRelativeWithCCList list) {
        return list.itemView;
    }

    public static void showList(FjjjRelativeWithCCList list) {
        list.list.setVisibility(View.VISIBLE);
    }

    public static void hideList(FjjjRelativeWithCCList list) {
        list.list.setVisibility(View.GONE);
    }
}
