package com.evtanix.android.weituo.component.otc;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.android.view.Date2Select;
import com.evtanix.optimize.OtcDateQueryListener;
import com.evtanix.optimize.OtcJyjlGridAdapter;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The account's OTC order records (frame 3651, page 22274) over a date range (36633 start, 36634
 * end, yyyyMMdd), the last month at first.
 */
public class OTCJYJL extends OtcListPage<OtcJyjlGridAdapter> {

    public static final int PAGE_RECORDS = 22274;
    /** Record columns shown in each record's grid. */
    public static final int[] gridColumns = {2109, 2126, 2105, 2141, 2140, 2135};

    private Date2Select dates;

    public OTCJYJL(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initRequest() {
        PAGE_ID = PAGE_RECORDS;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        dates = (Date2Select) findViewById(R.id.otc_dates);
        dates.registerOnQueryListener(new OtcDateQueryListener(this));
    }

    @Override
    public void request() {
        request0("ctrlcount=2\nctrlid_0=36633\nctrlvalue_0=" + dates.getStartDate()
                + "\nctrlid_1=36634\nctrlvalue_1=" + dates.getEndDate());
    }

    @Override
    protected OtcJyjlGridAdapter createAdapter() {
        return new OtcJyjlGridAdapter(this, getContext(), R.layout.view_otc_cc_item);
    }
}
