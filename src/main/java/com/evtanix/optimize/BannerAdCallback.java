/*
 * Request callback for the banner ad list. It reads the cached list as JSON through the manager
 * and parses each result with parseBannerAdListData, starting the show flow when the manager
 * accepts it. When the response is missing, cannot be parsed or is rejected, it deletes both cache
 * files, requests the parameter and the list again, and runs the show flow anyway. writeCache
 * passes received data and its key to the manager for saving.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.ad.HxBannerAdManager;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/*******************************************************************************
 * banner结果回传及相应处理
 */
public class BannerAdCallback implements RequestCacheCallback
{
    final HxBannerAdManager manager;
    
    public BannerAdCallback(HxBannerAdManager paramHxBannerAdManager)
    {
        this.manager = paramHxBannerAdManager;
    }
    
    public void onRequestResult(int paramInt, Object paramObject1, Object paramObject2)
    {
        // Only a ResponseData result is accepted here; any other type throws ClassCastException.
        onResult(paramInt, (ResponseData)paramObject1, paramObject2);
    }
    
    public Object readCache(String paramString, int paramInt, Object paramObject)
    {
        return loadCache(paramString, paramInt, paramObject);
    }
    
    public ResponseData loadCache(String paramString, int paramInt, Object paramObject)
    {
        // Re-encoding the cached JSON as bytes gives readCache the same ResponseData form that
        // onResult parses for network data.
        JSONObject localJSONObject = this.manager.getJsonCacheFile(paramString, this.manager.mContext);
        Logger.logDebug("AM_ADS", "HxBannerAdManager processCache");
        ResponseData localResponseData = new ResponseData();
        localResponseData.setData(localJSONObject.toString().getBytes());
        return localResponseData;
    }
    
    public void onResult(int paramInt, ResponseData paramResponseData, Object paramObject)
    {
        // Stays false unless the JSON parses and the manager accepts the list.
        boolean bool = false;
        Logger.logDebug("AM_ADS", "HxBannerAdManager callBack");
        if ((paramResponseData != null) && (paramResponseData.getData() != null)) {
            try
            {
                String str = new String(paramResponseData.getData());
                Logger.logDebug("AM_ADS", "HxBannerAdManager adListCache=" + str);
                JSONObject localJSONObject = new JSONObject(str);
                if (this.manager.parseBannerAdListData(localJSONObject, false))
                {
                    bool = true;
                    this.manager.adShowFlow();
                }
            }
            catch (JSONException localJSONException1)
            {
                Logger.logError("sendlog", "HxBannerAdManager callBack JSONException= " + localJSONException1.getMessage());
                localJSONException1.printStackTrace();
            }
        }
        // On any failure, both cache files under the cache directory are removed first. Then the
        // parameter and the list are requested again (the list call with true), and the show flow
        // runs regardless of the outcome.
        if (!bool)
        {
            String str = this.manager.mContext.getCacheDir() + File.separator + "banner_ad_parameter.txt";
            File localFile1 = new File(str);
            if (localFile1.exists()) {
                localFile1.delete();
            }
            str = this.manager.mContext.getCacheDir() + File.separator + "banner_ad_list.txt";
            File localFile2 = new File(str);
            if (localFile2.exists()) {
                localFile2.delete();
            }
            this.manager.requestAndParseBannerAdParameter();
            this.manager.requestAndParseBannerAdList(true);
            this.manager.adShowFlow();
        }
    }
    
    public void writeCache(String paramString, int paramInt, ResponseData paramResponseData, Object paramObject)
    {
        Logger.logDebug("AM_ADS", "HxBannerAdManager writeCache");
        // Null data or a null key skips saving.
        if ((paramResponseData != null) && (paramString != null)) {
            this.manager.saveBannerListParameterCache(paramResponseData.getData(), paramString);
        }
    }
}
