/*
 * One row of the WeituoMicroloanDealShowList menu, holding its display text and a type, where type
 * 0 marks a title row that cannot be clicked.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanDealShowList;

public class DealShowItem {
    final WeituoMicroloanDealShowList list;
    public String text;
    public int type;

    public DealShowItem(WeituoMicroloanDealShowList list, String text, int type) {
        this.list = list;
        this.text = text;
        this.type = type;
    }
}
