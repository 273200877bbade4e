/*
 * One entry of a WeituoMicroloanQuery list, holding its display text and an integer type chosen by
 * the caller.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanQuery;

public class QueryItem {
    final WeituoMicroloanQuery list;
    public String text;
    public int type;

    public QueryItem(WeituoMicroloanQuery list, String text, int type) {
        this.list = list;
        this.text = text;
        this.type = type;
    }
}
