package com.evtanix.optimize;

import com.evtanix.android.weituo.component.xsb.XinSBFirstPage;

/**
 * Menu entry. Type 0 marks a section title, which the adapter shows disabled.
 */
public class XinSBMenuItem {
    final XinSBFirstPage page;

    public XinSBMenuItem(XinSBFirstPage page, String title,int type){
        this.page = page;
        this.title = title;
        this.type = type;
    }

    public String title;
    public int type;
}
