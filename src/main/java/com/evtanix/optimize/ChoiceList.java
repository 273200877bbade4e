package com.evtanix.optimize;

import com.evtanix.android.weituo.component.jhlc.JHLCkh;

/** The sexes of the collective-plan account form: codes[i] ("0" male, "1" female) goes with names[i]. */
public class ChoiceList {
    public final String[] names = {"男", "女"};
    public final String[] codes = {"0", "1"};
    final JHLCkh owner;

    private ChoiceList(JHLCkh owner) {
        this.owner = owner;
    }

    // The second argument only opens the private constructor to the page.
    public ChoiceList(JHLCkh owner, JHLCAdapter marker) {
        this(owner);
    }
}
