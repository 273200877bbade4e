/*
 * One slot in the weighted ad table: an ad key paired with a weight, which WeightedBannerAdTask
 * fills with a running total.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.ad.HxBannerAdManagerQs;

public class WeightedAdEntry {
    int weight;
    String adKey;
    final HxBannerAdManagerQs adManager;

    WeightedAdEntry(HxBannerAdManagerQs manager) {
        this.adManager = manager;
    }
}
