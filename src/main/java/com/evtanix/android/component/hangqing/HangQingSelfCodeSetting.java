package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.evtanix.android.view.TouchInterceptor;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.DropListener;
import com.evtanix.optimize.FavoriteItem;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.Logger;
import com.evtanix.optimize.RemoveListener;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The watch list's edit page (自选股编辑, frame 2228, opened by the watch list's 编辑): the stocks
 * of the list in its order. A row dragged by its right edge moves to where it is dropped; a
 * dragged row flung to the right leaves the list (TouchInterceptor, FlingRemoveListener). The
 * changes go as the watch list's own requests (frame 2201, reqctrl 1402 remove, 1401 add); an
 * added stock heads the list, so a move takes the stocks up to the last moved place off the list
 * and adds them again in the new order, last first. Each answer (the whole list) brings the local
 * favourites and the rows in line.
 */
public class HangQingSelfCodeSetting extends LinearLayout implements ComponentLifecycle, DataReceiver,
        DropListener, RemoveListener {

    static final int FRAME_WATCHLIST = 2201;

    private TouchInterceptor listView;
    private final List<FavoriteItem> items = new ArrayList<FavoriteItem>();
    private ArrayAdapter<String> adapter;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public HangQingSelfCodeSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        listView = (TouchInterceptor) findViewById(R.id.selfcode_setting_list);
        adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setDropListener(this);
        listView.setRemoveListener(this);
    }

    private void showItems() {
        items.clear();
        items.addAll(RequestDispatcher.getFavoriteList(getContext()));
        adapter.clear();
        for (FavoriteItem item : items) {
            adapter.add(item.getName() + " " + item.getCode());
        }
    }

    private void send(String ctrl, String code) {
        try {
            RequestDispatcher.sendRequestDefault(FRAME_WATCHLIST, -1, RequestRegistry.getInstanceId(this),
                    "reqctrl=" + ctrl + "\nstockcode=" + code);
        } catch (RequestException e) {
            Logger.logError("HangQingSelfCodeSetting", e.getMessage());
        }
    }

    @Override
    public void remove(int which) {
        if (which >= 0 && which < items.size()) {
            send("1402", items.remove(which).getCode());
            adapter.remove(adapter.getItem(which));
        }
    }

    @Override
    public void drop(int from, int to) {
        if (from == to || from < 0 || to < 0 || from >= items.size() || to >= items.size()) {
            return;
        }
        int last = Math.max(from, to);
        for (int i = 0; i <= last; i++) {
            send("1402", items.get(i).getCode());
        }
        items.add(to, items.remove(from));
        for (int i = last; i >= 0; i--) {
            send("1401", items.get(i).getCode());
        }
        String row = adapter.getItem(from);
        adapter.remove(row);
        adapter.insert(row, to);
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            final String[] codes = ((FundResponse) response).getStringArray(4);
            final String[] names = ((FundResponse) response).getStringArray(55);
            handler.post(new Runnable() {
                public void run() {
                    RequestDispatcher.saveFavorites(codes, names);
                    showItems();
                }
            });
        }
    }

    @Override
    public void request() {
    }

    @Override
    public void onForeground() {
        showItems();
    }

    @Override
    public void onBackground() {
        RequestRegistry.unregister(this);
    }

    @Override
    public void onRemove() {
        onBackground();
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

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
    }
}
