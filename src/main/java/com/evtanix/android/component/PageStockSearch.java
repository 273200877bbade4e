package com.evtanix.android.component;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.Logger;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.SearchResultAdapter;
import com.evtanix.optimize.SoftKeyboardHandler;
import com.evtanix.optimize.StockInfo;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;

/**
 * The stock search (frame 2299): as the user types a code or a name, the server's instruments
 * whose code or name start with it are listed (SearchResultAdapter, with the watch-list icon that
 * adds a stock); a row opens the stock page. Each keystroke asks again; a reply for an older
 * keyword than the one in the field is dropped.
 */
public class PageStockSearch extends LinearLayout implements ComponentContainer, ComponentLifecycle, DataReceiver,
        TextWatcher, AdapterView.OnItemClickListener, SoftKeyboardHandler {

    static final int FRAME_SEARCH = 2299;
    static final int PAGE_SEARCH = 1;
    static final int MAX_ROWS = 20;

    private EditText input;
    private ListView resultList;
    private TextView emptyView;
    private SearchResultAdapter adapter;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public PageStockSearch(Context context) {
        super(context);
    }

    public PageStockSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        input = (EditText) findViewById(R.id.search_input);
        resultList = (ListView) findViewById(R.id.search_result_list);
        emptyView = (TextView) findViewById(R.id.search_empty);
        adapter = new SearchResultAdapter(getContext());
        adapter.setInputHandler(this);
        resultList.setAdapter(adapter);
        resultList.setOnItemClickListener(this);
        input.addTextChangedListener(this);
        setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.global_bg));
        RequestDispatcher.getFavoriteList(getContext());
    }

    private String keyword() {
        return input.getText().toString().trim();
    }

    @Override
    public void request() {
        String key = keyword();
        if (key.isEmpty()) {
            adapter.setData(new ArrayList<StockInfo>(), key);
            emptyView.setVisibility(View.GONE);
            return;
        }
        try {
            RequestDispatcher.sendRequestDefault(FRAME_SEARCH, PAGE_SEARCH, RequestRegistry.getInstanceId(this),
                    "keyword=" + key + "\nrowcount=" + MAX_ROWS);
        } catch (RequestException e) {
            Logger.logError("PageStockSearch", e.getMessage());
        }
    }

    @Override
    public void receive(Response response) {
        if (!(response instanceof FundResponse) || response.getPageId() != PAGE_SEARCH) {
            return;
        }
        final FundResponse table = (FundResponse) response;
        handler.post(new Runnable() {
            public void run() {
                String key = keyword();
                if (!key.equals(table.getTitle())) {
                    return;
                }
                String[] codes = table.getStringArray(4);
                String[] names = table.getStringArray(55);
                String[] markets = table.getStringArray(34338);
                ArrayList<StockInfo> items = new ArrayList<StockInfo>();
                for (int i = 0; codes != null && i < codes.length; i++) {
                    items.add(new StockInfo(names != null ? names[i] : null, codes[i],
                            markets != null ? markets[i] : null));
                }
                adapter.setData(items, key);
                emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = adapter.getItem(position);
        if (!(item instanceof StockInfo)) {
            return;
        }
        hideSoftKeyboard();
        RequestPacket request = new RequestPacket(1, 2205);
        RuntimeParam param = new RuntimeParam(1, new StockInfo((StockInfo) item));
        param.prepare();
        request.setParam(param);
        RequestDispatcher.submitTask(request);
    }

    @Override
    public void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        request();
    }

    @Override
    public void onForeground() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackground() {
        hideSoftKeyboard();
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
        return false;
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
}
