/*
 * One entry of the WeituoMicroloanMore menu, holding the text to show and a type, where type 0 is
 * a title row.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanMore;

public class MoreItem {
    final WeituoMicroloanMore list;
    public String text;
    public int type;

    public MoreItem(WeituoMicroloanMore list, String text, int type) {
        this.list = list;
        this.text = text;
        this.type = type;
    }
}
