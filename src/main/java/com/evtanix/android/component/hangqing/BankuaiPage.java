package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.optimize.BankuaiChildClickListener;
import com.evtanix.optimize.BankuaiListAdapter;
import com.evtanix.optimize.BankuaiTabClickListener;
import com.evtanix.optimize.HangqingLabels;
import com.evtanix.optimize.QuoteData;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.HashMap;

/**
 * The sector page (板块) of the quote tab: the sector fund flow on top and the leading industry
 * and concept sectors below. A sector opens its detail (2221); "more" opens the whole sector
 * ranking (2204).
 */
public class BankuaiPage extends ExpandablePage {

    /** Market lists of the groups: industry sectors, concept sectors. */
    private static final int[] LISTS = {4081, 4082};

    /** The rows of each group (the same array as groupData). */
    public QuoteData[] blocks;
    public int nameColor;
    public int codeColor;

    private final HashMap<String, String> pageParams = new HashMap<String, String>();
    private BanKuaiFundFlowComponent fundFlow;

    public BankuaiPage(Context context) {
        super(context);
    }

    public BankuaiPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static HashMap<String, String> getPageParams(BankuaiPage page) {
        return page.pageParams;
    }

    @Override
    protected void initPage() {
        groupData = new QuoteData[LISTS.length];
        blocks = groupData;
        groupIds = LISTS.clone();
        groupExpanded = new boolean[] {true, true};
        groupLoaded = new boolean[LISTS.length];
        BankuaiChildClickListener childListener = new BankuaiChildClickListener(this);
        pageAdapter = new BankuaiListAdapter(this, childListener);
        listView.setOnChildClickListener(childListener);
        fundFlow = (BanKuaiFundFlowComponent) findViewById(R.id.bankuai_fundflow);
    }

    @Override
    protected void initTheme() {
        super.initTheme();
        nameColor = nameTextColor;
        codeColor = codeTextColor;
    }

    /** Binds the label bar of a group (label set 2 of HangqingLabels). */
    public void bindGroupHeader(View bar, int labelIndex, int groupPosition, boolean foldable) {
        initLabelBar(bar, labelIndex, groupPosition, foldable);
    }

    /** Binds the "more" part of a group's label bar. */
    public void bindGroupTitle(View bar, int groupPosition, boolean showMore) {
        initMoreClick(bar, groupPosition, showMore);
    }

    @Override
    protected void onGroupClick(View v, int index, boolean leftState) {
        if (!leftState) {
            new BankuaiTabClickListener(this, index, HangqingLabels.labels[2][index]).onClick(v);
        }
    }

    @Override
    protected boolean hasGroupHeader() {
        return fundFlow != null;
    }

    @Override
    protected boolean hasGroupFooter() {
        return false;
    }

    @Override
    protected boolean needRequestData() {
        return true;
    }

    /** The header is the sector fund flow. */
    @Override
    protected void requestHeader() {
        BanKuaiFundFlowComponent.reloadData(fundFlow);
    }

    @Override
    protected void removeRequest() {
        super.removeRequest();
        if (fundFlow != null) {
            fundFlow.removeRequest();
        }
    }
}
