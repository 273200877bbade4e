/*
 * Banner list settings: list identity and display fields, per-ad weights and models, and two
 * intervals whose setters parse strings and clamp the result into fixed ranges.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.ad.HxBannerAdManager;

import java.util.HashMap;

/*******************************************************************************
 * banner 配置信息
 */
public class BannerAdConfig {
	int refreshInterval;
	int showInterval;
	public HashMap<String, HashMap<String, Integer>> adWeights;
	public String listKey;
	public String listName;
	public String listType;
	public String listUrl;
	public String showPosition;
	public String showStyle;
	public HashMap<String, HxBannerAdManager.BannerAdModel> adModels;
	final HxBannerAdManager manager;

	public BannerAdConfig(HxBannerAdManager paramHxBannerAdManager) {
		this.manager = paramHxBannerAdManager;
	}

	public int getShowInterval() {
		return this.showInterval;
	}

	/**
	 * Null or empty gives 60; otherwise the value is clamped to 15..120, so "5" gives 15 and "200"
	 * gives 120. Non-numeric text throws NumberFormatException.
	 */
	public void setShowInterval(String paramString) {
		if ((paramString == null) || ("".equals(paramString))) {
			this.showInterval = 60;
		} else {
			int i = Integer.valueOf(paramString).intValue();
			if (i < 15)
				this.showInterval = 15;
			else if (i > 120)
				this.showInterval = 120;
			else
				this.showInterval = i;
		}
	}

	public int getRefreshInterval() {
		return this.refreshInterval;
	}

	/**
	 * Null or empty gives 1800; otherwise the value is clamped to 120..3600, so "60" gives 120,
	 * "600" stays 600 and "5000" gives 3600.
	 */
	public void setRefreshInterval(String paramString) {
		if ((paramString == null) || ("".equals(paramString))) {
			this.refreshInterval = 1800;
		} else {
			int i = Integer.valueOf(paramString).intValue();
			if (i < 120)
				this.refreshInterval = 120;
			else if (i > 3600)
				this.refreshInterval = 3600;
			else
				this.refreshInterval = i;
		}
	}
}
