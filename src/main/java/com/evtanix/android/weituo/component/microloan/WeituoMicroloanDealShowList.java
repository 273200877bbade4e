package com.evtanix.android.weituo.component.microloan;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.optimize.DealShowListAdapter;
import com.evtanix.optimize.DealShowItem;

/**
 * 成交查询列表: where to see the deals of the pledge-loan account (today's deals, today's and earlier orders).
 */
public class WeituoMicroloanDealShowList extends MicroLoanMenuList {

    private static final String[] TEXTS = {"股票质押成交", "当日成交", "当日委托", "历史委托"};
    /** The frame of each row; 0: a section title. */
    private static final int[] FRAMES = {0, 3433, 3412, 3413};

    public WeituoMicroloanDealShowList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        DealShowListAdapter adapter = new DealShowListAdapter(this, null);
        DealShowItem[] items = new DealShowItem[TEXTS.length];
        for (int i = 0; i < TEXTS.length; i++) {
            items[i] = new DealShowItem(this, TEXTS[i], FRAMES[i] == 0 ? 0 : 1);
        }
        adapter.setItems(items);
        setAdapter(adapter);
    }

    @Override
    protected int[] getFrameIds() {
        return FRAMES;
    }
}
