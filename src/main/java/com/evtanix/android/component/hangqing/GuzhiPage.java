package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.optimize.GuzhiListAdapter;
import com.evtanix.optimize.QuoteData;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;

import java.util.HashMap;

/**
 * The index page (股指) of the quote tab: groups of indices shown as grids of up to nine cells
 * (domestic, other, FTSE A50, index futures; the settings guzhi_qita_isneed, guzhi_fushiA50_isneed
 * and guzhi_future_isneed hide groups). A cell opens the index's page; "more" opens the whole list
 * as a table.
 */
public class GuzhiPage extends ExpandablePage {

    /** Market lists of the groups. */
    private static final int[] LISTS = {4057, 4058, 4058, 4076};
    /** The frame of the full list of each group ("more"). */
    private static final int[] MORE_FRAMES = {2202, 2202, 2202, 2274};
    static final int CELLS = 9;

    private final HashMap<String, String> clickParams = new HashMap<String, String>();

    public GuzhiPage(Context context) {
        super(context);
    }

    public GuzhiPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static HashMap<String, String> getClickParams(GuzhiPage page) {
        return page.clickParams;
    }

    @Override
    protected void initPage() {
        groupData = new QuoteData[LISTS.length];
        groupIds = LISTS.clone();
        groupExpanded = new boolean[LISTS.length];
        groupLoaded = new boolean[LISTS.length];
        for (int i = 0; i < LISTS.length; i++) {
            groupExpanded[i] = !isHidden(i);
        }
        pageAdapter = new GuzhiListAdapter(this);
    }

    /** Groups 1, 2 and 3 are hidden by their settings (as the adapter shows them). */
    private boolean isHidden(int group) {
        switch (group) {
        case 1:
            return RequestDispatcher.getSettings().getInt("guzhi_qita_isneed", 0) == 10000;
        case 2:
            return RequestDispatcher.getSettings().getInt("guzhi_fushiA50_isneed", 10000) == 10000;
        case 3:
            return RequestDispatcher.getSettings().getInt("guzhi_future_isneed", 0) == 10000;
        default:
            return false;
        }
    }

    @Override
    protected int getGroupRowCount(int group) {
        return CELLS;
    }

    /** Index groups keep the list order; only the futures group is ranked. */
    @Override
    protected String getGroupRequestText(int group) {
        if (group == 3) {
            return super.getGroupRequestText(group);
        }
        return "startrow=0\nrowcount=" + CELLS;
    }

    @Override
    protected boolean hasGroupHeader() {
        return false;
    }

    @Override
    protected boolean hasGroupFooter() {
        return false;
    }

    @Override
    protected boolean needRequestData() {
        return true;
    }

    /** "More" of a group opens its whole list. */
    @Override
    protected void onGroupClick(View v, int index, boolean leftState) {
        if (leftState) {
            return;
        }
        RequestPacket request = new RequestPacket(1, MORE_FRAMES[index]);
        request.setParam(new RuntimeParam(40, Integer.valueOf(groupIds[index])));
        RequestDispatcher.submitTask(request);
    }
}
