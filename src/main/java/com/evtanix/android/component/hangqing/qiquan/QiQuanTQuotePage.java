package com.evtanix.android.component.hangqing.qiquan;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.StockInfo;
import com.evtanix.optimize.ToastMaker;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The T quote of an underlying's options (frame 4002): under the stock label bar and the
 * underlying's headline, one row per strike with the call on the left and the put on the right,
 * for this month's or next month's contracts (the two tabs). Tapping a side opens that contract's
 * page.
 */
public class QiQuanTQuotePage extends LinearLayout implements ComponentContainer, ComponentLifecycle, DataReceiver {

    static final int FRAME_CHAIN = 4097;
    static final long REFRESH_MS = 5000L;

    /** One strike: its call and put (code, name, price, rise, colours). */
    static final class StrikeRow {
        String strike;
        final String[] call = new String[4];
        final String[] put = new String[4];
        int callColor = -1;
        int putColor = -1;
    }

    private ListView list;
    private final TextView[] monthTabs = new TextView[2];
    private final List<StrikeRow> rows = new ArrayList<StrikeRow>();
    private final RowAdapter adapter = new RowAdapter();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** The stock label bar and the underlying's headline: the page hands its calls on to them. */
    private final List<ComponentLifecycle> parts = new ArrayList<ComponentLifecycle>();
    private StockInfo underlying;
    private int month;
    private boolean foreground;

    private final Runnable refreshTask = new Runnable() {
        public void run() {
            if (foreground) {
                request();
                handler.postDelayed(this, REFRESH_MS);
            }
        }
    };

    public QiQuanTQuotePage(Context context) {
        super(context);
    }

    public QiQuanTQuotePage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        list = (ListView) findViewById(R.id.qiquan_t_list);
        parts.add((ComponentLifecycle) findViewById(R.id.qiquan_navi));
        parts.add((ComponentLifecycle) findViewById(R.id.qiquan_ttype_headline));
        list.setAdapter(adapter);
        monthTabs[0] = (TextView) findViewById(R.id.qiquan_month0);
        monthTabs[1] = (TextView) findViewById(R.id.qiquan_month1);
        for (int i = 0; i < monthTabs.length; i++) {
            final int m = i;
            monthTabs[i].setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    month = m;
                    rows.clear();
                    adapter.notifyDataSetChanged();
                    showMonthTabs();
                    request();
                }
            });
        }
        setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.global_bg));
        showMonthTabs();
    }

    private void showMonthTabs() {
        for (int i = 0; i < monthTabs.length; i++) {
            monthTabs[i].setTextColor(ResourceUtil.getColor(getContext(),
                    i == month ? R.color.new_red : R.color.text_dark_color));
        }
    }

    @Override
    public void request() {
        if (underlying == null || !underlying.isStockCodeValid()) {
            return;
        }
        try {
            RequestDispatcher.sendRequestDefault(FRAME_CHAIN, month, RequestRegistry.getInstanceId(this),
                    "stockcode=" + underlying.stockCode + "\nmonth=" + month);
        } catch (RequestException e) {
            Logger.logError("QiQuanTQuotePage", e.getMessage());
        }
    }

    @Override
    public void receive(Response response) {
        if (response instanceof MessageResponse) {
            final String text = ((MessageResponse) response).getContent();
            handler.post(new Runnable() {
                public void run() {
                    ToastMaker.makeText(getContext(), text, 2000, 0).show();
                }
            });
            return;
        }
        if (!(response instanceof FundResponse) || response.getPageId() != month) {
            return;
        }
        final List<StrikeRow> parsed = parse((FundResponse) response);
        handler.post(new Runnable() {
            public void run() {
                rows.clear();
                rows.addAll(parsed);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /** Groups the contracts (one per row of the reply) by strike. */
    static List<StrikeRow> parse(FundResponse table) {
        List<StrikeRow> out = new ArrayList<StrikeRow>();
        String[] codes = table.getStringArray(4);
        String[] names = table.getStringArray(55);
        String[] prices = table.getStringArray(10);
        String[] rises = table.getStringArray(34818);
        int[] colors = table.getIntArray(10);
        String[] strikes = table.getStringArray(280);
        String[] types = table.getStringArray(284);
        if (codes == null || strikes == null || types == null) {
            return out;
        }
        for (int i = 0; i < codes.length; i++) {
            StrikeRow row = null;
            for (StrikeRow r : out) {
                if (r.strike.equals(strikes[i])) {
                    row = r;
                }
            }
            if (row == null) {
                row = new StrikeRow();
                row.strike = strikes[i];
                out.add(row);
            }
            boolean call = "认购".equals(types[i]);
            String[] side = call ? row.call : row.put;
            side[0] = codes[i];
            side[1] = names != null ? names[i] : codes[i];
            side[2] = prices != null ? prices[i] : "--";
            side[3] = rises != null ? rises[i] : "--";
            int color = colors != null ? colors[i] : -1;
            if (call) {
                row.callColor = color;
            } else {
                row.putColor = color;
            }
        }
        return out;
    }

    private void openContract(String[] side) {
        if (side[0] == null) {
            return;
        }
        RequestPacket request = new RequestPacket(1, 2205);
        RuntimeParam param = new RuntimeParam(1, new StockInfo(side[1], side[0]));
        param.prepare();
        request.setParam(param);
        RequestDispatcher.submitTask(request);
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param != null && param.getValue() instanceof StockInfo) {
            underlying = (StockInfo) param.getValue();
        }
        for (ComponentLifecycle part : parts) {
            part.parseRuntimeParam(param);
        }
    }

    @Override
    public void onForeground() {
        foreground = true;
        handler.removeCallbacks(refreshTask);
        handler.postDelayed(refreshTask, REFRESH_MS);
        for (ComponentLifecycle part : parts) {
            part.onForeground();
        }
    }

    @Override
    public void onBackground() {
        foreground = false;
        handler.removeCallbacks(refreshTask);
        RequestRegistry.unregister(this);
        for (ComponentLifecycle part : parts) {
            part.onBackground();
        }
    }

    @Override
    public void onRemove() {
        onBackground();
        for (ComponentLifecycle part : parts) {
            part.onRemove();
        }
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
    public PageViewState getTitleStruct() {
        PageViewState state = new PageViewState();
        state.setTitleBarVisible(false);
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

    /** Rows of view_qiquan_t_item: call price and rise, strike, put price and rise. */
    private class RowAdapter extends BaseAdapter {
        public int getCount() {
            return rows.size();
        }

        public Object getItem(int position) {
            return rows.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.view_qiquan_t_item, parent, false);
            final StrikeRow row = rows.get(position);
            bindSide(view, R.id.t_call_price, R.id.t_call_rise, row.call, row.callColor);
            bindSide(view, R.id.t_put_price, R.id.t_put_rise, row.put, row.putColor);
            ((TextView) view.findViewById(R.id.t_strike)).setText(row.strike);
            view.findViewById(R.id.t_call).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    openContract(row.call);
                }
            });
            view.findViewById(R.id.t_put).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    openContract(row.put);
                }
            });
            return view;
        }

        private void bindSide(View view, int priceId, int riseId, String[] side, int color) {
            TextView price = (TextView) view.findViewById(priceId);
            TextView rise = (TextView) view.findViewById(riseId);
            price.setText(side[2] != null ? side[2] : "--");
            rise.setText(ColorUtil.formatValue(side[3], new StringBuffer()));
            int c = ColorUtil.getTextColor(color, getContext());
            price.setTextColor(c);
            rise.setTextColor(c);
        }
    }
}
