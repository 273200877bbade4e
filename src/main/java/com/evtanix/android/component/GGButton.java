package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.Logger;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.Refreshable;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.StockInfo;
import com.evtanix.optimize.ToastMaker;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom bar of the stock page (id bottom): add to / remove from the watch list (reqctrl
 * 1401/1402 on frame 2201; the reply is the whole list, which becomes the favorites), the stock
 * diagnosis page ({@link #FRAME_ZHENGU}), the price warning page (2104) and refresh (refreshView:
 * the refresh listeners, i.e. the head, the industry line and the chart, ask again).
 */
public class GGButton extends LinearLayout implements ComponentLifecycle, DataReceiver, View.OnClickListener {

    public static final int FRAME_WATCHLIST = 2201;
    public static final int FRAME_ZHENGU = 2776;
    public static final int FRAME_WARNING = 2104;

    private final List<Refreshable> refreshListeners = new ArrayList<Refreshable>();
    private StockInfo stockInfo;
    private TextView selfButton;

    public GGButton(Context context) {
        super(context);
    }

    public GGButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        selfButton = (TextView) findViewById(R.id.add_self);
        int[] ids = {R.id.add_self, R.id.zhengu, R.id.yujing, R.id.refreshView};
        for (int id : ids) {
            View v = findViewById(id);
            if (v != null) {
                v.setOnClickListener(this);
            }
        }
    }

    public void addRefreshListener(Refreshable l) {
        if (l != null && !refreshListeners.contains(l)) {
            refreshListeners.add(l);
        }
    }

    public void removeRefreshListener(Refreshable l) {
        refreshListeners.remove(l);
    }

    private void updateSelfButton() {
        if (selfButton != null) {
            boolean favorite = stockInfo != null && RequestDispatcher.isFavorite(stockInfo.stockCode);
            selfButton.setText(favorite ? R.string.gg_self_remove : R.string.gg_self_add);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.refreshView) {
            for (Refreshable l : new ArrayList<Refreshable>(refreshListeners)) {
                l.onRefresh();
            }
        } else if (stockInfo == null) {
            return;
        } else if (id == R.id.add_self) {
            toggleSelfStock();
        } else if (id == R.id.zhengu || id == R.id.yujing) {
            RequestPacket packet = new RequestPacket(1, id == R.id.zhengu ? FRAME_ZHENGU : FRAME_WARNING);
            RuntimeParam param = new RuntimeParam(1, stockInfo);
            param.prepare();
            packet.setParam(param);
            RequestDispatcher.submitTask(packet);
        }
    }

    /** Adds the stock to the watch list, or removes it when it is in. */
    void toggleSelfStock() {
        int instanceId;
        try {
            instanceId = RequestRegistry.getInstanceId(this);
        } catch (RequestException e) {
            Logger.logError("GGButton", e.getMessage());
            return;
        }
        // RequestDispatcher's names are crossed: requestStockRemove sends the add (1401) when the
        // stock is not in the list, requestStockAdd the removal (1402) when it is.
        if (RequestDispatcher.isFavorite(stockInfo.stockCode)) {
            RequestDispatcher.requestStockAdd(FRAME_WATCHLIST, instanceId, stockInfo.stockCode);
        } else {
            RequestDispatcher.requestStockRemove(FRAME_WATCHLIST, instanceId, stockInfo.stockCode,
                    stockInfo.stockName);
        }
    }

    @Override
    public void request() {
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            FundResponse list = (FundResponse) response;
            String[] codes = list.getStringArray(4);
            String[] names = list.getStringArray(55);
            if (codes != null) {
                RequestDispatcher.saveFavorites(codes, names != null ? names : new String[codes.length]);
            }
            post(new Runnable() {
                public void run() {
                    updateSelfButton();
                    ToastMaker.makeText(getContext(), getResources().getString(
                            RequestDispatcher.isFavorite(stockInfo.stockCode) ? R.string.gg_self_added
                                    : R.string.gg_self_removed), 2000, 0).show();
                }
            });
        } else if (response instanceof MessageResponse) {
            final String text = ((MessageResponse) response).getContent();
            post(new Runnable() {
                public void run() {
                    if (text != null) {
                        ToastMaker.makeText(getContext(), text, 2000, 0).show();
                    }
                }
            });
        }
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param != null && param.getValue() instanceof StockInfo) {
            stockInfo = (StockInfo) param.getValue();
        }
    }

    @Override
    public void onForeground() {
        updateSelfButton();
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onRemove() {
        RequestRegistry.unregister(this);
        refreshListeners.clear();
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
