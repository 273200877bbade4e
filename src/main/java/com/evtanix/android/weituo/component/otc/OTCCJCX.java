package com.evtanix.android.weituo.component.otc;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.android.view.Date2Select;
import com.evtanix.optimize.OtcCjcxGridAdapter;
import com.evtanix.optimize.OtcCjcxQueryDateClick;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The account's OTC deals (frame 3646, page 22273) over a date range (36633 start, 36634 end,
 * yyyyMMdd), the last month at first.
 */
public class OTCCJCX extends OtcListPage<OtcCjcxGridAdapter> {

    public static final int PAGE_DEALS = 22273;
    /** Deal columns shown in each deal's grid. */
    public static final int[] gridColumns = {2109, 2128, 2129, 2117, 2141, 2135};

    private Date2Select dates;

    public OTCCJCX(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initRequest() {
        PAGE_ID = PAGE_DEALS;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        dates = (Date2Select) findViewById(R.id.otc_dates);
        dates.registerOnQueryListener(new OtcCjcxQueryDateClick(this));
    }

    @Override
    public void request() {
        request0("ctrlcount=2\nctrlid_0=36633\nctrlvalue_0=" + dates.getStartDate()
                + "\nctrlid_1=36634\nctrlvalue_1=" + dates.getEndDate());
    }

    @Override
    protected OtcCjcxGridAdapter createAdapter() {
        return new OtcCjcxGridAdapter(this, getContext(), R.layout.view_otc_cc_item);
    }
}
