/*
 * Application subclass that holds process-wide state for the app's pages: config objects, the
 * current and saved stock, page id, extras, a typeface, technical index descriptions and assorted
 * flags. All of it is reached through the static instance that onCreate sets. It also runs a quit
 * timer for a logged-in user. startQuitTimer schedules a QuitTimerTask after a stored number of
 * minutes. onUserActivity cancels that timer; when setWeituoPending has flagged a timeout and the
 * current page is one of the listed ones, it also submits a request for page 2602. getPlatformType
 * and isLoginRequired read their values fresh from the dispatcher's settings on every call.
 */
package com.evtanix.plat.android;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.StrictMode;

import com.evtanix.optimize.AccountManager;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.AppConfig;
import com.evtanix.optimize.BaseContextInstaller;
import com.evtanix.optimize.FontLoader;
import com.evtanix.optimize.LockState;
import com.evtanix.optimize.Logger;
import com.evtanix.optimize.FrameController;
import com.evtanix.optimize.PreferenceStore;
import com.evtanix.optimize.QuitTimerTask;
import com.evtanix.optimize.RequestConfig;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.SettingsStore;
import com.evtanix.optimize.StockCallback;
import com.evtanix.optimize.StockInfo;
import com.evtanix.optimize.UserInfo;
import com.jalvirex.android.application.OpenAcApplication;

import info.viila.android.linearallocfix.lib.LinearAllocFix;

