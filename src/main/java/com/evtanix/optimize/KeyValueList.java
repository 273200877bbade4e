package com.evtanix.optimize;

import com.evtanix.android.weituo.component.jhlc.JHLCkh;

/** The dividend ways of the collective-plan account page: keys[i] is the code of values[i]. */
public class KeyValueList {
    public String[] keys;
    public String[] values;
    final JHLCkh owner;

    private KeyValueList(JHLCkh owner) {
        this.owner = owner;
    }

    // The second argument only opens the private constructor to the page.
    public KeyValueList(JHLCkh owner, JHLCAdapter marker) {
        this(owner);
    }
}
