package com.evtanix.android.component.hangqing;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;

import com.evtanix.android.component.ColumnDragableTable;
import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.SortStateData;
import com.evtanix.optimize.TableDataCollect;
import com.evtanix.optimize.TitleBarFactory;
import com.evtanix.optimize.XinSanBanRefreshTask;
import com.evtanix.optimize.XinSanBanRow;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The whole table of a NEEQ (新三板) list (market making 4068 or agreement transfer 4069, as
 * RuntimeParam(40, list id)), sortable by column or by the sort menu, and refreshed every
 * {@link #REFRESH_MS} while shown.
 */
public class HangQingXinSanBanTable extends ColumnDragableTable implements ComponentContainer {

    static final int[] COLUMNS = {55, 10, 34818, 34821, 19, 13, 34338, 4};
    static final long REFRESH_MS = 10000L;

    private int listId = 4068;
    private final String[] columnNames;
    private final List<XinSanBanRow> sortRows = new ArrayList<XinSanBanRow>();
    private boolean foreground;
    private final XinSanBanRefreshTask refreshTask = new XinSanBanRefreshTask(this);

    public HangQingXinSanBanTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        columnNames = context.getResources().getStringArray(R.array.xinsanban_table_columns);
        String[] names = context.getResources().getStringArray(R.array.market_table_sorts);
        int[] keys = {34818, 34818, 19, 34312};
        int[] orders = {1, 0, 1, 1};
        for (int i = 0; i < names.length && i < keys.length; i++) {
            XinSanBanRow row = new XinSanBanRow(this);
            row.name = names[i];
            row.sortKey = keys[i];
            row.sortOrder = orders[i];
            sortRows.add(row);
        }
    }

    /** Asks for the rows again and plans the next refresh while the table is shown. */
    public static void refresh(HangQingXinSanBanTable table) {
        table.removeCallbacks(table.refreshTask);
        if (table.foreground) {
            table.dataSetChanged();
            table.postDelayed(table.refreshTask, REFRESH_MS);
        }
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        super.parseRuntimeParam(param);
        if (param != null && param.getValueType() == 40 && param.getValue() instanceof Integer) {
            listId = (Integer) param.getValue();
        }
    }

    private SortStateData sortState() {
        SortStateData state = getSortStateData(listId);
        if (state == null) {
            state = new SortStateData(1, 34818, columnNames[2], "sortorder=1\nsortid=34818");
            addFrameSortData(listId, state);
        }
        return state;
    }

    private void showSortMenu() {
        String[] names = new String[sortRows.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = sortRows.get(i).name;
        }
        new AlertDialog.Builder(getContext()).setTitle(R.string.market_table_sort_title)
                .setItems(names, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        XinSanBanRow row = sortRows.get(which);
                        addFrameSortData(listId, new SortStateData(row.sortOrder, row.sortKey, row.name,
                                "sortorder=" + row.sortOrder + "\nsortid=" + row.sortKey));
                        dataSetChanged();
                    }
                }).show();
    }

    @Override
    public void onForeground() {
        super.onForeground();
        foreground = true;
        postDelayed(refreshTask, REFRESH_MS);
    }

    @Override
    public void onBackground() {
        super.onBackground();
        foreground = false;
        removeCallbacks(refreshTask);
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
        state.setCenterView(TitleBarFactory.createTitleView(getContext(),
                getResources().getString(listId == 4069 ? R.string.xinsanban_xieyi : R.string.xinsanban_zuoshi)));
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
