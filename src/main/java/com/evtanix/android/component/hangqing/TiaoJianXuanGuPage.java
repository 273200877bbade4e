package com.evtanix.android.component.hangqing;

import android.content.Context;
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
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.QuoteData;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.StockInfo;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Condition stock picking (条件选股, frame 2714): the list of picking conditions (name and
 * description, TiaoJianXuanGuListItemView rows); choosing one asks the server for the A shares that
 * meet it now and lists them under the conditions, ranked by their rise; a picked stock opens its
 * page.
 */
public class TiaoJianXuanGuPage extends LinearLayout implements ComponentContainer, ComponentLifecycle, DataReceiver {

    static final int FRAME_PICK = 2714;
    /** The condition codes the server knows, in the order of R.array.tiaojianxuangu_names. */
    static final String[] CONDITIONS = {"dzf", "ddf", "hsl", "zjlr", "xg5"};

    private ListView conditionList;
    private ListView resultList;
    private TextView resultTitle;
    private String[] names;
    private String[] tips;
    private int selected = -1;
    private QuoteData result;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ResultAdapter resultAdapter = new ResultAdapter();

    public TiaoJianXuanGuPage(Context context) {
        super(context);
    }

    public TiaoJianXuanGuPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        names = getResources().getStringArray(R.array.tiaojianxuangu_names);
        tips = getResources().getStringArray(R.array.tiaojianxuangu_tips);
        conditionList = (ListView) findViewById(R.id.tiaojian_list);
        resultList = (ListView) findViewById(R.id.xuangu_result_list);
        resultTitle = (TextView) findViewById(R.id.xuangu_result_title);
        conditionList.setAdapter(new ConditionAdapter());
        conditionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selected = position;
                result = null;
                resultAdapter.notifyDataSetChanged();
                resultTitle.setText(names[position]);
                request();
            }
        });
        resultList.setAdapter(resultAdapter);
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openStock(position);
            }
        });
        setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.global_bg));
    }

    @Override
    public void request() {
        if (selected < 0) {
            return;
        }
        try {
            RequestDispatcher.sendRequestDefault(FRAME_PICK, selected, RequestRegistry.getInstanceId(this),
                    "condition=" + CONDITIONS[selected] + "\nsortid=34818\nsortorder=1\ncolumns=55,4,10,34818");
        } catch (RequestException e) {
            Logger.logError("TiaoJianXuanGuPage", e.getMessage());
        }
    }

    @Override
    public void receive(Response response) {
        if (!(response instanceof FundResponse)) {
            return;
        }
        final int condition = response.getPageId();
        final QuoteData rows = ExpandablePage.toQuoteData((FundResponse) response);
        handler.post(new Runnable() {
            public void run() {
                if (condition != selected) {
                    return;
                }
                result = rows;
                resultTitle.setText(getResources().getString(R.string.tiaojianxuangu_result, names[selected],
                        rows.rowCount));
                resultAdapter.notifyDataSetChanged();
            }
        });
    }

    private void openStock(int position) {
        if (result == null || position >= result.rowCount) {
            return;
        }
        RequestPacket request = new RequestPacket(1, 2205);
        RuntimeParam param = new RuntimeParam(1, new StockInfo(result.getValue(position, 55),
                result.getValue(position, 4)));
        param.prepare();
        request.setParam(param);
        RequestDispatcher.submitTask(request);
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void onBackground() {
        RequestRegistry.unregister(this);
    }

    @Override
    public void onRemove() {
        RequestRegistry.unregister(this);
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
        return null;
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

    /** The conditions, one TiaoJianXuanGuListItemView each. */
    private class ConditionAdapter extends BaseAdapter {
        public int getCount() {
            return Math.min(names.length, CONDITIONS.length);
        }

        public Object getItem(int position) {
            return names[position];
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            TiaoJianXuanGuListItemView item = (TiaoJianXuanGuListItemView) (convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.view_tiaojianxuangu_item, parent, false));
            item.setText(names[position], position < tips.length ? tips[position] : "");
            return item;
        }
    }

    /** The picked stocks: name, code, price, rise. */
    private class ResultAdapter extends BaseAdapter {
        public int getCount() {
            return result == null ? 0 : result.rowCount;
        }

        public Object getItem(int position) {
            return result.getValue(position, 4);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.hushen_listview_item, parent, false);
            ((TextView) row.findViewById(R.id.stockname)).setText(result.getValue(position, 55));
            ((TextView) row.findViewById(R.id.stockcode)).setText(result.getValue(position, 4));
            TextView price = (TextView) row.findViewById(R.id.price);
            price.setText(result.getValue(position, 10));
            price.setTextColor(ColorUtil.getTextColor(result.getRawColor(position, 10), getContext()));
            TextView rise = (TextView) row.findViewById(R.id.risepercent);
            rise.setText(ColorUtil.formatValue(result.getValue(position, 34818), new StringBuffer()));
            rise.setTextColor(ColorUtil.getTextColor(result.getRawColor(position, 34818), getContext()));
            return row;
        }
    }
}
