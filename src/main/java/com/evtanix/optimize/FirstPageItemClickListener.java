/*
 * Click listener bound to one grid cell; it forwards the clicked view and the cell's fixed
 * position to the adapter's page.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.caitong.FirstPageCT;

class FirstPageItemClickListener implements View.OnClickListener {
    final FirstPageGridAdapter adapter;
    final int position;

    FirstPageItemClickListener(FirstPageGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        FirstPageCT.onItemClick(this.adapter.page, view, this.position);
    }
}
