package com.evtanix.android.weituo.component.otc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.GridView;

import com.evtanix.optimize.GoPageAdapter;
import com.evtanix.optimize.GoPageItem;
import com.evtanix.optimize.PageItemClickListener;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The OTC shortcut bar: one cell per OTC function (label, icon, frame id) from the arrays
 * otc_gopage_names, otc_gopage_icons and otc_gopage_ids; a cell opens its frame.
 */
public class GoPageBar extends GridView {

    public GoPageBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        String[] names = getResources().getStringArray(R.array.otc_gopage_names);
        int[] ids = getResources().getIntArray(R.array.otc_gopage_ids);
        TypedArray icons = getResources().obtainTypedArray(R.array.otc_gopage_icons);
        List<GoPageItem> items = new ArrayList<GoPageItem>();
        for (int i = 0; i < names.length && i < ids.length; i++) {
            GoPageItem item = new GoPageItem();
            item.label = names[i];
            item.id = ids[i];
            item.iconRes = icons.getResourceId(i, 0);
            items.add(item);
        }
        icons.recycle();
        setNumColumns(Math.max(1, Math.min(4, items.size())));
        setAdapter(new GoPageAdapter(this, getContext(), R.layout.view_otc_gopage_item, items));
        setOnItemClickListener(new PageItemClickListener(this));
    }
}
