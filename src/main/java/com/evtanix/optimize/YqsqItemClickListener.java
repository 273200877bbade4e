/*
 * Handles a click on a YqsqListAdapter row. It keeps the row's position and posts a
 * YqsqItemClickTask to the page, so the work runs after the click handler returns.
 */
package com.evtanix.optimize;

import android.view.View;

class YqsqItemClickListener implements View.OnClickListener {
    final YqsqListAdapter adapter;
    final int position;

    YqsqItemClickListener(YqsqListAdapter yqsqListAdapter, int pposition) {
        adapter = yqsqListAdapter;
        position = pposition;
    }

    public void onClick(View view) {
        adapter.page.post(new YqsqItemClickTask(this));
    }

}
