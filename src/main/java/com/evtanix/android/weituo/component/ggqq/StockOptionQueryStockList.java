package com.evtanix.android.weituo.component.ggqq;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.optimize.AdapterRefreshTask;
import com.evtanix.optimize.ColorUtil;
import com.evtanix.optimize.StockOptionStockListDismissListener;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.HideListShowEmptyTask;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.NoOpDialogClickListener;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.ShowListHideEmptyTask;
import com.evtanix.optimize.StockOptionListAdapter;
import com.evtanix.optimize.StockOptionRow;
import com.evtanix.optimize.StockOptionViewHolder;
import com.evtanix.optimize.StockQueryRunnable;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;

/**
 * The list of an option query page; its tag is the page: 3603 orders (today 22040, a range 22041),
 * 3604 deals (22042, 22043), 3606 the positions that can be exercised (22044). A tap selects a row
 * and tells the row listener (the exercise form takes the contract).
 */
public class StockOptionQueryStockList extends StockOptionPage implements AdapterView.OnItemClickListener {

    public static final int PAGE_ORDERS = 3603;
    public static final int PAGE_DEALS = 3604;
    public static final int PAGE_POSITIONS = 3606;

    /** Hears the row chosen. */
    public interface OnRowSelectedListener {
        void onRowSelected(StockOptionRow row);
    }

    /** Columns by page (ten each, in the slots of StockOptionRow). */
    private static final int[] ORDER_COLUMNS = {3951, 3950, 2109, 2127, 4043, 2126, 2128, 4063, 2140, 4061};
    private static final int[] DEAL_COLUMNS = {3951, 3950, 2109, 2129, 2201, 2142, 3617, 4063, 2140, 4061};
    private static final int[] POSITION_COLUMNS = {3951, 3950, 4091, 2129, 2124, 4085, 3617, 2147, 3955, 4061};

    private int pageId;
    private StockOptionListAdapter adapter;
    private ListView listView;
    private View emptyView;
    private int selectedPosition = -1;
    private String startDate;
    private String endDate;
    private OnRowSelectedListener rowListener;

