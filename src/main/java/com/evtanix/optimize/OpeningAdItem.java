/*
 * Mutable record for one opening ad: its id, image and link URLs, name, integer type and duration,
 * all set directly by the caller.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.ad.OpeningAdvertising;

public class OpeningAdItem {
    public String adId;
    final OpeningAdvertising advertising;
    public String imageUrl;
    public String linkUrl;
    public String name;
    public int type;
    public int duration;

    public OpeningAdItem(OpeningAdvertising advertising) {
        this.advertising = advertising;
    }
}
