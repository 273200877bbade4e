/*
 * Supplies a ColumnDragableTable with what it needs to build its quote request and rows: twenty
 * column ids, eight rows, request and market type 4001, header titles from a string-array
 * resource, and a title bar with only the default right view. Each time a data collector is asked
 * for, getBaseDataCollect turns on header sorting, takes the market type from the current page
 * state when there is one, and registers a default sort state under frameId unless one already
 * exists. frameId starts at 0x1000 and is replaced by a runtime parameter of value type 40, so
 * that parameter must arrive before the first collector is built for the sort state to be stored
 * under the right key.
 */
package com.evtanix.android.component.hangqing.qiquan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;

import com.evtanix.android.component.ColumnDragableTable;
import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.CurrentPage;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.SortStateData;
import com.evtanix.optimize.TableDataCollect;
import com.evtanix.optimize.TitleBarFactory;
import com.evtanix.plat.android.HongtaSecurity.R;

public class HangQingGeGuQiQuanBiaoDiQuan extends ColumnDragableTable implements ComponentContainer {
    public HangQingGeGuQiQuanBiaoDiQuan(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Instance field initializers run before this line, so the null initializer of
        // headerTitles does not overwrite the loaded array.
        headerTitles = context.getResources().getStringArray(R.array.gegu_qiquan_table_header);
    }

    @Override
    public void parseRuntimeParam(RuntimeParam data) {
        // The superclass handles the parameter first; only a value of type 40 is read here, as the
        // Integer frame id that keys this table's sort state.
        super.parseRuntimeParam(data);
        if (data != null && data.getValueType() == 40) {
            frameId = (Integer)data.getValue();
        }
    }

    /** An underlying opens the T quote of its options, whose label steps through the underlyings listed here. */
    @Override
    protected int getItemFrameId() {
        return 4002;
    }

    private void setupSortState() {
        setHeaderSortAble(true);
        CurrentPage activityHost = RequestDispatcher.getActivityHost();
        if (RequestDispatcher.getPageState() != null) {
            marketType = RequestDispatcher.getPageState().getMarketType();
        }
    }

    @Override
    public String getExtrRequestStr(boolean isSortRequest) {
        return null;
    }

    /**
     * An existing sort state for this frame is left untouched, so a sort the user picked survives
     * each rebuild of the collector. The constructor takes the sort order before the column, the
     * reverse of this method's order, and the text repeats both values (order 0, column 34818), so
     * changing the arguments also means changing that string.
     */
    private void ensureSortData(int stockListColumn, int stockListSort) {
        SortStateData sortStateData = ColumnDragableTable.getSortStateData(frameId);
        if (sortStateData == null) {
            // create new sort state data
            SortStateData newData = new SortStateData(stockListSort, stockListColumn, null, "sortorder=0\nsortid=34818");
            ColumnDragableTable.addFrameSortData(frameId, newData);
        }
    }

    @Override
    public TableDataCollect getBaseDataCollect() {
        setupSortState();
        ensureSortData(34818, 0);
        return new TableDataCollect(this, frameId, requestType, marketType, rowCount, columnIds, headerTitles);
    }

    @Override
    public View getFooterView() {
        return null;
    }

    @Override
    public PageViewState getTitleStruct() {
        PageViewState viewState = new PageViewState();
        viewState.setRightView(TitleBarFactory.createDefaultRightView(getContext()));
        return viewState;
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

    private final int[] columnIds = { 55, 10, 34818, 34821, 48, 34370, 13, 34312, 34311, 49, 7, 6, 8, 9, 34304, 34305, 53, 34819, 34307, 4 };

    private String[] headerTitles = null;

    /**
     * Key for this table's sort state when no type-40 parameter sets another.
     */
    private int frameId = 0x1000;

    private int marketType = 4001;

    private int rowCount = 8;

    private int requestType = 4001;

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }
}
