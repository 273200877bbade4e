/*
 * Bridges the request layer's cache hooks to the banner ad manager. loadCache reads the cached
 * ad-list JSON from the manager and wraps its bytes in a ResponseData, and saveCache hands fresh
 * response bytes back to the manager to store under the cache key. onCallBack parses the delivered
 * bytes as the ad list and runs the manager's show flow on success. If the bytes are missing, are
 * malformed or are rejected by the parser, both cache files are deleted, the list is requested
 * again, and the show flow still runs.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.ad.HxBannerAdManagerQs;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerAdCacheCallback implements CacheRequestListener {
    final HxBannerAdManagerQs adManager;

    public BannerAdCacheCallback(HxBannerAdManagerQs manager) {
        this.adManager = manager;
    }

    @Override
    public void onCallBack(int requestId, Object response, Object extra) {
        this.handleCallBack(requestId, (ResponseData) response, extra);
    }

    @Override
    public Object loadCache(String cacheKey, int requestId, Object extra) {
        return this.readCache(cacheKey, requestId, extra);
    }

    public ResponseData readCache(String cacheKey, int requestId, Object extra) {
        JSONObject cacheJson = this.adManager.getJsonCacheFile(cacheKey, this.adManager.mContext);
        Logger.logDebug("AM_ADS", "HxBannerAdManager processCache");
        ResponseData cacheData = new ResponseData();
        // The JSON is turned back into default-charset bytes, so handleCallBack can parse cached
        // and network responses the same way.
        cacheData.setData(cacheJson.toString().getBytes());
        return cacheData;
    }

    public void handleCallBack(int requestId, ResponseData response, Object extra) {
        // Stays 0 unless parsing succeeds, so every failure path below falls through to the cache
        // reset.
        byte parsed = 0;
        Logger.logDebug("AM_ADS", "HxBannerAdManager callBack");
        if (response != null && response.getData() != null) {
            try {
                String content = new String(response.getData());
                Logger.logDebug("AM_ADS", "HxBannerAdManager adListCache=" + content);
                JSONObject adListJson = new JSONObject(content);
                // A false return from the parser is treated like a JSON error and leads to the
                // cache reset.
                if (this.adManager.parseBannerAdListData(adListJson, false)) {
                    parsed = 1;
                    this.adManager.adShowFlow();
                }
            } catch (JSONException e) {
                Logger.logError("sendlog", "HxBannerAdManager callBack JSONException= " + e.getMessage());
                e.printStackTrace();
            }
        }

        // Cached data unusable: drop the cache files and request the list again
        if (parsed == 0) {
            String filePath = this.adManager.mContext.getCacheDir() + File.separator + "banner_ad_parameter.txt";
            File parameterFile = new File(filePath);
            if (parameterFile.exists()) {
                parameterFile.delete();
            }

            filePath = this.adManager.mContext.getCacheDir() + File.separator + "banner_ad_list_qs.txt";
            File listFile = new File(filePath);
            if (listFile.exists()) {
                listFile.delete();
            }

            this.adManager.requestAndParseBannerAdList(true);
            this.adManager.adShowFlow();
        }

    }

    @Override
    public void saveCache(String cacheKey, int requestId, ResponseData response, Object extra) {
        Logger.logDebug("AM_ADS", "HxBannerAdManager writeCache");
        // Writes only when both the response and the key are present; the data bytes themselves
        // are passed on as they are.
        if (response != null && cacheKey != null) {
            this.adManager.saveBannerListParameterCache(response.getData(), cacheKey);
        }

    }
}
