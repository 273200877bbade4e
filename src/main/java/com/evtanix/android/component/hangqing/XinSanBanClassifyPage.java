package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.evtanix.optimize.ClassifyChildClickListener;
import com.evtanix.optimize.ClassifyClickListener;
import com.evtanix.optimize.ClassifyPageAdapter;
import com.evtanix.optimize.QuoteData;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The NEEQ (新三板) page: its indices on top (XinSanBanGuZhiView) and the rankings of the market
 * maker and the agreement transfer lists below. It works like the Shanghai/Shenzhen page; its rows
 * also carry the security type (field 34338) into the stock list.
 */
public class XinSanBanClassifyPage extends HushenPage {

    /** Market lists of the groups: market maker transfer, agreement transfer. */
    private static final int[] LISTS = {4068, 4069};
    private static final int[] XSB_FIELDS = {34818, 34818};
    private static final int[] XSB_ORDERS = {1, 1};

    /** The rows of each group (the same array as quoteGroups). */
    public QuoteData[] quoteDataArray;
    public int nameTextColor;
    public int codeTextColor;
    private XinSanBanGuZhiView guzhiView;

    public XinSanBanClassifyPage(Context context) {
        super(context);
    }

    public XinSanBanClassifyPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        quoteDataArray = quoteGroups;
        guzhiView = (XinSanBanGuZhiView) findViewById(R.id.xsb_guzhi);
    }

    @Override
    public void request() {
        super.request();
        if (guzhiView != null) {
            guzhiView.request();
        }
    }

    @Override
    public void onBackground() {
        super.onBackground();
        if (guzhiView != null) {
            RequestRegistry.unregister(guzhiView);
        }
    }

    @Override
    protected void initTheme() {
        super.initTheme();
        nameTextColor = nameColor;
        codeTextColor = codeColor;
    }

    @Override
    protected BaseExpandableListAdapter createAdapter() {
        return new ClassifyPageAdapter(this);
    }

    @Override
    protected ExpandableListView.OnChildClickListener createChildClickListener() {
        return new ClassifyChildClickListener(this);
    }

    @Override
    protected View.OnClickListener createGroupClickListener(String name, int group) {
        return new ClassifyClickListener(this, true, group);
    }

    @Override
    protected int[] getFields() {
        return XSB_FIELDS;
    }

    @Override
    protected int[] getOrders() {
        return XSB_ORDERS;
    }

    @Override
    protected int getListId(int group) {
        return LISTS[group];
    }

    @Override
    protected int getLabelIndex() {
        return 5;
    }

    public String getRiseText(QuoteData data, int group, int row) {
        return getRiseValue(data, group, row);
    }

    public int getRiseColor(QuoteData data, int group, int row) {
        return getRiseFlag(data, group, row);
    }

    public View getLabelView(int group, boolean isExpanded, View view, ViewGroup parent) {
        return getGroupLabelView(group, isExpanded, view, parent);
    }

    /** A group's label was tapped: fold or unfold it. */
    public void onLabelClick(int group) {
        selectGroup(group);
    }
}
