package com.evtanix.android.component.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.evtanix.optimize.BannerAdCallback;
import com.evtanix.optimize.BannerAdConfig;
import com.evtanix.optimize.BannerAdHandler;
import com.evtanix.optimize.BannerAdShowTask;
import com.evtanix.optimize.BannerAdTokenHolder;
import com.evtanix.optimize.BannerDownloadListener;
import com.evtanix.optimize.FileDownloadManager;
import com.evtanix.optimize.DownloadRequest;
import com.evtanix.optimize.HttpRequestHelper;
import com.evtanix.optimize.HttpAnswer;
import com.evtanix.optimize.Logger;
import com.evtanix.optimize.RefreshBannerAdRunnable;
import com.evtanix.optimize.RequestCacheCallback;
import com.evtanix.optimize.ResponseData;
import com.evtanix.optimize.ShowBannerAdRunnable;
import com.evtanix.optimize.kca;
import com.evtanix.plat.android.HongtaSecurity.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

/**
 * The banner ads of the pages (R.string.banner_ad_list_url, cached in banner_ad_list.txt): the
 * ads' pictures are downloaded to cache/bannerad, then one ad picked by weight is shown every
 * showinterval seconds in the view that listens. The ids already shown go with the next list
 * request (banner_ad_parameter.txt) so the service can vary them. It also refreshes the opening
 * (splash) ad list.
 * <p>
 * List: {"listkey":..,"listname":..,"listtype":..,"listurl":..,"showposition":..,"showstyle":..,
 * "showinterval":"30","refreshinterval":"1800","ads":[{"id":..,"type":"hexinad","img":..,
 * "url":..,"title":..,"weight":50}]}.
 */
public class HxBannerAdManager {

    /** How long ad pictures are kept after their last use. */
    public static final long KEEP_IMG_PERIOD = 7L * 24 * 60 * 60 * 1000;

    private static final String LIST_FILE = "banner_ad_list.txt";
    private static final String PARAMETER_FILE = "banner_ad_parameter.txt";
    private static HxBannerAdManager instance;

    /** One banner ad. */
    public static class BannerAdModel {
        public String adId;
        /** "hexinad": a picture of the service; anything else is shown by the view itself. */
        public String adType;
        public String imgUrl;
        public String imgName;
        public String linkUrl;
        public String title;
        public Bitmap bitmap;
    }

    public final Context mContext;
    public IChangeBannerAdShowStatus mIChangeBannerAdShowStatus;
    public BannerAdConfig mBannerAdListModel;
    public final BannerAdHandler mBannerAdHandler;
    public boolean isServerConnected;
    public boolean isBannerAdShowing;
    public final List<BannerAdModel> needLoadImgList = new ArrayList<BannerAdModel>();
    private final BannerAdTokenHolder tokenHolder;
    private final Handler worker;
    private Timer showTimer;

