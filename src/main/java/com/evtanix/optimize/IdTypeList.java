package com.evtanix.optimize;

import com.evtanix.android.weituo.component.jhlc.JHLCkh;

/** A code|name choice list of the collective-plan account page (certificate types, bill sorts). */
public class IdTypeList {
    public String[] codes;
    public String[] names;
    final JHLCkh owner;

    private IdTypeList(JHLCkh owner) {
        this.owner = owner;
    }

    // The second argument only opens the private constructor to the page.
    public IdTypeList(JHLCkh owner, JHLCAdapter marker) {
        this(owner);
    }
}
