/*
 * Forwards each row tap in the withdrawal list to the page's handleItemClick with the adapter
 * position. The clicked view and row id are not passed on.
 */
package com.evtanix.optimize;

import android.view.View;
import android.widget.AdapterView;

import com.evtanix.android.weituo.component.lof.LOFWithDrawals;

public class LofWithDrawalsItemClickListener implements AdapterView.OnItemClickListener {
    private final LOFWithDrawals drawals;

    public LofWithDrawalsItemClickListener(LOFWithDrawals drawals) {
        this.drawals = drawals;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        drawals.handleItemClick(position);
    }
}
