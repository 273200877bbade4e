package com.evtanix.optimize;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The state of the user's session while the app runs (MainController.getUserInfo(),
 * RequestDispatcher.getUserInfo()): which logins are done (trading, credit, option, quote), the
 * trading account, the stock the trading pages work on, navigation flags of the main screen and
 * the quote settings of the session. Nothing here is saved; a new session starts clean.
 */
public class UserInfo {

    private final String versionName;
    private final int versionCode;

    // logins
    private boolean loggedIn;
    private boolean rzrqLoggedIn;
    private boolean rzrqAccount;
    private boolean specialAccount;
    private boolean optionLogin;
    private boolean hqLogin;
    private boolean hkLogin;
    private boolean xyyybLogin;
    private boolean secondLogin;
    private boolean needRelogin;
    private boolean reloginTimeout;
    private boolean loginPending;
    private boolean loginRefreshed;
    private boolean loginStateChanged;
    private boolean pending;
    private boolean needRetry;
    private boolean retryEnabled = true;
    private boolean riskChecked;
    private boolean rzrqChecked;
    private boolean initDone;
    private boolean hostEntered;
    private boolean synced;
    private boolean needReload;
    private boolean localLogin;
    private int loginFlag;
    private Object loginData;
    private String userSid;
    private boolean simpleBindNotice;
    /** Paid features the user holds (PERMISSION_*), as the user registry reported them. */
    private final Set<String> permissions = new HashSet<String>();

    // account
    private String account;
    private String lastAccount;
    private String defaultAccount;
    private final ArrayList<String> accountList = new ArrayList<String>();
    private final ArrayList<String> cacheItems = new ArrayList<String>();

    // stock the trading pages share
    public String stockCode;
    public String stockName;
    public String marketId;
    private Object currentStock;

    // navigation of the main screen
    private boolean jump;
    private boolean needTrans;
    private boolean landscapeSwitching;
    private boolean fromPush;
    private boolean fromPortraitTimeShare;
    private boolean loginTipShowing;
    private boolean loginJumped;
    private boolean needJumpToMine;
    private boolean needJumpBack;
    private boolean returnToTrade;
    private String tipMessage;
    private boolean needRefreshRecommend = true;
    private boolean addSelfCode;
    private String cookieUrl;

    // quote settings of the session
    private final QuanSettings quanSettings = new QuanSettings();
    private final LayoutConfig layoutConfig = new LayoutConfig();
    private int periodMode = 2;
    private int status = 2;
    private int fileDataId = -1;
    private StockListRequest primarySettings;
    private StockListRequest secondarySettings;
    private StockListRequest tertiarySettings;
    private final HashMap<String, String> pageValues = new HashMap<String, String>();
    private final HashMap<String, Boolean> flags = new HashMap<String, Boolean>();
    private String forumsJson;
    private String authorityJson;

    public UserInfo(Context context) {
        String name = "";
        int code = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            name = info.versionName;
            code = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logError("UserInfo", "no package info: " + e.getMessage());
        }
        versionName = name;
        versionCode = code;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    // --- logins ---

