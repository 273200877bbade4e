package com.evtanix.optimize;

import com.evtanix.android.component.ad.HxBannerAdManagerQs;

import java.util.HashMap;

public class QsBannerAdConfig {
    final HxBannerAdManagerQs adManager;
    int showInterval;
    public int refreshInterval;
    public String startTime;
    public String endTime;
    public String imgUrl;
    public String bannerUrl;
    public String linkUrl;
    public String adTitle;
    public HashMap<String, HxBannerAdManagerQs.BannerAdModel> adModels;
    public HashMap<String, HashMap<String, Integer>> adCounts;
    long lastCheckTime;

    public QsBannerAdConfig(HxBannerAdManagerQs manager) {
        this.adManager = manager;
    }

    public int getShowInterval() {
        return this.showInterval;
    }

    // Clamped to 15..120, 60 when not given
    public void setShowInterval(String value) {
        int interval;
        if (value != null && !"".equals(value)) {
            interval = Integer.valueOf(value).intValue();
            if (interval < 15) {
                this.showInterval = 15;
            } else if (interval > 120) {
                this.showInterval = 120;
            } else {
                this.showInterval = interval;
            }
        } else {
            this.showInterval = 60;
        }

    }

    public int getRefreshInterval() {
        return this.refreshInterval;
    }

    // Clamped to 120..3600, 1800 when not given
    public void setRefreshInterval(String value) {
        int interval;
        if (value != null && !"".equals(value)) {
            interval = Integer.valueOf(value).intValue();
            if (interval < 120) {
                this.refreshInterval = 120;
            } else if (interval > 3600) {
                this.refreshInterval = 3600;
            } else {
                this.refreshInterval = interval;
            }
        } else {
            this.refreshInterval = 1800;
        }

    }

    public long getLastCheckTime() {
        return this.lastCheckTime;
    }

    public void setLastCheckTime(long lastCheckTime) {
        this.lastCheckTime = lastCheckTime;
    }
}
