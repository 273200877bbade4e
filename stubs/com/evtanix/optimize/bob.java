/*
 * Stand-in for the opening-ad (splash) SDK that ships obfuscated with the client (its classes
 * have no real names and no registry serves it): only what OpeningAdvertising, its download
 * listener and RequestADTask call, written from those calls.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.ad.OpeningAdvertising;

import java.util.HashMap;

/** The opening-ad list: the ads by id (a) and the address their showing is reported to (b). */
public class bob {
    public HashMap<String, boc> a = new HashMap<String, boc>();
    public String b;

    public bob(OpeningAdvertising owner) {
    }

    /** Empties the list. */
    public void a() {
        a.clear();
        b = null;
    }

    public void a(String id, boc ad) {
        a.put(id, ad);
    }
}
