/*
 * Caches the title and preview text views of one inflated hall list row so they can be reused.
 */
package com.evtanix.optimize;

import android.widget.TextView;

import com.evtanix.android.component.zheshang.NetWorkHallForZs;

public class HallItemHolder {
    TextView titleView;
    TextView previewView;
    final NetWorkHallForZs hall;

    HallItemHolder(NetWorkHallForZs master) {
        hall = master;
    }
}
