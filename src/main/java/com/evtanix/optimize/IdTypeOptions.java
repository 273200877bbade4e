package com.evtanix.optimize;

import com.evtanix.android.weituo.component.kfsjj.KFSJJkh;

/**
 * The certificate types the open-ended fund account page offers (from the server's
 * "code|name|code|name" list): codes[i] goes with names[i].
 */
public class IdTypeOptions {
    public String[] codes;
    public String[] names;
    final KFSJJkh owner;

    private IdTypeOptions(KFSJJkh owner) {
        this.owner = owner;
    }

    // The second argument only opens the private constructor to the page.
    public IdTypeOptions(KFSJJkh owner, KaihuListAdapter marker) {
        this(owner);
    }
}
