package com.evtanix.android.weituo.component.otc;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.optimize.OtcCcGridAdapter;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The account's OTC holdings (frame 3644, page 22272): each product with its shares, value and
 * income; with the setting otc_sh_btn_show = 10000 a holding can be sold back (3650).
 */
public class OTCCC extends OtcListPage<OtcCcGridAdapter> {

    public static final int PAGE_HOLDINGS = 22272;
    /** Holding columns shown in each holding's grid. */
    public static final int[] gridColumns = {2125, 2121, 2122, 2124, 2623, 2141};

    public OTCCC(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initRequest() {
        PAGE_ID = PAGE_HOLDINGS;
    }

    @Override
    protected OtcCcGridAdapter createAdapter() {
        return new OtcCcGridAdapter(this, getContext(), R.layout.view_otc_cc_item);
    }
}
