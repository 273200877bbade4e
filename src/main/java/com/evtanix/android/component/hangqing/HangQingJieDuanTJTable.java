package com.evtanix.android.component.hangqing;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;

import com.evtanix.android.component.ColumnDragableTable;
import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.SortStateData;
import com.evtanix.optimize.StageTjHolder;
import com.evtanix.optimize.TableDataCollect;
import com.evtanix.optimize.TitleBarFactory;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Stage statistics (阶段统计, frame 2236): the A shares ranked by their change over the last N
 * trading days (5, 10, 20 or 60, chosen in the title bar), with the stage's high and low. A text
 * reply of the server (e.g. too few days of history) is shown in a dialog; closing it asks for
 * the table again.
 */
public class HangQingJieDuanTJTable extends ColumnDragableTable implements ComponentContainer {

    static final int FRAME_STAGE = 2236;
    /** name, price, today's rise, stage rise, stage high, stage low, code */
    static final int[] COLUMNS = {55, 10, 34818, 34360, 34361, 34362, 4};
    static final int[] PERIODS = {5, 10, 20, 60};

    private int period = PERIODS[0];
    private final String[] columnNames;

    public HangQingJieDuanTJTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        columnNames = context.getResources().getStringArray(R.array.jieduantj_table_columns);
    }

    /** The stage length (days) the table asks for, which a refresh of frame 2236 keeps. */
    public static int getRequestArgument(HangQingJieDuanTJTable table) {
        return table.period;
    }

    @Override
    public void receive(Response response) {
        if (response instanceof MessageResponse) {
            MessageResponse text = (MessageResponse) response;
            post(new StageTjHolder(this, text.getTitle(), text.getContent()));
            return;
        }
        super.receive(response);
    }

    private void choosePeriod() {
        String[] names = new String[PERIODS.length];
        for (int i = 0; i < PERIODS.length; i++) {
            names[i] = getResources().getString(R.string.jieduantj_period, PERIODS[i]);
        }
        new AlertDialog.Builder(getContext()).setTitle(R.string.jieduantj_title)
                .setItems(names, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        period = PERIODS[which];
                        dataSetChanged();
                    }
                }).show();
    }

    /** The stage length; the table adds the sort, the rows and the columns itself. */
    @Override
    public String getExtrRequestStr(boolean isFullRequest) {
        return "period=" + period;
    }

    @Override
    public TableDataCollect getBaseDataCollect() {
        SortStateData state = getSortStateData(FRAME_STAGE);
        if (state == null) {
            state = new SortStateData(1, 34360, columnNames[3], "sortorder=1\nsortid=34360");
            addFrameSortData(FRAME_STAGE, state);
        }
        return new TableDataCollect(this, FRAME_STAGE, state.getSortId(), state.getSortId(), state.getSortOrder(),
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
                getResources().getString(R.string.jieduantj_title)));
        state.setRightView(TitleBarFactory.createTextButton(getContext(),
                getResources().getString(R.string.jieduantj_period, period), 1, new View.OnClickListener() {
                    public void onClick(View v) {
                        choosePeriod();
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
