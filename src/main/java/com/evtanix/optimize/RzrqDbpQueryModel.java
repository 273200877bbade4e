/*
 * List model for the query screen that hands the query to BaseListModel and keeps its own
 * reference.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqDbpQuery;

public class RzrqDbpQueryModel extends BaseListModel
{
    final RzrqDbpQuery query;
    
    public RzrqDbpQueryModel(RzrqDbpQuery query) {
        super(query);
        this.query = query;
    }
}
