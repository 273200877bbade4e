package com.evtanix.android.component.hangqing;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.evtanix.android.component.ColumnDragableTable;
import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.MarketRow;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.SortStateData;
import com.evtanix.optimize.TableDataCollect;
import com.evtanix.optimize.TitleBarFactory;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The ranking table of a market list (frame 2203 with RuntimeParam(40, list id) from the other
 * markets page, 2204 with 4081/4082 from the sector page): every row of the list, sortable by
 * a column header or by the title bar's sort menu (rise, fall, amount, turnover).
 */
public class HangQingMarketTable extends ColumnDragableTable implements ComponentContainer {

    static final int[] COLUMNS = {55, 10, 34818, 34821, 19, 13, 34312, 4};
    /** Names of the lists the table opens with. */
    static final int[] LIST_IDS = {4060, 4061, 4062, 4063, 4064, 4065, 4066, 4067, 4068, 4069, 4070, 4071,
        4072, 4073, 4074, 4075, 4076, 4077, 4078, 4079, 4080, 4081, 4082, 4093, 4094};
    static final String[] LIST_NAMES = {"深圳A股", "深圳B股", "上海A股", "上海B股", "退市整理", "风险警示", "中小板",
        "创业板", "三板A股", "三板B股", "沪深债券", "深圳债券", "上海债券", "封闭基金", "深圳基金", "上海基金", "国内期货",
        "国外期货", "外汇", "港股", "美股", "行业板块", "概念板块", "股转挂牌", "开放式基金"};

    private int listId = 4060;
    private String title = LIST_NAMES[0];
    /** The title view (the title bar takes it before the page's parameter arrives). */
    private TextView titleView;
    private final String[] columnNames;
    /** The sort menu. */
    private final List<MarketRow> sortRows = new ArrayList<MarketRow>();

    public HangQingMarketTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        columnNames = context.getResources().getStringArray(R.array.market_table_columns);
        String[] names = context.getResources().getStringArray(R.array.market_table_sorts);
        int[] keys = {34818, 34818, 19, 34312};
        int[] orders = {1, 0, 1, 1};
        for (int i = 0; i < names.length && i < keys.length; i++) {
            MarketRow row = new MarketRow(this);
            row.name = names[i];
            row.sortKey = keys[i];
            row.sortOrder = orders[i];
            sortRows.add(row);
        }
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        super.parseRuntimeParam(param);
        if (param != null && param.getValueType() == 40 && param.getValue() instanceof Integer) {
            listId = (Integer) param.getValue();
            title = String.valueOf(listId);
            for (int i = 0; i < LIST_IDS.length; i++) {
                if (LIST_IDS[i] == listId) {
                    title = LIST_NAMES[i];
                }
            }
            if (titleView != null) {
                titleView.setText(title);
            }
        }
    }

    /** The sort of this list: the one chosen before, else the rise descending. */
    private SortStateData sortState() {
        SortStateData state = getSortStateData(listId);
        if (state == null) {
            state = new SortStateData(1, 34818, columnNames[2], "sortorder=1\nsortid=34818");
            addFrameSortData(listId, state);
        }
        return state;
    }

    /** Sorts the list by a menu row and asks again. */
    void applySort(MarketRow row) {
        addFrameSortData(listId, new SortStateData(row.sortOrder, row.sortKey, row.name,
                "sortorder=" + row.sortOrder + "\nsortid=" + row.sortKey));
        dataSetChanged();
    }

    private void showSortMenu() {
        String[] names = new String[sortRows.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = sortRows.get(i).name;
        }
        new AlertDialog.Builder(getContext()).setTitle(R.string.market_table_sort_title)
                .setItems(names, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        applySort(sortRows.get(which));
                    }
                }).show();
    }

    /** Nothing besides the sort, the rows and the columns, which the table sends itself. */
    @Override
    public String getExtrRequestStr(boolean isFullRequest) {
        return null;
    }

    @Override
    public TableDataCollect getBaseDataCollect() {
        SortStateData state = sortState();
        return new TableDataCollect(this, listId, state.getSortId(), state.getSortId(), state.getSortOrder(),
                COLUMNS, columnNames);
    }

    @Override
    public View getFooterView() {
        return null;
    }

    @Override
    public PageViewState getTitleStruct() {
        PageViewState state = new PageViewState();
        titleView = (TextView) TitleBarFactory.createTitleView(getContext(), title);
        state.setCenterView(titleView);
        state.setRightView(TitleBarFactory.createTextButton(getContext(),
                getResources().getString(R.string.market_table_sort_title), 1, new View.OnClickListener() {
                    public void onClick(View v) {
                        showSortMenu();
                    }
                }));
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
}
