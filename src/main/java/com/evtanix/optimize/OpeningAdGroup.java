/*
 * Groups opening ads under one title, keyed by string. putItem replaces any item under the same
 * key, and clear resets both the title and the map so the group can be refilled.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.ad.OpeningAdvertising;

import java.util.HashMap;

public class OpeningAdGroup {
    public String title;
    final OpeningAdvertising advertising;
    public HashMap<String, OpeningAdItem> items;

    public OpeningAdGroup(OpeningAdvertising advertising) {
        this.advertising = advertising;
        this.items = new HashMap();
    }

    public void putItem(String key, OpeningAdItem item) {
        this.items.put(key, item);
    }

    public void clear() {
        this.title = null;
        this.items.clear();
    }
}
