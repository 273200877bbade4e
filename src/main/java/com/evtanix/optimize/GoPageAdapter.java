/*
 * Binds each GoPageItem in a list to one row of the given layout, putting the item's label into
 * the row's text1 view and its icon resource into its icon view.
 */
package com.evtanix.optimize;

import android.content.Context;

import com.evtanix.android.weituo.component.otc.view.GoPageBar;

import java.util.List;

public class GoPageAdapter extends BaseListAdapter<GoPageItem> {

    final GoPageBar pageBar;

    public GoPageAdapter(GoPageBar bar, Context context, int layoutId, List items) {
        super(context, layoutId, items);
        pageBar=bar;
    }

    @Override
    protected void convert(ViewHolder holder, GoPageItem item, int position){
        // Both views are looked up by the platform's built-in ids, so the layout passed to the
        // constructor must contain android.R.id.text1 and android.R.id.icon.
        holder.setText2(android.R.id.text1,item.label);
        holder.setImageResource2(android.R.id.icon,item.iconRes);
    }
}
