package com.evtanix.optimize;

import com.evtanix.android.component.jjphywFirstPage;

/**
 * Holds a label and a type. The page reference is stored but not read here.
 */
public class JjphywFirstPageItem {
    public String label;
    public int type;
    final jjphywFirstPage page;

    public JjphywFirstPageItem(jjphywFirstPage page, String label, int type) {
        this.page = page;
        this.label = label;
        this.type = type;
    }
}
