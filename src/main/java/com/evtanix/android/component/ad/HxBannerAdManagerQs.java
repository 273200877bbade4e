package com.evtanix.android.component.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.evtanix.optimize.BannerAdCacheCallback;
import com.evtanix.optimize.QsBannerAdConfig;
import com.evtanix.optimize.QsBannerAdHandler;
import com.evtanix.optimize.BannerAdParameter;
import com.evtanix.optimize.BannerImgDownloadListener;
import com.evtanix.optimize.CacheRequestListener;
import com.evtanix.optimize.WeightedBannerAdTask;
import com.evtanix.optimize.FileDownloadManager;
import com.evtanix.optimize.DownloadRequest;
import com.evtanix.optimize.HttpRequestHelper;
import com.evtanix.optimize.HttpAnswer;
import com.evtanix.optimize.Logger;
import com.evtanix.optimize.AfterConnectRefreshRunnable;
import com.evtanix.optimize.ResponseData;
import com.evtanix.optimize.ReshowBannerAdRunnable;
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
 * The banner ads of the pages (R.string.banner_ad_list_qs_url, cached in banner_ad_list_qs.txt):
 * the ads' pictures are downloaded to cache/bannerad, then one ad picked by weight is shown every
 * showinterval seconds in the view that listens. The ids already shown go with the next list
 * request (banner_ad_parameter.txt) so the service can vary them.
 * <p>
 * List: {"listkey":..,"listname":..,"listtype":..,"listurl":..,"showposition":..,"showstyle":..,
 * "showinterval":"30","refreshinterval":"1800","ads":[{"id":..,"type":"hexinad","img":..,
 * "url":..,"title":..,"weight":50}]}.
 */
public class HxBannerAdManagerQs {

    private static final String LIST_FILE = "banner_ad_list_qs.txt";
    private static final String PARAMETER_FILE = "banner_ad_parameter.txt";
    private static HxBannerAdManagerQs instance;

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
    public QsBannerAdConfig mBannerAdListModel;
    public final QsBannerAdHandler mBannerAdHandler;
    public boolean isServerConnected;
    public boolean isBannerAdShowing;
    public final List<BannerAdModel> needLoadImgList = new ArrayList<BannerAdModel>();
    private final BannerAdParameter parameter;
    private final Handler worker;
    private Timer showTimer;

    private HxBannerAdManagerQs(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mBannerAdHandler = new QsBannerAdHandler(this, Looper.getMainLooper());
        parameter = new BannerAdParameter(this, mContext);
        HandlerThread thread = new HandlerThread("banner_ad");
        thread.start();
        worker = new Handler(thread.getLooper());
    }

    public static synchronized HxBannerAdManagerQs getInstance(Context context) {
        if (instance == null) {
            instance = new HxBannerAdManagerQs(context);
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
            worker.post(new ReshowBannerAdRunnable(this));
        }
    }

    /** The connection to the server was made: lists and pictures are asked for afresh. */
    public void afterConnectedServerToRefreshAd() {
        worker.post(new AfterConnectRefreshRunnable(this));
    }

    /** Reads the history of shown ads (banner_ad_parameter.txt). */
    public void requestAndParseBannerAdParameter() {
        JSONObject o = getJsonCacheFile(PARAMETER_FILE, mContext);
        parameter.history = o.optString("history", "");
        parameter.lastShowId = o.optString("lastshow", "");
        parameter.lastClickId = o.optString("lastclick", "");
    }

    /** Asks for the list (force: not from the cache). */
    public void requestAndParseBannerAdList(boolean force) {
        String url = mContext.getResources().getString(R.string.banner_ad_list_qs_url);
        try {
            url += (url.indexOf('?') < 0 ? "?" : "&") + "history=" + URLEncoder.encode(parameter.getHistory(), "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            Logger.logError("AM_ADS", e.toString());
        }
        requestWithCache(url, LIST_FILE, force, new BannerAdCacheCallback(this));
    }

    private void requestWithCache(String url, String cacheKey, boolean force, CacheRequestListener callback) {
        if (!force) {
            ResponseData cached = (ResponseData) callback.loadCache(cacheKey, 0, null);
            if (cached != null && cached.getData() != null && cached.getData().length > 2) {
                callback.onCallBack(0, cached, null);
                return;
            }
        }
        ResponseData data = null;
        try {
            HttpAnswer answer = HttpRequestHelper.request(url, null, true);
            if (answer.code == 200 && answer.contentBytes != null) {
                data = new ResponseData();
                data.setData(answer.contentBytes);
                callback.saveCache(cacheKey, 0, data, null);
            }
        } catch (Exception e) {
            Logger.logWarn("AM_ADS", "banner ad list: " + e);
        }
        if (data != null || force) {
            callback.onCallBack(0, data, null);
        }
    }

    /** Reads a list text; false when it has no ads. */
    public boolean parseBannerAdListData(JSONObject json, boolean fromServer) {
        JSONArray ads = json.optJSONArray("ads");
        if (ads == null || ads.length() == 0) {
            return false;
        }
        QsBannerAdConfig config = new QsBannerAdConfig(this);
        config.startTime = json.optString("starttime", "0");
        config.endTime = json.optString("endtime", "0");
        config.imgUrl = json.optString("img", "");
        config.bannerUrl = json.optString("banner", "");
        config.linkUrl = json.optString("url", "");
        config.adTitle = json.optString("title", "");
        config.setShowInterval(json.optString("showinterval", ""));
        config.setRefreshInterval(json.optString("refreshinterval", ""));
        config.setLastCheckTime(System.currentTimeMillis());
        config.adModels = new HashMap<String, BannerAdModel>();
        config.adCounts = new HashMap<String, HashMap<String, Integer>>();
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
        config.adCounts.put(LIST_FILE, weights);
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
        showTimer.schedule(new WeightedBannerAdTask(this, mBannerAdListModel.adCounts.get(LIST_FILE),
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
            FileDownloadManager.getInstance().addTask(request, new BannerImgDownloadListener(this));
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

    /** An ad was shown (clicked): its id goes with the next list request. */
    public void onAdShown(BannerAdModel model, boolean clicked) {
        parameter.addHistory(model.adId);
        parameter.lastShowId = model.adId;
        if (clicked) {
            parameter.lastClickId = model.adId;
        }
        JSONObject o = new JSONObject();
        try {
            o.put("history", parameter.getHistory());
            o.put("lastshow", parameter.lastShowId);
            o.put("lastclick", parameter.lastClickId);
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