    /** Whether the trading (weituo) login is done. */
    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
        if (!loggedIn) {
            rzrqLoggedIn = false;
            optionLogin = false;
            TradeSessionManager.getInstance().setSessionInfo(null);
        }
    }

    /** Whether the credit (margin) account is logged in. */
    public boolean isRzrqLoggedIn() {
        return rzrqLoggedIn;
    }

    public void setRzrqLoggedIn(boolean rzrqLoggedIn) {
        this.rzrqLoggedIn = rzrqLoggedIn;
    }

    /** Whether the logged-in account is a credit (margin) account. */
    public boolean isRzrqAccount() {
        return rzrqAccount;
    }

    public void setRzrqAccount(boolean rzrqAccount) {
        this.rzrqAccount = rzrqAccount;
    }

    public boolean isSpecialAccount() {
        return specialAccount;
    }

    public void setSpecialAccount(boolean specialAccount) {
        this.specialAccount = specialAccount;
    }

    public boolean isOptionLogin() {
        return optionLogin;
    }

    public void setOptionLogin(boolean optionLogin) {
        this.optionLogin = optionLogin;
    }

    /** Whether the user login screen was just left (logged in or skipped). */
    public boolean isHqLogin() {
        return hqLogin;
    }

    public void setHqLogin(boolean hqLogin) {
        this.hqLogin = hqLogin;
    }

    public void setHkLogin(boolean hkLogin) {
        this.hkLogin = hkLogin;
    }

    public void setXyyybLogin(boolean xyyybLogin) {
        this.xyyybLogin = xyyybLogin;
    }

    public void setSecondLogin(boolean secondLogin) {
        this.secondLogin = secondLogin;
    }

    public boolean isNeedRelogin() {
        return needRelogin;
    }

    public void setNeedRelogin(boolean needRelogin) {
        this.needRelogin = needRelogin;
    }

    public void setReloginTimeout(boolean reloginTimeout) {
        this.reloginTimeout = reloginTimeout;
    }

    public boolean isLoginPending() {
        return loginPending;
    }

    public void setLoginPending(boolean loginPending) {
        this.loginPending = loginPending;
    }

    public boolean isLoginRefreshed() {
        return loginRefreshed;
    }

    public void setLoginRefreshed(boolean loginRefreshed) {
        this.loginRefreshed = loginRefreshed;
    }

    public void setLoginStateChanged(boolean changed) {
        loginStateChanged = changed;
    }

    /** A trading request is on its way (login of a special account). */
    public void setPending(boolean pending) {
        this.pending = pending;
    }

    /** Whether a trading request is on its way, so timed refreshes wait. */
    public boolean isBusy() {
        return pending;
    }

    public void setNeedRetry(boolean needRetry) {
        this.needRetry = needRetry;
    }

    public void setRetryEnabled(boolean retryEnabled) {
        this.retryEnabled = retryEnabled;
    }

    public boolean isRiskChecked() {
        return riskChecked || rzrqChecked;
    }

    /** Set once the account's risk assessment is known to be valid (RiskLevelRequest). */
    public void setRiskChecked(boolean checked) {
        riskChecked = checked;
    }

    public void setRzrqChecked(boolean checked) {
        rzrqChecked = checked;
    }

    public boolean isInitDone() {
        return initDone;
    }

    public void setInitDone(boolean initDone) {
        this.initDone = initDone;
    }

    public boolean isHostEntered() {
        return hostEntered;
    }

    public void setHostEntered(boolean hostEntered) {
        this.hostEntered = hostEntered;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public boolean isSynced() {
        return synced;
    }

    // ---- paid features (the curve pages ask before ordering one) ----

    public static final String PERMISSION_FUND = "fund";
    public static final String PERMISSION_STOCK = "stock";
    public static final String PERMISSION_FUTURES = "futures";
    public static final String PERMISSION_OPTION = "option";
    public static final String PERMISSION_MACD = "macd";
    public static final String PERMISSION_KDJ = "kdj";
    public static final String PERMISSION_WR = "wr";
    public static final String PERMISSION_RSI = "rsi";

    /** Grants or withdraws one feature (PERMISSION_*). */
    public void setPermission(String permission, boolean granted) {
        if (granted) {
            permissions.add(permission);
        } else {
            permissions.remove(permission);
        }
    }

    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public boolean hasFundPermission() {
        return hasPermission(PERMISSION_FUND);
    }

    public boolean hasStockPermission() {
        return hasPermission(PERMISSION_STOCK);
    }

    public boolean hasFuturesPermission() {
        return hasPermission(PERMISSION_FUTURES);
    }

    public boolean hasOptionPermission() {
        return hasPermission(PERMISSION_OPTION);
    }

    public boolean hasMacdPermission() {
        return hasPermission(PERMISSION_MACD);
    }

    public boolean hasKdjPermission() {
        return hasPermission(PERMISSION_KDJ);
    }

    public boolean hasWrPermission() {
        return hasPermission(PERMISSION_WR);
    }

    public boolean hasRsiPermission() {
        return hasPermission(PERMISSION_RSI);
    }

    /**
     * True when a user without a bound mobile only gets a notice to bind one, instead of the bind
     * dialog, at trading login.
     */
    public boolean isSimpleBindNotice() {
        return simpleBindNotice;
    }

    public void setSimpleBindNotice(boolean simpleBindNotice) {
        this.simpleBindNotice = simpleBindNotice;
    }

    public boolean isNeedReload() {
        return needReload;
    }

    public void setNeedReload(boolean needReload) {
        this.needReload = needReload;
    }

    /** Whether the last trading login was checked locally (saved password). */
    public boolean getLoginType() {
        return localLogin;
    }

    public void setLoginType(boolean localLogin) {
        this.localLogin = localLogin;
    }

    public int getDefaultLoginFlag() {
        return 0;
    }

    public void setLoginFlag(int loginFlag) {
        this.loginFlag = loginFlag;
    }

    public void setLoginData(Object loginData) {
        this.loginData = loginData;
    }

    public String getUserSid() {
        return userSid;
    }

    public void setUserSid(String userSid) {
        this.userSid = userSid;
    }

    /** Whether the user may see the premium data (logged in with a paying account). */
    public boolean isPremium() {
        UserInfo4 login = RequestDispatcher.getLoginInfo();
        return login != null && login.hasStockPermission();
    }

    public boolean isFuturesUser() {
        UserInfo4 login = RequestDispatcher.getLoginInfo();
        return login != null && login.hasFuturesPermission();
    }

    // --- account ---

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        if (this.account != null) {
            lastAccount = this.account;
        }
        this.account = account;
        if (defaultAccount == null) {
            defaultAccount = account;
        }
    }

    public String getLastAccount() {
        return lastAccount;
    }

    public String getDefaultAccount() {
        return defaultAccount;
    }

    /** Accounts of the multi-account login. */
    public ArrayList<String> getAccountList() {
        return accountList;
    }

    /** Trading data cached during the login (cleared at logout). */
    public ArrayList<String> getCacheItems() {
        return cacheItems;
    }

    // --- shared stock ---

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    /** The stock (a StockInfo or StockPageInfo) the trading pages work on, or null. */
    public Object getCurrentStock() {
        return currentStock;
    }

    public void setStockInfo(Object stock) {
        currentStock = stock;
        if (stock instanceof StockInfo) {
            stockCode = ((StockInfo) stock).stockCode;
            stockName = ((StockInfo) stock).stockName;
            marketId = ((StockInfo) stock).marketId;
        }
    }

    // --- navigation of the main screen ---

    /** The user went to another app or page from a link, so no auto login runs on return. */
    public boolean isJump() {
        return jump;
    }

    public void setJumpFlag(boolean jump) {
        this.jump = jump;
    }

    /** A page transition is running, so the frame restores without the landscape result. */
    public boolean isNeedTrans() {
        return needTrans;
    }

    public void setNeedTrans(boolean needTrans) {
        this.needTrans = needTrans;
    }

    public boolean isLandscapeSwitching() {
        return landscapeSwitching;
    }

    public void setLandscapeSwitching(boolean landscapeSwitching) {
        this.landscapeSwitching = landscapeSwitching;
    }

    public boolean isFromPush() {
        return fromPush;
    }

    public void setFromPush(boolean fromPush) {
        this.fromPush = fromPush;
    }

    public boolean isFromPortraitTimeShare() {
        return fromPortraitTimeShare;
    }

    public void setFromPortraitTimeShare(boolean fromPortraitTimeShare) {
        this.fromPortraitTimeShare = fromPortraitTimeShare;
    }

    public boolean isLoginTipShowing() {
        return loginTipShowing;
    }

    public void setLoginTipShowing(boolean loginTipShowing) {
        this.loginTipShowing = loginTipShowing;
    }

    /** The "mine" tab first shows the login while nobody is logged in and it was not shown yet. */
    public boolean needLoginJump() {
        UserInfo4 login = RequestDispatcher.getLoginInfo();
        return !loginJumped && (login == null || login.isMtUser());
    }

    public void setLoginJumped(boolean loginJumped) {
        this.loginJumped = loginJumped;
    }

    public boolean needJumpToMine() {
        return needJumpToMine;
    }

    public void setNeedJumpToMine(boolean needJumpToMine) {
        this.needJumpToMine = needJumpToMine;
    }

    /** The "mine" tab stays where it is while its login is shown. */
    public boolean isMineTabLocked() {
        return loginJumped && !loggedIn;
    }

    public void setNeedJumpBack(boolean needJumpBack) {
        this.needJumpBack = needJumpBack;
    }

    public void setReturnToTrade(boolean returnToTrade) {
        this.returnToTrade = returnToTrade;
    }

    /** A message to show as a tip dialog when the main screen resumes, or null. */
    public String getTipMessage() {
        return tipMessage;
    }

    public void setTipMessage(String tipMessage) {
        this.tipMessage = tipMessage;
    }

    public boolean needRefreshRecommend() {
        return needRefreshRecommend;
    }

    public void setNeedRefreshRecommend(boolean needRefreshRecommend) {
        this.needRefreshRecommend = needRefreshRecommend;
    }

    public void setAddSelfCode(boolean addSelfCode) {
        this.addSelfCode = addSelfCode;
    }

    /** Whether the simulated trading entry is on. */
    public boolean isMoniOpen() {
        return getFlag("moni_open");
    }

    public void updateCookieUrl(String url) {
        cookieUrl = url;
    }

    // --- quote settings of the session ---

    public QuanSettings getQuanSettings() {
        return quanSettings;
    }

    public LayoutConfig getLayoutConfig() {
        return layoutConfig;
    }

    /** 1 when the main board uses the minute periods of level two, 2 otherwise. */
    public int getPeriodMode() {
        return periodMode;
    }

    public void setPeriodMode(int periodMode) {
        this.periodMode = periodMode;
    }

    /** 1 when the curve push is open, 2 when it is closed. */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** Id of the real-time data package the curves follow, -1 before one arrives. */
    public int getFileDataId() {
        return fileDataId;
    }

    public void setFileDataId(int fileDataId) {
        this.fileDataId = fileDataId;
    }

    public StockListRequest getPrimarySettings() {
        return primarySettings;
    }

    public void setPrimarySettings(StockListRequest settings) {
        primarySettings = settings;
    }

    public StockListRequest getSecondarySettings() {
        return secondarySettings;
    }

    public void setSecondarySettings(StockListRequest settings) {
        secondarySettings = settings;
    }

    public StockListRequest getTertiarySettings() {
        return tertiarySettings;
    }

    public void setTertiarySettings(StockListRequest settings) {
        tertiarySettings = settings;
    }

    /** Values of the quote pages kept by key (stock code to market). */
    public HashMap<String, String> getPageValues() {
        return pageValues;
    }

    public void setFlag(String key, boolean value) {
        flags.put(key, Boolean.valueOf(value));
    }

    public boolean getFlag(String key) {
        Boolean value = flags.get(key);
        return value != null && value.booleanValue();
    }

    public String getForumsJson() {
        return forumsJson;
    }

    public void setForumsJson(String forumsJson) {
        this.forumsJson = forumsJson;
    }

    public String getAuthorityJson() {
        return authorityJson;
    }

    public void setAuthorityJson(String authorityJson) {
        this.authorityJson = authorityJson;
    }
}
