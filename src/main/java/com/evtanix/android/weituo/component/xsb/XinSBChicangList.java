package com.evtanix.android.weituo.component.xsb;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewParent;

import com.evtanix.android.weituo.component.WeituoQueryTablePage;
import com.evtanix.optimize.XinSBChicangModel;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.UpdateChicangHeaderTask;

/**
 * The NEEQ holdings below a 新三板 order form (2950/20122): 2102 code, 2103 name, 2125 shares,
 * 2124 shares that can be sold, 2147 cost, 3616 price, 2122 value, 2117 profit. A tap on a holding
 * puts its code into the form.
 */
public class XinSBChicangList extends WeituoQueryTablePage {

    public static final int PAGE_HOLDINGS = 20122;

    private static final int[] COLUMN_IDS = {2102, 2103, 2125, 2124, 2147, 3616, 2122, 2117};
    private static final String[] COLUMN_NAMES = {"证券代码", "证券名称", "股份余额", "可卖数量", "成本价", "最新价", "市值", "浮动盈亏"};

    public XinSBChicangList(Context context, AttributeSet attrs) {
        super(context, attrs);
        FRAME_ID = XinSBTransaction.FRAME;
        PAGE_ID = PAGE_HOLDINGS;
    }

    public static int[] getColumnIds(XinSBChicangList list) {
        return COLUMN_IDS;
    }

    @Override
    protected Handler createHandler() {
        return null;
    }

    @Override
    protected void handleTable(FundResponse reply) {
        XinSBChicangModel columns = new XinSBChicangModel(this);
        columns.ids = COLUMN_IDS;
        columns.names = COLUMN_NAMES;
        fillModel(columns, reply);
        post(new UpdateChicangHeaderTask(this, columns, COLUMN_NAMES));
    }

    /** A tap on a holding fills its code into the order form around the list. */
    @Override
    public void notifyItemClick(int position) {
        String code = getValueById(position, 2102);
        for (ViewParent p = getParent(); p != null && !TextUtils.isEmpty(code); p = p.getParent()) {
            if (p instanceof XinSBTransaction) {
                XinSBTransaction.getStockCodeInput((XinSBTransaction) p).setText(code);
                return;
            }
        }
    }
}
