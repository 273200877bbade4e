package com.evtanix.android.weituo.component.otc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.optimize.OtcFirstPageFilterListener;
import com.evtanix.optimize.OtcFirstPageGridAdapter;
import com.evtanix.optimize.OtcFirstPageJumpClick;
import com.evtanix.optimize.OtcFirstPageOpenClick;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.TableData;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The OTC home (frame 3641): the first products on sale (page 22271), each with its yield and
 * details; a product opens its detail page (3643) and "more" the whole list (3642), or the
 * fixed-term products (3655) in the simple style (setting otc_firstpage_simple = 10000).
 */
public class OTCFirstPage extends OtcListPage<OtcFirstPageGridAdapter> {

    public static final int PAGE_PRODUCTS = 22271;
    /** Product columns shown in each product's grid. */
    public static final int[] gridColumns = {2649, 2620, 2667, 2623};

    public OTCFirstPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initRequest() {
        PAGE_ID = PAGE_PRODUCTS;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        View more = findViewById(R.id.otc_more);
        if (more != null) {
            more.setOnClickListener(new OtcFirstPageOpenClick(this));
        }
        View fixed = findViewById(R.id.otc_fixed_products);
        if (fixed != null) {
            fixed.setOnClickListener(new OtcFirstPageJumpClick(this));
        }
    }

    @Override
    protected OtcFirstPageGridAdapter createAdapter() {
        return new OtcFirstPageGridAdapter(this, getContext(), R.layout.view_otc_product_item);
    }

    @Override
    protected void onTableShown(TableData data) {
        // the home shows the first three products; the list page shows them all
        if (!isSimpleStyle(this) && ta.getFilter() != null) {
            ta.getFilter().filter("", new OtcFirstPageFilterListener(this));
        }
    }

    public static int[] getGridColumns(OTCFirstPage page) {
        return gridColumns;
    }

    public static boolean isSimpleStyle(OTCFirstPage page) {
        return RequestDispatcher.getSettings().getInt("otc_firstpage_simple", 0) == 10000;
    }
}
