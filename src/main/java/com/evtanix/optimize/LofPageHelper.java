/*
 * List model for the LOF page that, after the base constructor runs, takes its column ids and
 * names from the host page.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.lof.LOFjjsh;

public class LofPageHelper extends BaseListModel {
    final LOFjjsh host;
    public LofPageHelper(LOFjjsh host) {
        super(host);
        this.host = host;
        ids = LOFjjsh.getColumnIds(host);
        names = LOFjjsh.getColumnNames(host);
    }

}