import java.util.Hashtable;
import java.util.Timer;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class HexinApplication extends OpenAcApplication {

    private static boolean DEBUG_MODE = false;
    private static HexinApplication instance = null;
    private AppConfig stockConfig = null;
    private AppConfig quoteConfig = null;
    private AppConfig tradeConfig = null;
    private AppConfig floatConfig = null;
    private StockInfo stockItem = null;
    private Hashtable<String, String> extras = null;
    public LockState lockState = null;
    private int displayMode;
    private int pageId;
    private long startTime = 0;
    private boolean initialized = false;
    /**
     * startQuitTimer cancels any previous Timer before replacing it, and cancelQuitTimer cancels
     * it and sets it to null.
     */
    private Timer timer = null;
    /**
     * Set through setWeituoPending, and cleared by both startQuitTimer and onUserActivity, so it
     * triggers at most one request per setting.
     */
    private boolean weituoPending = false;
    private boolean statusFlag = false;
    private StockCallback stockCallback = null;
    private String stockCode = "";
    private Typeface typeface;
    private boolean markFlag = false;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    private boolean active = false;
    private int sessionCount = 0;
    private RuntimeParam screenMonitor;

    @Override
    public void onCreate() {
        // On API 10 and below, LinearAllocFix runs before the font load and before
        // OpenAcApplication.onCreate.
        if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.GINGERBREAD_MR1) {
            LinearAllocFix.a();
            LinearAllocFix.a().current();
            LinearAllocFix.a().hack();
        }
        // Loaded before super.onCreate, so getTypeface already returns it while the parent's
        // onCreate runs.
        typeface = FontLoader.load(this);
        super.onCreate();
        // Set only after super.onCreate, so getInstance returns null to code that runs inside the
        // parent's onCreate.
        instance = this;
        new RequestConfig(this);
        AccountManager.getInstance().init(this);
        // StrictMode only logs violations here, and it is turned on only when Logger logging is
        // enabled.
        if (Logger.isLogEnabled()) {
            StrictMode.setThreadPolicy((new StrictMode.ThreadPolicy.Builder()).detectAll().penaltyLog().build());
            StrictMode.setVmPolicy((new StrictMode.VmPolicy.Builder()).detectAll().penaltyLog().build());
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Runs before onCreate, after the base context is attached.
        super.attachBaseContext(base);
        BaseContextInstaller.install(this);
    }


    public static void setDebugMode(boolean argDebug) {
        DEBUG_MODE = argDebug;
    }

    public int getSessionCount() {
        return sessionCount;
    }

    public void setSessionCount(int sessionCount) {
        this.sessionCount = sessionCount;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public StockCallback getStockCallback() {
        return stockCallback;
    }

    public void setStockCallback(StockCallback argCallback) {
        stockCallback = argCallback;
    }

    public StockInfo getStockInfo() {
        return stockItem;
    }

    public Hashtable<String, String> getExtras() {
        return extras;
    }

    /**
     * getExtras returns null until the first call here. A null value is dropped because Hashtable
     * rejects nulls, and a null key would throw.
     */
    public void putExtra(String argKey, String argValue) {
        if (extras == null) {
            extras = new Hashtable<String, String>();
        }
        if (argValue != null) {
            extras.put(argKey, argValue);
        }
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(int argDisplayMode) {
        this.displayMode = argDisplayMode;
    }

    public void setStockItem(StockInfo stockItem) {
        this.stockItem = stockItem;
    }

    public AppConfig getFloatConfig() {
        return floatConfig;
    }

    public void setFloatConfig(AppConfig floatConfig) {
        this.floatConfig = floatConfig;
    }

    public AppConfig getTradeConfig() {
        return tradeConfig;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setTradeConfig(AppConfig tradeConfig) {
        this.tradeConfig = tradeConfig;
    }

    public AppConfig getQuoteConfig() {
        return quoteConfig;
    }

    public void setQuoteConfig(AppConfig quoteConfig) {
        this.quoteConfig = quoteConfig;
    }

    public AppConfig getStockConfig() {
        return stockConfig;
    }

    public void setStockConfig(AppConfig stockConfig) {
        this.stockConfig = stockConfig;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public boolean isStatusFlag() {
        return statusFlag;
    }

    public void setStatusFlag(boolean statusFlag) {
        this.statusFlag = statusFlag;
    }

    /**
     * Besides clearing the pending flag, this does nothing unless a user is logged in. The stored
     * timeout is in minutes, so 5 gives 5 * 60 * 1000 = 300000 ms. A missing value (-1) schedules
     * no task, though a new Timer is still created.
     */
    public void startQuitTimer() {
        weituoPending = false;
        UserInfo loginInfo = RequestDispatcher.getUserInfo();
        if (loginInfo != null && loginInfo.isLoggedIn()) {
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer("timer_HexinApplication");
            int timeout =
                    PreferenceStore.getInt(getApplicationContext(),
                            "_sp_quitweituo_timeout", "quitweituo_timeout", -1);
            if (timeout != -1) {
                timer.schedule(new QuitTimerTask(this), timeout * 60 * 1000);
            }
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    private void cancelQuitTimer() {
        if (timer != null) {
            timer.cancel();//结束timer线程
            timer = null;
        }
    }

    /**
     * Pages 2601–2615 and 2617–2699 qualify, so 2616 and 2700 do not; on page 2610, for example, a
     * RequestPacket(0, 2602) is submitted. The timer is cancelled on every call, whether or not a
     * timeout was pending.
     */
    public void onUserActivity() {
        if (weituoPending) {
            FrameController pageRegistry = RequestDispatcher.getActivityHost();
            if (pageRegistry != null) {
                int pageCode = RequestDispatcher.getCurrentPageId();
                if ((pageCode >= 2601 && pageCode <= 2615)
                        || (pageCode >= 2617 && pageCode <= 2699)) {
                    RequestPacket actionRequest = new RequestPacket(0, 2602);
                    RequestDispatcher.submitTask(actionRequest);
                }
            }
            weituoPending = false;
        }
        cancelQuitTimer();
    }

    public RuntimeParam getScreenMonitor() {
        return screenMonitor;
    }

    public void setScreenMonitor(RuntimeParam screenMonitor) {
        this.screenMonitor = screenMonitor;
    }

    public void setMarkFlag(boolean markFlag) {
        this.markFlag = markFlag;
    }

    private RuntimeParam actionData;
    private StockInfo savedStockInfo;
    /**
     * Final and created with the object, which is why getIndexDescriptions never returns null.
     */
    private final Hashtable<String, String> techDescriptions = new Hashtable<String, String>();

    /** The running application (set in onCreate); the only accessor, getInstance2 was its twin. */
    public static HexinApplication getInstance() {
        return instance;
    }

    /**
     * The parameter of the stock shown last (kept by pages when a prepared parameter reaches
     * them), so a switch to landscape and back shows the same stock.
     */
    public RuntimeParam getActionData() {
        return actionData;
    }

    public void setActionData(RuntimeParam actionData) {
        this.actionData = actionData;
    }

    /** The stock a detail page left open, for its back to return to (PageStackController). */
    public StockInfo getSavedStockInfo() {
        return savedStockInfo;
    }

    public void setSavedStockInfo(StockInfo stockInfo) {
        savedStockInfo = stockInfo;
    }

    /** 10000 for the other platform, which reads resource_other.dat (function switch platform_type). */
    public int getPlatformType() {
        // Returns 0 while the dispatcher has no settings.
        SettingsStore settings = RequestDispatcher.getSettings();
        return settings != null ? settings.getInt("platform_type", 0) : 0;
    }

    /** Whether the user must log in before the web pages open (function switch login_required). */
    public boolean isLoginRequired() {
        SettingsStore settings = RequestDispatcher.getSettings();
        // True only for exactly 10000; it is false when no settings exist.
        return settings != null && settings.getInt("login_required", 0) == 10000;
    }

    /** The description of a technical index, from the curve model file. */
    public void putTechDescription(String indexName, String description) {
        // Null names or descriptions are ignored because Hashtable rejects them, and a repeated
        // name replaces the earlier description.
        if (indexName != null && description != null) {
            techDescriptions.put(indexName, description);
        }
    }

    /** The technical indexes' descriptions by index name (see putTechDescription); never null. */
    public Hashtable<String, String> getIndexDescriptions() {
        return techDescriptions;
    }

    /** The trading session timed out: the next user action leaves the trading pages. */
    public void setWeituoPending(boolean pending) {
        weituoPending = pending;
    }
}
