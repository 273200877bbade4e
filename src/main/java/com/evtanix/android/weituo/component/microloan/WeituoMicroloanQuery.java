package com.evtanix.android.weituo.component.microloan;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.optimize.MicroloanQueryAdapter;
import com.evtanix.optimize.QueryItem;

/**
 * 查询: the menu of the pledge-loan queries (orders, contracts, positions, target stocks, products, credit, cash).
 */
public class WeituoMicroloanQuery extends MicroLoanMenuList {

    private static final String[] TEXTS = {"委托查询", "当日委托", "历史委托", "成交查询", "合约查询", "当前合约", "我的合约", "历史合约", "质押持仓", "补充质押明细", "其他查询", "标的证券", "产品期限利率", "额度信息", "授信查询", "资金查询"};
    /** The frame of each row; 0: a section title. */
    private static final int[] FRAMES = {0, 3412, 3413, 3432, 0, 3414, 3420, 3415, 3422, 3430, 0, 3424, 3425, 3427, 3428, 3429};

    public WeituoMicroloanQuery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        MicroloanQueryAdapter adapter = new MicroloanQueryAdapter(this, null);
        QueryItem[] items = new QueryItem[TEXTS.length];
        for (int i = 0; i < TEXTS.length; i++) {
            items[i] = new QueryItem(this, TEXTS[i], FRAMES[i] == 0 ? 0 : 1);
        }
        adapter.setItems(items);
        setAdapter(adapter);
    }

    @Override
    protected int[] getFrameIds() {
        return FRAMES;
    }
}