    private HxBannerAdManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mBannerAdHandler = new BannerAdHandler(this, Looper.getMainLooper());
        tokenHolder = new BannerAdTokenHolder(this, mContext);
        HandlerThread thread = new HandlerThread("banner_ad");
        thread.start();
        worker = new Handler(thread.getLooper());
    }

    public static synchronized HxBannerAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new HxBannerAdManager(context);
        }
        return instance;
    }

    /** The view to show the ads in (null: none). */
    public void setBannerAdShowStatus(IChangeBannerAdShowStatus listener) {
        mIChangeBannerAdShowStatus = listener;
    }

    /** A page wants its banner: the list is read (cache first) and the show starts. */
    public void entryShowBannerAd() {
        if (mBannerAdListModel == null) {
            worker.post(new Runnable() {
                @Override
                public void run() {
                    requestAndParseBannerAdParameter();
                    requestAndParseBannerAdList(false);
                }
            });
        } else {
            worker.post(new ShowBannerAdRunnable(this));
        }
    }

    /** The connection to the server was made: lists and pictures are asked for afresh. */
    public void afterConnectedServerToRefreshAd() {
        worker.post(new RefreshBannerAdRunnable(this));
    }

    /** The opening-ad part of a list text ({"ad":{id:{...}}}), null when it has none. */
    public static JSONObject parseOpeningAdListData(String json) {
        try {
            JSONObject o = new JSONObject(json);
            return o.has("ad") ? o : o.optJSONObject("kaiping");
        } catch (JSONException e) {
            return null;
        }
    }

    /** Reads the ids shown before (banner_ad_parameter.txt). */
    public void requestAndParseBannerAdParameter() {
        JSONObject o = getJsonCacheFile(PARAMETER_FILE, mContext);
        tokenHolder.tokens = o.optString("tokens", "");
    }

    /** Asks for the list (force: not from the cache) and, with force, for the opening ads. */
    public void requestAndParseBannerAdList(boolean force) {
        String url = mContext.getResources().getString(R.string.banner_ad_list_url);
        try {
            url += (url.indexOf('?') < 0 ? "?" : "&") + "tokens=" + URLEncoder.encode(tokenHolder.getTokens(), "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            Logger.logError("AM_ADS", e.toString());
        }
        requestWithCache(url, LIST_FILE, force, new BannerAdCallback(this));
        if (force) {
            refreshOpeningAd();
        }
    }

    private void requestWithCache(String url, String cacheKey, boolean force, RequestCacheCallback callback) {
        if (!force) {
            ResponseData cached = (ResponseData) callback.readCache(cacheKey, 0, null);
            if (cached != null && cached.getData() != null && cached.getData().length > 2) {
                callback.onRequestResult(0, cached, null);
                return;
            }
        }
        ResponseData data = null;
        try {
            HttpAnswer answer = HttpRequestHelper.request(url, null, true);
            if (answer.code == 200 && answer.contentBytes != null) {
                data = new ResponseData();
                data.setData(answer.contentBytes);
                callback.writeCache(cacheKey, 0, data, null);
            }
        } catch (Exception e) {
            Logger.logWarn("AM_ADS", "banner ad list: " + e);
        }
        if (data != null || force) {
            callback.onRequestResult(0, data, null);
        }
    }

    private void refreshOpeningAd() {
        long last = kca.a(mContext, "_sp_openingad_data", "sp_last_opad_req_time");
        int refresh = mBannerAdListModel == null ? 0 : mBannerAdListModel.getRefreshInterval();
        if (last != 0 && !OpeningAdvertising.checkNeedRefreshOpeningAd(mContext, refresh, last)) {
            return;
        }
        try {
            HttpAnswer answer = HttpRequestHelper.request(
                    mContext.getResources().getString(R.string.opening_ad_list_url), null, true);
            if (answer.code == 200 && answer.contentBytes != null) {
                OpeningAdvertising opening = new OpeningAdvertising(mContext);
                if (opening.saveOpenAdList(answer.contentBytes)) {
                    kca.a(mContext, "_sp_openingad_data", "sp_last_opad_req_time", System.currentTimeMillis());
                    opening.requestAdListData();
                }
            }
        } catch (Exception e) {
            Logger.logWarn("AM_ADS", "opening ad list: " + e);
        }
    }

    /** Reads a list text; false when it has no ads. */
    public boolean parseBannerAdListData(JSONObject json, boolean fromServer) {
        JSONArray ads = json.optJSONArray("ads");
        if (ads == null || ads.length() == 0) {
            return false;
        }
        BannerAdConfig config = new BannerAdConfig(this);
        config.listKey = json.optString("listkey", "default");
        config.listName = json.optString("listname", "");
        config.listType = json.optString("listtype", "");
        config.listUrl = json.optString("listurl", "");
        config.showPosition = json.optString("showposition", "");
        config.showStyle = json.optString("showstyle", "");
        config.setShowInterval(json.optString("showinterval", ""));
        config.setRefreshInterval(json.optString("refreshinterval", ""));
        config.adModels = new HashMap<String, BannerAdModel>();
        config.adWeights = new HashMap<String, HashMap<String, Integer>>();
        HashMap<String, Integer> weights = new HashMap<String, Integer>();
        for (int i = 0; i < ads.length(); i++) {
            JSONObject o = ads.optJSONObject(i);
            if (o == null || o.optString("id", "").length() == 0) {
                continue;
            }
            BannerAdModel model = new BannerAdModel();
            model.adId = o.optString("id");
            model.adType = o.optString("type", "hexinad");
            model.imgUrl = o.optString("img", "");
            model.imgName = model.imgUrl.substring(model.imgUrl.lastIndexOf('/') + 1);
            model.linkUrl = o.optString("url", "");
            model.title = o.optString("title", "");
            config.adModels.put(model.adId, model);
            weights.put(model.adId, o.optInt("weight", 1));
        }
        config.adWeights.put(config.listKey, weights);
        mBannerAdListModel = config;
        if (fromServer) {
            excuteDownLoadImg();
        }
        return !config.adModels.isEmpty();
    }

    /** Starts (again) showing the ads whose pictures are there. */
    public void adShowFlow() {
        if (showTimer != null) {
            showTimer.cancel();
            showTimer = null;
        }
        if (mBannerAdListModel == null || mBannerAdListModel.adModels == null || mBannerAdListModel.adModels.isEmpty()) {
            isBannerAdShowing = false;
            mBannerAdHandler.sendEmptyMessage(2);
            return;
        }
        excuteDownLoadImg();
        showTimer = new Timer("banner_ad_show", true);
        showTimer.schedule(new BannerAdShowTask(this, mBannerAdListModel.adWeights.get(mBannerAdListModel.listKey),
                mBannerAdListModel.adModels), 0, mBannerAdListModel.getShowInterval() * 1000L);
        isBannerAdShowing = true;
    }

    public void reStartShowAd() {
        if (mBannerAdListModel == null) {
            requestAndParseBannerAdList(false);
        } else {
            adShowFlow();
        }
    }

    /** Queues the pictures not yet downloaded and starts on the first. */
    public void excuteDownLoadImg() {
        if (mBannerAdListModel == null || mBannerAdListModel.adModels == null) {
            return;
        }
        synchronized (needLoadImgList) {
            boolean idle = needLoadImgList.isEmpty();
            for (BannerAdModel model : mBannerAdListModel.adModels.values()) {
                if ("hexinad".equals(model.adType) && model.imgUrl.length() > 0
                        && !isAdImgObjectExit(model.imgName, false) && !needLoadImgList.contains(model)) {
                    needLoadImgList.add(model);
                }
            }
            if (idle) {
                startDownLoadImg();
            }
        }
    }

    /** Downloads the head of the queue (the listener takes it off and starts the next). */
    public void startDownLoadImg() {
        synchronized (needLoadImgList) {
            if (needLoadImgList.isEmpty()) {
                return;
            }
            BannerAdModel model = needLoadImgList.get(0);
            DownloadRequest request = new DownloadRequest();
            request.setUrl(model.imgUrl);
            request.setSavePath(imageDir().getAbsolutePath() + File.separator);
            request.setFileName(model.imgName);
            FileDownloadManager.getInstance().addTask(request, new BannerDownloadListener(this));
        }
    }

    /** A picture came while nothing is shown: the show starts. */
    public void checkAndExecutorShowAd() {
        if (mBannerAdListModel != null && mIChangeBannerAdShowStatus != null) {
            adShowFlow();
        }
    }

    /** Whether the ad's picture is downloaded (touch: mark it used now). */
    public boolean isAdImgObjectExit(String imgName, boolean touch) {
        if (imgName == null || imgName.length() == 0) {
            return false;
        }
        File file = new File(imageDir(), imgName);
        if (file.exists() && touch) {
            file.setLastModified(System.currentTimeMillis());
        }
        return file.exists();
    }

    public Bitmap getAdImgBitmap(String imgName) {
        File file = new File(imageDir(), imgName);
        if (!file.exists()) {
            return null;
        }
        file.setLastModified(System.currentTimeMillis());
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /** An ad was shown: its id goes with the next list request. */
    public void onAdShown(BannerAdModel model) {
        tokenHolder.appendToken(model.adId);
        JSONObject o = new JSONObject();
        try {
            o.put("tokens", tokenHolder.getTokens());
        } catch (JSONException e) {
            return;
        }
        saveBannerListParameterCache(o.toString().getBytes(), PARAMETER_FILE);
    }

    /** The JSON in a cache file, empty when there is none. */
    public JSONObject getJsonCacheFile(String cacheKey, Context context) {
        File file = new File(context.getCacheDir(), cacheKey);
        if (file.exists()) {
            InputStream in = null;
            try {
                in = new FileInputStream(file);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return new JSONObject(out.toString("UTF-8"));
            } catch (IOException e) {
                Logger.logWarn("AM_ADS", "cache " + cacheKey + ": " + e);
            } catch (JSONException e) {
                Logger.logWarn("AM_ADS", "cache " + cacheKey + ": " + e);
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        // nothing to do
                    }
                }
            }
        }
        return new JSONObject();
    }

    public void saveBannerListParameterCache(byte[] data, String cacheKey) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(mContext.getCacheDir(), cacheKey));
            out.write(data);
        } catch (IOException e) {
            Logger.logWarn("AM_ADS", "cannot cache " + cacheKey + ": " + e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // nothing to do
                }
            }
        }
    }

    private File imageDir() {
        File dir = new File(mContext.getCacheDir(), "bannerad");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** The app closes: the show stops. */
    public void onDestory() {
        if (showTimer != null) {
            showTimer.cancel();
            showTimer = null;
        }
        isBannerAdShowing = false;
        mIChangeBannerAdShowStatus = null;
        mBannerAdHandler.removeCallbacksAndMessages(null);
    }
}