    public StockOptionQueryStockList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initRequest() {
        pageId = Integer.parseInt(String.valueOf(getTag()));
        FRAME_ID = pageId;
        PAGE_ID = pageId == PAGE_ORDERS ? 22040 : pageId == PAGE_DEALS ? 22042 : 22044;
        listView = (ListView) findViewById(R.id.stock_option_query_list);
        emptyView = findViewById(R.id.stock_option_query_empty);
        adapter = new StockOptionListAdapter(this, null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    public static int getPageId(StockOptionQueryStockList list) {
        return list.pageId;
    }

    public static int[] getColumns(StockOptionQueryStockList list) {
        return list.pageId == PAGE_ORDERS ? ORDER_COLUMNS : list.pageId == PAGE_DEALS ? DEAL_COLUMNS : POSITION_COLUMNS;
    }

    public static StockOptionListAdapter getAdapter(StockOptionQueryStockList list) {
        return list.adapter;
    }

    public static ListView getListView(StockOptionQueryStockList list) {
        return list.listView;
    }

    public static View getEmptyView(StockOptionQueryStockList list) {
        return list.emptyView;
    }

    public static int getSelectedPosition(StockOptionQueryStockList list) {
        return list.selectedPosition;
    }

    public void setOnRowSelectedListener(OnRowSelectedListener listener) {
        this.rowListener = listener;
    }

    /** Asks for the rows of a range (yyyyMMdd); null dates: today's. */
    public void query(String start, String end) {
        startDate = start;
        endDate = end;
        requestDatas();
    }

    /** Asks for the rows again. */
    public void requestDatas() {
        if (startDate == null || endDate == null || pageId == PAGE_POSITIONS) {
            request0(FRAME_ID, PAGE_ID, "");
        } else {
            request0(FRAME_ID, PAGE_ID + 1, "ctrlcount=2\nctrlid_0=36633\nctrlvalue_0=" + startDate
                    + "\nctrlid_1=36634\nctrlvalue_1=" + endDate);
        }
    }

    @Override
    public void request() {
        requestDatas();
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            FundResponse table = (FundResponse) response;
            int[] columns = getColumns(this);
            ArrayList<StockOptionRow> rows = new ArrayList<StockOptionRow>();
            for (int r = 0; r < table.getCount(); r++) {
                StockOptionRow row = new StockOptionRow(this);
                for (int id : columns) {
                    String[] values = table.getStringArray(id);
                    int[] colors = table.getIntArray(id);
                    if (values != null && r < values.length) {
                        row.setValue(id, values[r], colors != null && r < colors.length ? colors[r] : -1);
                    }
                }
                rows.add(row);
            }
            post(new AdapterRefreshTask(this, rows));
            post(rows.isEmpty() ? new HideListShowEmptyTask(this) : new ShowListHideEmptyTask(this));
        } else if (response instanceof MessageResponse) {
            MessageResponse text = (MessageResponse) response;
            post(new StockQueryRunnable(this, text.getTitle(), text.getMessage()));
        }
    }

    /** A message of the server. */
    public static void handleQueryResult(StockOptionQueryStockList list, String title, String message) {
        new AlertDialog.Builder(list.getContext()).setTitle(title).setMessage(message)
                .setPositiveButton(list.getResources().getString(R.string.button_ok), new NoOpDialogClickListener(list))
                .setOnDismissListener(new StockOptionStockListDismissListener(list))
                .show();
    }

    /** Fills a row's views from the row, by page. */
    public static void bindView(StockOptionQueryStockList list, StockOptionViewHolder holder, StockOptionRow row) {
        Context c = list.getContext();
        int[] ids;
        TextView[] views = {StockOptionViewHolder.getNameView(holder), StockOptionViewHolder.getPriceView(holder),
            StockOptionViewHolder.getChangeView(holder), StockOptionViewHolder.getVolumeView(holder),
            StockOptionViewHolder.getAmountView(holder), StockOptionViewHolder.getOpenView(holder),
            StockOptionViewHolder.getCloseView(holder), StockOptionViewHolder.getValueView(holder),
            StockOptionViewHolder.getHighView(holder), StockOptionViewHolder.getLowView(holder)};
        if (list.pageId == PAGE_ORDERS) {
            ids = new int[] {3951, 2127, 2109, 2126, 2128, 4043, 4061, 2140, 4063, 3950};
        } else if (list.pageId == PAGE_DEALS) {
            ids = new int[] {3951, 2129, 2109, 2142, 3617, 2201, 2140, 0, 4063, 3950};
        } else {
            ids = new int[] {3951, 3617, 2129, 4091, 4085, 2147, 2124, 3950, 0, 0};
        }
        for (int i = 0; i < views.length; i++) {
            if (views[i] != null && ids[i] != 0) {
                views[i].setText(row.getValue(ids[i]));
                views[i].setTextColor(ColorUtil.getTextColor(row.getColor(ids[i]), c));
            }
        }
        TextView type = StockOptionViewHolder.getTypeView(holder);
        if (type != null) {
            String kind = row.getValue(3955);
            for (int i = 0; i < StockOptionChicangView.CHICANG_TYPE_FROM_COUNTER.length; i++) {
                if (StockOptionChicangView.CHICANG_TYPE_FROM_COUNTER[i].equals(kind)) {
                    kind = StockOptionChicangView.CHICANG_TYPE[i];
                }
            }
            type.setText(kind);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < 0 || position >= adapter.getCount()) {
            selectedPosition = -1;
            return;
        }
        selectedPosition = position;
        if (rowListener != null) {
            rowListener.onRowSelected((StockOptionRow) adapter.getItem(position));
        }
    }
}
