/*
 * Data holder for one fixed ad, with its title, target url and image url, tied to the FixedAdQs it
 * was created for.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.firstpage.qs.FixedAdQs;

public class FixedAdInfo {

    public String title;
    public String url;
    public String imageUrl;

    final FixedAdQs adQs;

    private FixedAdInfo(FixedAdQs qs) {
        this.adQs = qs;
    }

    public FixedAdInfo(FixedAdQs fixedAdQs, FixedAdBitmapCallback callback) {
        this(fixedAdQs);
    }
}
