/*
 * Click listener bound to one menu position. On click it passes the page's menu data and that
 * fixed position to doClickEvent, and it reads the data at click time, not when the listener is
 * made.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.WeituoFirstPageForSpecial;

class MenuItemClickListener implements View.OnClickListener {
    final SpecialMenuAdapter adapter;
    final int position;

    MenuItemClickListener(SpecialMenuAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.page.doClickEvent(WeituoFirstPageForSpecial.getMenuData(adapter.page), position);
    }
}
