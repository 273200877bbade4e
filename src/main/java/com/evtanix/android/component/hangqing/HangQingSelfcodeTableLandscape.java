package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evtanix.optimize.ColorUtil;
import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.LandscapeOutsideTouchListener;
import com.evtanix.optimize.LandscapeReloadTask;
import com.evtanix.optimize.LandscapeRequestTask;
import com.evtanix.optimize.Logger;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.QuoteData;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.SelfcodeLandscapeHandler;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The watch list turned to landscape (frame 2238): all quote columns of the watch-list stocks.
 * Tapping a column header offers to sort by it (a popup, closed by a touch outside). Each reply is
 * shown at once (message 1) and the table asks again after the refresh delay (message 2). When the
 * page comes back after the app was restored, the table keeps the sort it had.
 */
public class HangQingSelfcodeTableLandscape extends LinearLayout implements ComponentContainer, ComponentLifecycle,
        DataReceiver {

    static final int FRAME_WATCHLIST = 2201;
    static final int PAGE_LANDSCAPE = 1;
    static final long REFRESH_DELAY = 5000L;
    /** Columns: name, code, price, change, rise, volume, amount, turnover, open, high, low, previous close. */
    static final int[] COLUMNS = {55, 4, 10, 34821, 34818, 13, 19, 34312, 7, 8, 9, 6};
    static final int[] HEADER_IDS = {R.id.landscape_head0, R.id.landscape_head1, R.id.landscape_head2,
        R.id.landscape_head3, R.id.landscape_head4, R.id.landscape_head5, R.id.landscape_head6,
        R.id.landscape_head7, R.id.landscape_head8, R.id.landscape_head9, R.id.landscape_head10,
        R.id.landscape_head11};

    /** Set when the app was restored with the watch list on top: the table keeps its sort. */
    private static boolean needRestore;
    private static int savedSortId = -1;
    private static int savedSortOrder = 1;

    private final Handler handler = new SelfcodeLandscapeHandler(this);
    private ListView listView;
    private final RowAdapter adapter = new RowAdapter();
    private PopupWindow popupWindow;
    private volatile QuoteData data;
    private String requestText;
    private int sortId = -1;
    private int sortOrder = 1;
    private boolean updateScheduled;
    private boolean foreground;

    public HangQingSelfcodeTableLandscape(Context context) {
        super(context);
    }

    public HangQingSelfcodeTableLandscape(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setNeedRestore(boolean restore) {
        needRestore = restore;
    }

    public static Handler getHandler(HangQingSelfcodeTableLandscape table) {
        return table.handler;
    }

    public static PopupWindow getPopupWindow(HangQingSelfcodeTableLandscape table) {
        return table.popupWindow;
    }

    public static boolean isUpdateScheduled(HangQingSelfcodeTableLandscape table) {
        return table.updateScheduled;
    }

    public static void setUpdateScheduled(HangQingSelfcodeTableLandscape table, boolean scheduled) {
        table.updateScheduled = scheduled;
    }

    public static long getRefreshDelay(HangQingSelfcodeTableLandscape table) {
        return REFRESH_DELAY;
    }

    /** Builds the request text from the columns and the current sort. */
    public static void prepareRequest(HangQingSelfcodeTableLandscape table) {
        StringBuilder sb = new StringBuilder("columns=");
        for (int i = 0; i < COLUMNS.length; i++) {
            sb.append(i > 0 ? "," : "").append(COLUMNS[i]);
        }
        if (table.sortId >= 0) {
            sb.append("\nsortid=").append(table.sortId).append("\nsortorder=").append(table.sortOrder);
        }
        table.requestText = sb.toString();
    }

    /** Shows the last reply. */
    public static void updateData(HangQingSelfcodeTableLandscape table) {
        table.adapter.notifyDataSetChanged();
        table.updateHeaders();
    }

    /** The refresh delay passed: ask again. */
    public static void onDelayedUpdate(HangQingSelfcodeTableLandscape table) {
        table.updateScheduled = false;
        if (table.foreground) {
            table.handler.post(new LandscapeRequestTask(table));
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        listView = (ListView) findViewById(R.id.selfcode_list);
        listView.setAdapter(adapter);
        for (int i = 0; i < HEADER_IDS.length; i++) {
            View header = findViewById(HEADER_IDS[i]);
            if (header != null) {
                final int column = i;
                header.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        showSortPopup(v, column);
                    }
                });
            }
        }
        setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.global_bg));
    }

    private void updateHeaders() {
        String[] captions = getResources().getStringArray(R.array.selfcode_landscape_columns);
        for (int i = 0; i < HEADER_IDS.length && i < captions.length; i++) {
            TextView header = (TextView) findViewById(HEADER_IDS[i]);
            if (header == null) {
                continue;
            }
            String mark = COLUMNS[i] == sortId ? (sortOrder == 1 ? "↓" : "↑") : "";
            header.setText(captions[i] + mark);
        }
    }

    /** Offers descending and ascending order of the column. */
    void showSortPopup(View anchor, final int column) {
        if (column < 2) {
            return;
        }
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(VERTICAL);
        content.setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.global_bg));
        String[] labels = {getResources().getString(R.string.sort_descending),
            getResources().getString(R.string.sort_ascending)};
        for (int i = 0; i < labels.length; i++) {
            final int order = i == 0 ? 1 : 0;
            TextView item = new TextView(getContext());
            item.setText(labels[i]);
            item.setPadding(24, 16, 24, 16);
            item.setTextColor(ResourceUtil.getColor(getContext(), R.color.text_dark_color));
            item.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    sortId = COLUMNS[column];
                    sortOrder = order;
                    savedSortId = sortId;
                    savedSortOrder = sortOrder;
                    popupWindow.dismiss();
                    handler.post(new LandscapeReloadTask(HangQingSelfcodeTableLandscape.this));
                }
            });
            content.addView(item);
        }
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setTouchInterceptor(new LandscapeOutsideTouchListener(this));
        popupWindow.showAsDropDown(anchor, 0, 0, Gravity.START);
    }

    @Override
    public void request() {
        if (requestText == null) {
            prepareRequest(this);
        }
        try {
            RequestDispatcher.sendRequestDefault(FRAME_WATCHLIST, PAGE_LANDSCAPE, RequestRegistry.getInstanceId(this),
                    requestText);
        } catch (RequestException e) {
            Logger.logError("HangQingSelfcodeTableLandscape", e.getMessage());
        }
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse && response.getPageId() == PAGE_LANDSCAPE) {
            final QuoteData rows = ExpandablePage.toQuoteData((FundResponse) response);
            // the adapter takes the rows on the UI thread, just before message 1
            handler.post(new Runnable() {
                public void run() {
                    data = rows;
                }
            });
            Message msg = Message.obtain();
            msg.what = 1;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onForeground() {
        foreground = true;
        if (needRestore) {
            needRestore = false;
            sortId = savedSortId;
            sortOrder = savedSortOrder;
        }
        updateScheduled = false;
        handler.post(new LandscapeRequestTask(this));
    }

    @Override
    public void onBackground() {
        foreground = false;
        handler.removeCallbacksAndMessages(null);
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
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
        state.setTitleBarVisible(false);
        return state;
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

    /** One row: a text per column, coloured by the cell's colour. */
    private class RowAdapter extends BaseAdapter {
        public int getCount() {
            QuoteData d = data;
            return d == null ? 0 : d.rowCount;
        }

        public Object getItem(int position) {
            return data.getValue(position, 4);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                for (int i = 0; i < COLUMNS.length; i++) {
                    TextView cell = new TextView(getContext());
                    cell.setGravity(Gravity.CENTER);
                    cell.setPadding(4, 12, 4, 12);
                    row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                }
            }
            QuoteData d = data;
            for (int i = 0; i < COLUMNS.length; i++) {
                TextView cell = (TextView) row.getChildAt(i);
                cell.setText(d.getValue(position, COLUMNS[i]));
                int flag = d.getRawColor(position, COLUMNS[i]);
                cell.setTextColor(i < 2 ? ResourceUtil.getColor(getContext(), R.color.text_dark_color)
                        : ColorUtil.getTextColor(flag, getContext()));
            }
            return row;
        }
    }
}
