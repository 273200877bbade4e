package com.evtanix.android.component.qs.wanlian.fjjj;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.evtanix.optimize.DialogHelper;
import com.evtanix.optimize.FjjjFirstPageAdapter;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The graded-fund home of Wanlian: title rows and entries from the arrays fjjj_wl_menu_kinds
 * (the frame of an entry, 0 for a title) and fjjj_wl_menu_names ("name`icon"); an entry opens its
 * frame with its kind as the page's type 5 parameter.
 */
public class FjjjFirstPage extends ListView {

    public FjjjFirstPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int[] kinds = getResources().getIntArray(R.array.fjjj_wl_menu_kinds);
        String[] names = getResources().getStringArray(R.array.fjjj_wl_menu_names);
        setAdapter(new FjjjFirstPageAdapter(this, getContext(), R.layout.view_fjjj_firstpage_list_item_wl,
                DialogHelper.buildItems(kinds, names)));
    }
}
