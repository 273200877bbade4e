/*
 * Item click listener that opens the swipe menu of the tapped row with a smooth animation, so a
 * plain tap shows the same actions as a swipe.
 */
package com.evtanix.optimize;

import android.view.View;
import android.widget.AdapterView;

import com.evtanix.android.weituo.component.hkustrade.HkUsWeiTuo;
import com.evtanix.android.weituo.component.hkustrade.view.SwipeMenuListView;

public class ListItemClickSwipeOpener implements AdapterView.OnItemClickListener {
    final HkUsWeiTuo weiTuo;
    final SwipeMenuListView listView;

    public ListItemClickSwipeOpener(HkUsWeiTuo weiTuo, SwipeMenuListView listView) {
        this.weiTuo = weiTuo;
        this.listView = listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is chosen by the adapter position alone; parent, view and id are not used.
        this.listView.smoothOpenMenu(position);
    }
}
