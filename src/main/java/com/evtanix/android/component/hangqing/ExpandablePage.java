package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.HangqingLabels;
import com.evtanix.optimize.Logger;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.QuoteData;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.VisibilityListener;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Base of the market pages made of groups in an expandable list (index groups, HGT groups, the
 * other-markets buttons): each group has a label bar (hangqing_label_bar) and, while expanded,
 * the rows of its market list. A group's rows come from the market list of {@link #groupIds}:
 * request frame = that id, page = the group's position, text
 * "sortorder=..\nsortid=..\nstartrow=0\nrowcount=..", answered with a table whose rows become
 * {@link #groupData}. A page made of static content turns the requests off
 * ({@link #needRequestData()}).
 */
public abstract class ExpandablePage extends LinearLayout implements ComponentContainer, ComponentLifecycle,
        DataReceiver, ExpandableListView.OnGroupClickListener {

    /** Default rows a group asks for. */
    protected static final int DEFAULT_ROWS = 10;
    /** Default sort: the rise percent, descending. */
    protected static final int DEFAULT_SORT_ID = 34818;
    protected static final int SORT_DESCENDING = 1;

    protected ExpandableListView listView;
    protected BaseExpandableListAdapter pageAdapter;
    /** The rows of each group, null until its reply came. */
    public QuoteData[] groupData;
    /** The market list id each group shows. */
    protected int[] groupIds;
    protected boolean[] groupExpanded;
    protected boolean[] groupLoaded;
    /** The label of each group, taken from {@link HangqingLabels} when its bar is bound. */
    public String[] groupLabels;

    protected int buttonBackgroundRes;
    protected int textColor;
    protected int attentionDrawableRes;
    public int cellBackgroundRes;
    public int dividerColor;
    public int nameTextColor;
    public int codeTextColor;

    /** Told when the page shows, e.g. the quote tab's navigation bar. */
    protected VisibilityListener visibilityListener;
    /** The group to scroll to when the page shows, -1 for none. */
    protected int selectedIndex = -1;
    /** Statistics tag of the page in the quote tab. */
    protected String naviTag;

    protected final Handler uiHandler = new Handler(Looper.getMainLooper());

    public ExpandablePage(Context context) {
        super(context);
    }

    public ExpandablePage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandablePage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        listView = (ExpandableListView) findViewById(R.id.expandable_list);
        initTheme();
        initPage();
        if (groupData == null) {
            groupData = new QuoteData[0];
        }
        if (groupLabels == null) {
            groupLabels = new String[groupData.length];
        }
        if (groupExpanded == null) {
            groupExpanded = new boolean[groupData.length];
        }
        if (groupLoaded == null) {
            groupLoaded = new boolean[groupData.length];
        }
        if (listView != null) {
            listView.setGroupIndicator(null);
            listView.setOnGroupClickListener(this);
            if (pageAdapter != null) {
                listView.setAdapter(pageAdapter);
                for (int i = 0; i < groupExpanded.length; i++) {
                    if (groupExpanded[i] || !needRequestData()) {
                        groupExpanded[i] = true;
                        listView.expandGroup(i);
                    }
                }
            }
        }
    }

    /** Creates the adapter and the group arrays. */
    protected abstract void initPage();

    /** Whether the list shows a header view above the groups. */
    protected abstract boolean hasGroupHeader();

    /** Whether the list shows a footer view below the groups. */
    protected abstract boolean hasGroupFooter();

    /** Whether the groups load rows from the server. */
    protected abstract boolean needRequestData();

    /** Asks for the rows of every expanded group. */
    protected void sendPageRequest() {
        requestData(false, true);
    }

    /** Stops the replies of the page (it left the front). */
    protected void removeRequest() {
        RequestRegistry.unregister(this);
    }

    /**
     * Sends the requests of the expanded groups.
     *
     * @param isReLoad also the groups already loaded
     * @param isFlushHeader also the header (pages with a header view refresh it)
     */
    protected void requestData(boolean isReLoad, boolean isFlushHeader) {
        if (isFlushHeader && hasGroupHeader()) {
            requestHeader();
        }
        if (groupIds == null) {
            return;
        }
        for (int i = 0; i < groupData.length && i < groupIds.length; i++) {
            if (groupExpanded[i] && (isReLoad || !groupLoaded[i] || groupData[i] == null)) {
                requestGroup(i);
            }
        }
    }

    /** Asks for the data of the header view of a page that has one. */
    protected void requestHeader() {
    }

    /** Sends the request of one group. */
    protected void requestGroup(int group) {
        int instanceId;
        try {
            instanceId = RequestRegistry.getInstanceId(this);
        } catch (RequestException e) {
            Logger.logError("ExpandablePage", e.getMessage());
            return;
        }
        RequestDispatcher.sendRequestDefault(groupIds[group], group, instanceId, getGroupRequestText(group));
    }

    /** The request text of a group's rows. */
    protected String getGroupRequestText(int group) {
        return "sortorder=" + SORT_DESCENDING + "\nsortid=" + DEFAULT_SORT_ID + "\nstartrow=0\nrowcount="
                + getGroupRowCount(group);
    }

    protected int getGroupRowCount(int group) {
        return DEFAULT_ROWS;
    }

    /** A header of a group was tapped (the left part, or the "more" part when leftState is false). */
    protected abstract void onGroupClick(View v, int index, boolean leftState);

    /** Shows a message of the page (a request the page could not do). */
    public void notifyMessage(String message) {
    }

    @Override
    public void request() {
        if (needRequestData()) {
            sendPageRequest();
        }
    }

    @Override
    public void receive(Response response) {
        if (!(response instanceof FundResponse)) {
            return;
        }
        final int group = response.getPageId();
        if (groupData == null || group < 0 || group >= groupData.length) {
            return;
        }
        final QuoteData data = toQuoteData((FundResponse) response);
        uiHandler.post(new Runnable() {
            public void run() {
                groupData[group] = data;
                groupLoaded[group] = true;
                if (pageAdapter != null) {
                    pageAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /** The rows of a table reply as a QuoteData (all rows visible). */
    public static QuoteData toQuoteData(FundResponse table) {
        QuoteData data = new QuoteData();
        int[] ids = table.getIds();
        int rows = table.getCount();
        data.fieldIds = ids != null ? ids : new int[0];
        data.values = new String[rows][data.fieldIds.length];
        data.trends = new int[rows][data.fieldIds.length];
        for (int c = 0; c < data.fieldIds.length; c++) {
            String[] texts = table.getStringArray(data.fieldIds[c]);
            int[] colors = table.getIntArray(data.fieldIds[c]);
            for (int r = 0; r < rows; r++) {
                data.values[r][c] = texts != null && r < texts.length ? texts[r] : null;
                data.trends[r][c] = colors != null && r < colors.length ? colors[r] : -1;
            }
        }
        data.rowCount = rows;
        data.count = rows;
        data.total = table.getTotalCount();
        return data;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        toggleGroup(groupPosition);
        onGroupClick(v, groupPosition, true);
        return true;
    }

    /** Expands or collapses a group; an expanded group that has no rows yet asks for them. */
    protected void toggleGroup(int group) {
        if (group < 0 || group >= groupExpanded.length) {
            return;
        }
        groupExpanded[group] = !groupExpanded[group];
        if (groupExpanded[group]) {
            listView.expandGroup(group);
            if (needRequestData() && !groupLoaded[group]) {
                requestGroup(group);
            }
        } else {
            listView.collapseGroup(group);
        }
    }

    /**
     * Fills a group's label bar: the label of the group from HangqingLabels.labels[labelIndex],
     * the text colour and the arrow (shown when the group can fold).
     */
    public void initLabelBar(View bar, int labelIndex, int groupPosition, boolean foldable) {
        String label = null;
        if (labelIndex >= 0 && labelIndex < HangqingLabels.labels.length
                && groupPosition < HangqingLabels.labels[labelIndex].length) {
            label = HangqingLabels.labels[labelIndex][groupPosition];
        }
        if (groupLabels != null && groupPosition < groupLabels.length) {
            groupLabels[groupPosition] = label;
        }
        bar.setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.global_bg));
        TextView title = (TextView) bar.findViewById(R.id.title);
        if (title != null) {
            title.setText(label);
            title.setTextColor(textColor);
        }
        ImageView arrow = (ImageView) bar.findViewById(R.id.arrow);
        if (arrow != null) {
            if (foldable) {
                boolean expanded = groupExpanded != null && groupPosition < groupExpanded.length
                        && groupExpanded[groupPosition];
                arrow.setImageResource(expanded ? R.drawable.jiaoyi_login_arrow_down : R.drawable.arrow_right);
                arrow.setVisibility(View.VISIBLE);
            } else {
                arrow.setVisibility(View.GONE);
            }
        }
        View more = bar.findViewById(R.id.more);
        if (more != null) {
            more.setVisibility(View.GONE);
        }
    }

    /** Shows the "more" part of a label bar; tapping it calls onGroupClick(v, group, false). */
    public void initMoreClick(View bar, final int groupPosition, boolean showMore) {
        View more = bar.findViewById(R.id.more);
        if (more == null) {
            return;
        }
        more.setVisibility(showMore ? View.VISIBLE : View.GONE);
        if (more instanceof TextView) {
            ((TextView) more).setTextColor(textColor);
        }
        more.setOnClickListener(showMore ? new View.OnClickListener() {
            public void onClick(View v) {
                onGroupClick(v, groupPosition, false);
            }
        } : null);
    }

    /** Reads the colours and backgrounds of the current theme. */
    protected void initTheme() {
        Context c = getContext();
        textColor = ResourceUtil.getColor(c, R.color.text_dark_color);
        nameTextColor = textColor;
        codeTextColor = ResourceUtil.getColor(c, R.color.hangqing_table_stockcode_color);
        dividerColor = ResourceUtil.getColor(c, R.color.list_divide_color);
        cellBackgroundRes = ResourceUtil.getDrawableRes(c, R.drawable.list_item_backgroud);
        buttonBackgroundRes = ResourceUtil.getDrawableRes(c, R.drawable.hangqing_qita_button_bg);
        attentionDrawableRes = ResourceUtil.getDrawableRes(c, R.drawable.attention);
        setBackgroundColor(ResourceUtil.getColor(c, R.color.global_bg));
        if (listView != null) {
            listView.setBackgroundColor(ResourceUtil.getColor(c, R.color.global_bg));
        }
        if (pageAdapter != null) {
            pageAdapter.notifyDataSetChanged();
        }
    }


    public void onForeground() {
        initTheme();
        if (visibilityListener != null) {
            visibilityListener.visibleChanged(true);
        }
    }

    public void onBackground() {
        removeRequest();
    }

    public void onRemove() {
        removeRequest();
    }

    public void onPageFinishInflate() {
    }

    public void parseRuntimeParam(com.evtanix.optimize.RuntimeParam param) {
    }

    public void onActivity() {
    }

    public void lock() {
    }

    public void unlock() {
    }

    @Override
    public PageViewState getTitleStruct() {
        return null;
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
