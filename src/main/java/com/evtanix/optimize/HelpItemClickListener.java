/*
 * Lets the tapped help item show its full text while the previously selected item returns to its
 * short form. Tapping the already selected item toggles its flag instead, and the adapter redraws
 * afterwards in every handled case.
 */
package com.evtanix.optimize;

import android.view.View;
import android.widget.AdapterView;

import com.evtanix.android.weituo.component.WeiTuoHelpList;

/**
 * 帮助列表项点击监听器
 */
public class HelpItemClickListener implements AdapterView.OnItemClickListener {

    final WeiTuoHelpList list;
    final HelpListAdapter adapter;

    public HelpItemClickListener(WeiTuoHelpList list, HelpListAdapter adapter) {
        this.list = list;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps on positions outside the current list, or with position -1, are ignored.
        if (WeiTuoHelpList.getHelpItems(list) == null || WeiTuoHelpList.getHelpItems(list).size() <= position || position == -1) {
            return;
        }

        HelpItem helpItem = WeiTuoHelpList.getHelpItems(list).get(position);
        if (position == WeiTuoHelpList.getSelectedIndex(list)) {
            helpItem.expanded = !helpItem.expanded;
        } else {
            // Example: with item 2 selected, tapping item 5 sets item 5 to false (full text), sets
            // item 2 back to true (short text) and records 5 as the selection.
            helpItem.expanded = false;
            if (WeiTuoHelpList.getSelectedIndex(list) != -1 &&
                    WeiTuoHelpList.getSelectedIndex(list) < WeiTuoHelpList.getHelpItems(list).size()) {
                WeiTuoHelpList.getHelpItems(list).get(WeiTuoHelpList.getSelectedIndex(list)).expanded = true;
            }
            WeiTuoHelpList.setSelectedIndex(list, position);
        }

        adapter.notifyDataSetChanged();
    }
}
