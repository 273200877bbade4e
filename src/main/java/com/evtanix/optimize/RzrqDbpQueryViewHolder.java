/*
 * Per-row holder for the query screen's list, pairing a row view with its item data and position.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqDbpQuery;

public class RzrqDbpQueryViewHolder
{
    public ItemData model;
    public int position;
    public View view;
    final RzrqDbpQuery query;
    
    public RzrqDbpQueryViewHolder(RzrqDbpQuery query){
        this.query = query;
    }
}
