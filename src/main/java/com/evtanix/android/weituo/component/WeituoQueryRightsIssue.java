package com.evtanix.android.weituo.component;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;

import com.evtanix.android.component.ColumnDragableListView;
import com.evtanix.android.component.DragableListViewItemExtWeiTuo;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RightsIssueHandler;
import com.evtanix.optimize.RightsIssueTableModel;
import com.evtanix.optimize.SimpleListAdapter;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 配股查询 (frame 3913, page_query_rights_issue): the rights issues of the stocks the account
 * holds (2604/22450: 2102 code, 2103 name, 2123 ratio, 2127 price, 2125 shares held, 36710 shares
 * that can be subscribed, 36711 subscription period).
 */
public class WeituoQueryRightsIssue extends WeituoTablePage {

    public static final int FRAME = 2604;
    public static final int PAGE_RIGHTS = 22450;

    /** code, name, ratio, price, held, allotted, period */
    private static final int[] COLUMN_IDS = {2102, 2103, 2123, 2127, 2125, 36710, 36711};

    private final RightsIssueHandler handler = new RightsIssueHandler(this);
    private RightsIssueTableModel pageHelper;

    public WeituoQueryRightsIssue(Context context) {
        super(context);
    }

    public WeituoQueryRightsIssue(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static String[] getColumnTitles(WeituoQueryRightsIssue page) {
        return page.getResources().getStringArray(R.array.rights_issue_headers);
    }

    /** The column ids. */
    public static int[] getColumnWidths(WeituoQueryRightsIssue page) {
        return COLUMN_IDS;
    }

    public static RightsIssueTableModel getPageHelper(WeituoQueryRightsIssue page) {
        return page.pageHelper;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        FRAME_ID = FRAME;
        PAGE_ID = PAGE_RIGHTS;
        simpleListAdapter = new SimpleListAdapter(this);
        listview = (ColumnDragableListView) findViewById(R.id.dragable_listview);
        listview.setAdapter(simpleListAdapter);
        listview.setOnScrollListener(this);
        listview.setOnItemClickListener(this);
        listview.setDragableListViewTouchListener(this);
        header = (DragableListViewItemExtWeiTuo) findViewById(R.id.dragable_listview_header);
        header.setSortable(false);
        header.setMhandler(uiHandler);
        pageHelper = new RightsIssueTableModel(this);
        model = pageHelper;
        header.setModel(pageHelper);
        header.setValues(getColumnTitles(this), COLUMN_IDS);
    }

    @Override
    public PageViewState getTitleStruct() {
        PageViewState state = new PageViewState();
        state.setTitle(getResources().getString(R.string.rights_issue_title));
        return state;
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            handler.obtainMessage(1, response).sendToTarget();
        } else if (response instanceof MessageResponse) {
            Message msg = handler.obtainMessage(2, response);
            handler.sendMessage(msg);
        }
    }
}
