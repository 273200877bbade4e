/*
 * Holds banner ad state for the manager: the ad id list, the last shown and clicked ids, and a
 * "|"-joined history of recent ids. All string fields start empty rather than null.
 */
package com.evtanix.optimize;

import android.content.Context;

import com.evtanix.android.component.ad.HxBannerAdManagerQs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class BannerAdParameter {
    final HxBannerAdManagerQs adManager;
    public String adIdList;
    public String lastShowId;
    public String lastClickId;
    public String history;
    Context context;

    public BannerAdParameter(HxBannerAdManagerQs manager, Context context) {
        this.adManager = manager;
        this.adIdList = "";
        this.lastShowId = "";
        this.lastClickId = "";
        this.history = "";
        this.context = context;
    }

    public String getHistory() {
        return this.history;
    }

    // Appends to the "|"-separated history, keeping only the latest entries
    public void addHistory(String adId) {
        if (this.history != null && !"".equals(this.history.trim())) {
            String joined;
            // The check is a substring match on the whole history string, so an id contained
            // anywhere in it, even inside a longer id, leaves the history unchanged.
            if (!this.history.contains(adId)) {
                if (this.history.contains("|")) {
                    String[] parts = this.history.split("\\|");
                    List entries = new ArrayList(Arrays.asList(parts));

                    // Trims from the oldest end to four entries. For example, a|b|c|d|e trims to
                    // b, c, d, e; each entry is rejoined with a "|" in front of it, which gives
                    // |b|c|d|e|f after adding f.
                    while(entries.size() >= 5) {
                        entries.remove(0);
                    }

                    joined = "";

                    Iterator iterator = entries.iterator();
                    while (iterator.hasNext()) {
                        String entry = (String)iterator.next();
                        joined = joined + "|" + entry;
                    }

                    this.history = joined + "|" + adId;
                } else {
                    // A single entry with no separator just gets one "|" and the new id appended.
                    joined = this.history;
                    this.history = joined + "|" + adId;
                }
            }
        } else {
            this.history = adId;
        }

    }
}
