package com.evtanix.android.weituo.component.microloan;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.optimize.MoreAdapter;
import com.evtanix.optimize.MoreItem;

/**
 * 更多: the menu of the other pledge-loan business (borrowing by shares, adding and releasing pledges, extensions, cancels, opening the business).
 */
public class WeituoMicroloanMore extends MicroLoanMenuList {

    private static final String[] TEXTS = {"业务办理", "按股数借款", "补充质押", "部分解除质押", "延期申请", "撤单", "业务开通", "权限开通", "开通状态"};
    /** The frame of each row; 0: a section title. */
    private static final int[] FRAMES = {0, 3402, 3406, 3441, 3410, 3411, 0, 3421, 3440};

    public WeituoMicroloanMore(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        MoreAdapter adapter = new MoreAdapter(this, null);
        MoreItem[] items = new MoreItem[TEXTS.length];
        for (int i = 0; i < TEXTS.length; i++) {
            items[i] = new MoreItem(this, TEXTS[i], FRAMES[i] == 0 ? 0 : 1);
        }
        adapter.setItems(items);
        setAdapter(adapter);
    }

    @Override
    protected int[] getFrameIds() {
        return FRAMES;
    }
}
