package com.evtanix.optimize;

import android.widget.LinearLayout;

import com.evtanix.android.weituo.component.xgsgnew.XinguShengouToday;

import java.util.ArrayList;

/**
 * Runnable that switches between today's stock list and its empty view based on resultCode.
 */
public class UpdateListVisibilityTask implements Runnable {
    final XinguShengouToday today;
    final int resultCode;
    final ArrayList list;

    public UpdateListVisibilityTask(XinguShengouToday today, int resultCode, ArrayList list) {
        this.today = today;
        this.resultCode = resultCode;
        this.list = list;
    }

    @Override
    public void run() {
        // When resultCode is positive and the adapter exists, the list is shown and filled with
        // the new items. When the adapter is null, nothing changes. When resultCode is zero or
        // negative, the empty view is shown and the list is hidden, and the adapter's items stay
        // unchanged.
        if (resultCode > 0) {
            if (today.listAdapter != null) {
                XinguShengouToday.getEmptyView(today).setVisibility(LinearLayout.GONE);
                XinguShengouToday.getStockListView(today).setVisibility(LinearLayout.VISIBLE);
                today.listAdapter.setItems(list);
                today.listAdapter.notifyDataSetChanged();
            }
        } else {
            XinguShengouToday.getEmptyView(today).setVisibility(LinearLayout.VISIBLE);
            XinguShengouToday.getStockListView(today).setVisibility(LinearLayout.GONE);
        }

    }
}
