/*
 * Turns a tap on the hall list into an action by looking up the tapped position in the hall's item
 * id array.
 */
package com.evtanix.optimize;

import android.view.View;
import android.widget.AdapterView;

import com.evtanix.android.component.zheshang.NetWorkHallForZs;

public class HallItemClickListener implements AdapterView.OnItemClickListener {
    final NetWorkHallForZs hall;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // An id of 0 opens the account-opening flow. Any other id, such as 5, is passed to
        // loadHallDataFromWebsite. The position must lie within the id array.
        if (NetWorkHallForZs.getItemIds(hall)[position] == 0) {
            hall.gotoOpenAccount();
        } else {
            NetWorkHallForZs.loadHallDataFromWebsite(hall, NetWorkHallForZs.getItemIds(
                    hall)[position]);
        }
    }
    
    public HallItemClickListener(NetWorkHallForZs master) {
        hall = master;
    }
}
