package com.evtanix.optimize;

import com.evtanix.android.weituo.component.TodayWeituo;

/**
 * One order of today's order list (TodayWeituo): its cell texts and cell colour flags, kept
 * together while the list is sorted.
 */
public class TodayWeituoRow {

    final TodayWeituo owner;
    public String[] values;
    public int[] colors;

    public TodayWeituoRow(TodayWeituo owner) {
        this.owner = owner;
    }
}
