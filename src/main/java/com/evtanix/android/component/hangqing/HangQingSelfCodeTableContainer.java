package com.evtanix.android.component.hangqing;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.optimize.ColorUtil;
import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.Logger;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.QuoteData;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.SelfCodeClickListener;
import com.evtanix.optimize.StockInfo;
import com.evtanix.optimize.StockListRequest;
import com.evtanix.optimize.StringList;
import com.evtanix.optimize.TitleBarFactory;
import com.evtanix.optimize.ToastMaker;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The watch list (自选股, frame 2201): the quotes of the stocks the user keeps on the server, in
 * the order added. It asks frame 2201 for them while shown and refreshes every few seconds; each
 * reply also brings the local favourites (RequestDispatcher.isFavorite) in line. A row opens the
 * stock page with the list as its stock list; a long press offers to remove the stock; the title
 * bar's button opens the list's edit page (2228).
 */
public class HangQingSelfCodeTableContainer extends LinearLayout implements ComponentContainer, ComponentLifecycle,
        DataReceiver, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    static final int FRAME_WATCHLIST = 2201;
    static final long REFRESH_MS = 10000L;
    static final int[] COLUMNS = {55, 4, 10, 34818};

    private ListView listView;
    private TextView emptyView;
    private final RowAdapter adapter = new RowAdapter();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private QuoteData data;
    private boolean foreground;

    private final Runnable refreshTask = new Runnable() {
        public void run() {
            if (foreground) {
                request();
                handler.postDelayed(this, REFRESH_MS);
            }
        }
    };

    public HangQingSelfCodeTableContainer(Context context) {
        super(context);
    }

    public HangQingSelfCodeTableContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        listView = (ListView) findViewById(R.id.selfcode_list);
        emptyView = (TextView) findViewById(R.id.selfcode_empty);
        listView.setAdapter(adapter);
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        // the local favourites the add/remove requests check
        RequestDispatcher.getFavoriteList(getContext());
        initTheme();
    }

    private void initTheme() {
        setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.global_bg));
        int color = ResourceUtil.getColor(getContext(), R.color.text_light_color);
        int[] headers = {R.id.selfcode_head_name, R.id.selfcode_head_price, R.id.selfcode_head_rise};
        for (int id : headers) {
            View v = findViewById(id);
            if (v instanceof TextView) {
                ((TextView) v).setTextColor(color);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void request() {
        try {
            StringBuilder columns = new StringBuilder();
            for (int id : COLUMNS) {
                columns.append(columns.length() > 0 ? "," : "").append(id);
            }
            RequestDispatcher.sendRequestDefault(FRAME_WATCHLIST, 0, RequestRegistry.getInstanceId(this),
                    "columns=" + columns);
        } catch (RequestException e) {
            Logger.logError("HangQingSelfCodeTableContainer", e.getMessage());
        }
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            FundResponse table = (FundResponse) response;
            if (table.getPageId() == -1) {
                // the list after an add or remove: ask for its quotes
                handler.post(new Runnable() {
                    public void run() {
                        request();
                    }
                });
                return;
            }
            final QuoteData rows = ExpandablePage.toQuoteData(table);
            handler.post(new Runnable() {
                public void run() {
                    showRows(rows);
                }
            });
        } else if (response instanceof MessageResponse) {
            final String text = ((MessageResponse) response).getContent();
            handler.post(new Runnable() {
                public void run() {
                    ToastMaker.makeText(getContext(), text, 2000, 0).show();
                }
            });
        }
    }

    private void showRows(QuoteData rows) {
        data = rows;
        String[] codes = new String[rows.rowCount];
        String[] names = new String[rows.rowCount];
        for (int i = 0; i < rows.rowCount; i++) {
            codes[i] = rows.getValue(i, 4);
            names[i] = rows.getValue(i, 55);
        }
        RequestDispatcher.saveFavorites(codes, names);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (data == null || position >= data.rowCount) {
            return;
        }
        StringList names = new StringList();
        StringList codes = new StringList();
        for (int i = 0; i < data.rowCount; i++) {
            names.add(data.getValue(i, 55));
            codes.add(data.getValue(i, 4));
        }
        StockListRequest list = new StockListRequest();
        list.setIndex(position);
        list.setNames(names);
        list.setCodes(codes);
        RequestDispatcher.setCurrentSettings(list);
        RequestPacket request = new RequestPacket(1, 2205);
        RuntimeParam param = new RuntimeParam(1, new StockInfo(data.getValue(position, 55), data.getValue(position, 4)));
        param.prepare();
        request.setParam(param);
        RequestDispatcher.submitTask(request);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (data == null || position >= data.rowCount) {
            return false;
        }
        final String code = data.getValue(position, 4);
        String name = data.getValue(position, 55);
        new AlertDialog.Builder(getContext()).setTitle(name)
                .setItems(new String[] {getResources().getString(R.string.selfcode_remove)},
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                removeStock(code);
                            }
                        }).show();
        return true;
    }

    /** Asks the server to take the stock off the list (reqctrl 1402). */
    void removeStock(String code) {
        int instanceId = -1;
        try {
            instanceId = RequestRegistry.getInstanceId(this);
        } catch (RequestException e) {
            Logger.logError("HangQingSelfCodeTableContainer", e.getMessage());
        }
        if (!RequestDispatcher.requestStockAdd(FRAME_WATCHLIST, instanceId, code)) {
            ToastMaker.makeText(getContext(), getResources().getString(R.string.tip_del_selfstock_repeat), 2000, 0)
                    .show();
        }
    }

    @Override
    public void onForeground() {
        foreground = true;
        initTheme();
        handler.removeCallbacks(refreshTask);
        handler.postDelayed(refreshTask, REFRESH_MS);
    }

    @Override
    public void onBackground() {
        foreground = false;
        handler.removeCallbacks(refreshTask);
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

    @Override
    public PageViewState getTitleStruct() {
        PageViewState state = new PageViewState();
        state.setRightView(TitleBarFactory.createTextButton(getContext(),
                getResources().getString(R.string.selfcode_edit), 1, new SelfCodeClickListener(this)));
        return state;
    }

    @Override
    public boolean getBottomVisiable() {
        return true;
    }

    @Override
    public void onComponentContainerForeground() {
    }

    @Override
    public void onComponentContainerBackground() {
    }

    @Override
    public void onComponentContainerRemove() {
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    /** Rows of hushen_listview_item: name, code, price, rise. */
    private class RowAdapter extends BaseAdapter {
        public int getCount() {
            return data == null ? 0 : data.rowCount;
        }

        public Object getItem(int position) {
            return data.getValue(position, 4);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.hushen_listview_item, parent, false);
            TextView name = (TextView) row.findViewById(R.id.stockname);
            TextView code = (TextView) row.findViewById(R.id.stockcode);
            TextView price = (TextView) row.findViewById(R.id.price);
            TextView rise = (TextView) row.findViewById(R.id.risepercent);
            row.findViewById(R.id.stock_market_logo).setVisibility(View.GONE);
            row.findViewById(R.id.dividerline).setBackgroundColor(
                    ResourceUtil.getColor(getContext(), R.color.list_divide_color));
            name.setText(data.getValue(position, 55));
            name.setTextColor(ResourceUtil.getColor(getContext(), R.color.text_dark_color));
            code.setText(data.getValue(position, 4));
            code.setTextColor(ResourceUtil.getColor(getContext(), R.color.hangqing_table_stockcode_color));
            price.setText(data.getValue(position, 10));
            price.setTextColor(ColorUtil.getTextColor(data.getRawColor(position, 10), getContext()));
            rise.setText(ColorUtil.formatValue(data.getValue(position, 34818), new StringBuffer()));
            rise.setTextColor(ColorUtil.getTextColor(data.getRawColor(position, 34818), getContext()));
            return row;
        }
    }
}
