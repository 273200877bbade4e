package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.evtanix.optimize.MarketRuntimeParam;
import com.evtanix.optimize.MeiGuChildClickListener;
import com.evtanix.optimize.MeiGuClickListener;
import com.evtanix.optimize.MeiGuListAdapter;
import com.evtanix.optimize.MeiGuMessageHandler;
import com.evtanix.optimize.MeiGuRefreshTask;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestPacket;

/**
 * The US stock page: the rankings of the US stocks (the Chinese companies up and down, the most
 * traded US stocks), shown like the Shanghai/Shenzhen page with a US logo on each row.
 */
public class MeiGuPage extends HushenPage {

    /** The market lists of the groups: the Chinese companies (twice), all US stocks. */
    private static final int[] LISTS = {4083, 4083, 4080};

    private static final int[] MEIGU_FIELDS = {34818, 34818, 19};
    private static final int[] MEIGU_ORDERS = {1, 0, 1};
    /** The US table's board of each group. */
    private static final int[] BOARDS = {350, 351, 330};
    /** The frame of the US table. */
    static final int FRAME_US_TABLE = 2277;

    public MeiGuPage(Context context) {
        super(context);
    }

    public MeiGuPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static Handler getHandler(MeiGuPage page) {
        return page.handler;
    }

    @Override
    protected void onFinishInflate() {
        marketType = 2;
        super.onFinishInflate();
    }

    @Override
    protected Handler createHandler() {
        return new MeiGuMessageHandler(this);
    }

    @Override
    protected Runnable createRefreshTask() {
        return new MeiGuRefreshTask(this);
    }

    @Override
    protected BaseExpandableListAdapter createAdapter() {
        return new MeiGuListAdapter(this);
    }

    @Override
    protected ExpandableListView.OnChildClickListener createChildClickListener() {
        return new MeiGuChildClickListener(this);
    }

    @Override
    protected View.OnClickListener createGroupClickListener(String name, int group) {
        return new MeiGuClickListener(this, true, group);
    }

    /** "More" of a group opens its board of the US table: key market id + sort id (350, 351, 330). */
    @Override
    protected View.OnClickListener createMoreClickListener(int group) {
        final int board = BOARDS[group];
        return new View.OnClickListener() {
            public void onClick(View v) {
                RequestPacket request = new RequestPacket(1, FRAME_US_TABLE);
                request.setParam(new MarketRuntimeParam(board / 10, board % 10));
                RequestDispatcher.submitTask(request);
            }
        };
    }

    @Override
    protected int[] getFields() {
        return MEIGU_FIELDS;
    }

    @Override
    protected int[] getOrders() {
        return MEIGU_ORDERS;
    }

    @Override
    protected int getListId(int group) {
        return LISTS[group];
    }

    @Override
    protected int getLabelIndex() {
        return 4;
    }
}
