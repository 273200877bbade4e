/*
 * A WebView subclass that sets itself up after inflation and then adds app behaviour on top. Setup
 * covers JavaScript, DOM storage, a user-agent suffix, text zoom, a JavaScript bridge named
 * android, the web and chrome clients, and the download listener. The added behaviour loads
 * internal URLs through UrlResolver, shows a progress dialog, reacts to login-cookie refreshes and
 * offers camera or gallery choosers for file inputs. Back presses go through goBack, which pops
 * urlHistory to find the previous URL in the WebView's back-forward list and jumps straight to it,
 * or calls handleBackFallback when no step is found. Cookie listeners live in a static list shared
 * by all instances, and the static access* methods give helper classes reach into private members.
 */
package com.evtanix.android.component;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;

import com.evtanix.optimize.BrowserAdLoadListener;
import com.evtanix.optimize.BackActionListener;
import com.evtanix.optimize.BrowserChromeClient;
import com.evtanix.optimize.BrowserHandler;
import com.evtanix.optimize.BrowserJsInterface;
import com.evtanix.optimize.BrowserSslWebViewClient;
import com.evtanix.optimize.BrowserTouchListener;
import com.evtanix.optimize.BrowserWebViewClient;
import com.evtanix.optimize.CancelClickListener;
import com.evtanix.optimize.ActionCallback;
import com.evtanix.optimize.ChangeUserEvent;
import com.evtanix.optimize.ColorUtil;
import com.evtanix.optimize.CurrentPage;
import com.evtanix.optimize.Logger;
import com.evtanix.optimize.FeatureChecker;
import com.evtanix.optimize.FileChooserCallbackHolder;
import com.evtanix.optimize.FileChooserCancelListener;
import com.evtanix.optimize.LoadFinishedListener;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.PaySuccessListener;
import com.evtanix.optimize.PaySuccessListener2;
import com.evtanix.optimize.PhotoChooserClickListener;
import com.evtanix.optimize.PreferenceStore;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.SessionManager;
import com.evtanix.optimize.TitleChangeListener;
import com.evtanix.optimize.TitleViewUpdater;
import com.evtanix.optimize.UiEvent;
import com.evtanix.optimize.UrlResolver;
import com.evtanix.optimize.UserInfoCookieListener;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class Browser extends WebViewEx  implements DialogInterface.OnCancelListener,
        SharedPreferences.OnSharedPreferenceChangeListener,
        DownloadListener,BackActionListener,PaySuccessListener,PaySuccessListener2{

    /**
     * 更换用户的Action
     */
    public static final String WEBVIEW_ACTION_CHANGE_USER = "changeUser";

    public static int AD;

    public static String FOR;

    public static int REVIEW;

    public static String QSID;

    public static String APPVER;

    /**
     * Static, so one list is shared by every Browser: cookieUpdated on any instance notifies
     * listeners added through any instance. It is created on the first addCookieUpdatedListener
     * call and stays null until then.
     */
    private static List<UserInfoCookieListener> cookieUpdatedListeners;
    /**
     * 开启入栈URL计数
     */
    public static final int REDIRECT_WHAT = 10001;
    /**
     * 开启入栈URL计数,延迟0.5S
     */
    public static final int REDIRECT_COUNT_WHAT = 10002;

    public boolean autoLoad = true;



    public BrowserAdLoadListener failedToLoadUrlListener;
    /**
     * 加载完成监听
     */
    public LoadFinishedListener loadFinishedListener;
    /**
     * 初始化URL
     */
    public String customerUrl;
    /**
     * 是否使用SharedPreferences中保存的字体大小,默认false
     */
    private boolean useSpFontSize = false;
    /**
     * Copied into WebSettings only in onFinishInflate, so setSupportZoom must be called before
     * inflation finishes to have any effect.
     */
    private boolean supportZoom = false;
    private boolean adjustTextSize = true;
    /**
     * 是否注册到ActivityHost
     */
    private boolean registerOnHost = false;
    /**
     * Checked in onKeyDown; when false, the back key goes to WebView's default handling instead of
     * goBack.
     */
    private boolean goBackEnable = true;
    private TitleChangeListener pageTitleLoadListener = null;
    /**
     * Non-null only while a dialog from showProgressBar may be on screen; dismissProgressBar
     * clears it so the next showProgressBar builds a new one.
     */
    public ProgressDialog myDialog = null;
    /**
     * Set by destroy; cookieUpdated checks it so a destroyed view is not reloaded.
     */
    private boolean destroyed = false;

    private boolean focusNeeded = true;

    /**
     * Holds no data; it is only handed out through accessSyncLock.
     */
    private final byte[] syncLock = new byte[0];

    /**
     * Also gates the back key in onKeyDown: when false, back presses skip goBack.
     */
    public boolean isNeedShowProgressbar = true;

    /**
     * Receives the messages posted by countUrl, with what set to REDIRECT_WHAT or
     * REDIRECT_COUNT_WHAT and the URL as obj.
     */
    public Handler handler = new BrowserHandler(this);

    /**
     * URLs in visit order with the current page on top; getGoBackStep pops entries from it to find
     * the page to return to.
     */
    public Stack<String> urlHistory = new Stack<String>();
    protected boolean loaded = false;
    private ActionCallback backStackClearListener = null;

    /**
     * The static access* methods below let other classes read or change this Browser's private
     * fields and call its private methods.
     */
    public static void accessOpenGallery(Browser browser, String type) {
        browser.openGallery(type);
    }

    public static byte[] accessSyncLock(Browser browser) {
        return browser.syncLock;
    }

    public static String accessSetImgPathFadeId(Browser browser, String id) {
        browser.imgPathFadeId = id;
        return id;
    }

    public static boolean accessFocusNeeded(Browser browser) {
        return browser.focusNeeded;
    }

    public static String accessFilePath(Browser browser) {
        return browser.getFilePath();
    }

    public static void accessUpdateCustomTitle(Browser browser, String title) {
        browser.updateCustomTitle(title);
    }

    public static void accessTakePhoto(Browser browser) {
        browser.takePhoto();
    }

    public static String accessImgPathFadeId(Browser browser) {
        return browser.imgPathFadeId;
    }

    public static TitleChangeListener accessPageTitleLoadListener(Browser browser) {
        return browser.pageTitleLoadListener;
    }

    public void setBackStackClearListener(ActionCallback l) {
        backStackClearListener = l;
    }

    public void setPageTitleLoadListener(TitleChangeListener l) {
        pageTitleLoadListener = l;
    }

    public void setFocusNeeded(boolean focusNeeded) {
        this.focusNeeded = focusNeeded;
    }

    public UrlResolver urlResolver;

    public LoadFinishedListener getLoadFinishedListener() {
        return loadFinishedListener;
    }

    public void setLoadFinishedListener(LoadFinishedListener loadFinishedListener) {
        this.loadFinishedListener = loadFinishedListener;
    }

    public String getCustomerUrl() {
        return customerUrl;
    }

    public void setCustomerUrl(String customerUrl) {
        this.customerUrl = customerUrl;
    }

    public Browser(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public Browser(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public Browser(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    /**
     * Reads the XML attributes by index from R.styleable.Browser: the initial URL, whether to use
     * the stored font size, whether to adjust text size, and whether to register with the activity
     * host. Defaults apply when attrs is null. recycle must come after the last read. Also creates
     * the resolver, the touch listener and the file-chooser holder later used by takePhoto.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.Browser);
        setCustomerUrl(typedArray.getString(0));
        useSpFontSize = typedArray.getBoolean(1, false);
        adjustTextSize = typedArray.getBoolean(4, true);
        registerOnHost = typedArray.getBoolean(3, false);
        typedArray.recycle();

        urlResolver = new UrlResolver();
        setOnTouchListener(new BrowserTouchListener(this));

        photoHelper = new FileChooserCallbackHolder();
    }

    @Override
    public void onFinishInflate() {
        // Software layering is applied only on API levels 11 to 15.
        if (Build.VERSION.SDK_INT >= 11 && Build.VERSION.SDK_INT < 16) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        setBackgroundColor(ResourceUtil.getColor(getContext(),
                R.color.global_bg));
        // Registration happens only when the attribute was true and a host exists at inflation
        // time.
        if (registerOnHost) {
            CurrentPage host = RequestDispatcher.getActivityHost();
            if (host != null) {
                host.registerWebView(this);
            }
        }
        final WebSettings settings = getSettings();
        if (settings != null) {
            settings.setJavaScriptEnabled(true);
            settings.setSupportZoom(supportZoom);
            settings.setCacheMode(0);
            settings.setDomStorageEnabled(true);
            settings.setDefaultTextEncodingName("utf-8");
            settings
                    .setUserAgentString(settings.getUserAgentString() + " " + ColorUtil.getUserAgentSuffix(getContext()));
            // When adjustTextSize is false, neither branch runs and WebView keeps its own default
            // text size.
            if (adjustTextSize) {
                if (useSpFontSize) {
                    // Listening here makes onSharedPreferenceChanged reapply the size whenever
                    // news_font_size changes; the stored level, default 1, is applied once now.
                    getContext().getSharedPreferences("_sp_font_size", Context.MODE_PRIVATE)
                            .registerOnSharedPreferenceChangeListener(this);
                    applyFontSize(settings, PreferenceStore.getInt(getContext(), "_sp_font_size", "news_font_size", 1));
                } else {
                    // Without a stored size, API 14 and later get 110 percent zoom, the same as
                    // level 1 in setTextZoomLevel, and older versions get NORMAL.
                    if (Build.VERSION.SDK_INT >= 14) {
                        settings.setTextZoom(110);
                    } else {
                        settings.setTextSize(WebSettings.TextSize.NORMAL);
                    }
                }
            }
        }
        // Page scripts reach BrowserJsInterface under the name android.
        addJavascriptInterface(new BrowserJsInterface(this), "android");
        // API 8 (FROYO) and later get the SSL-aware client.
        setWebViewClient(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ? new BrowserSslWebViewClient(this)
                : new BrowserWebViewClient(this));
        setWebChromeClient(new BrowserChromeClient(this));
        setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        setDownloadListener(this);
    }

    /**
     * Internal URLs are rewritten by urlResolver before loading, other URLs load as given, and
     * null loads nothing.
     */
    public void loadCustomerUrl(String url) {
        Logger.logError("Browser", "loadCustomerUrl url##" + url);
        if (url != null && urlResolver.isInternalUrl(url)) {
            loadUrl(urlResolver.resolveUrl(url));
        } else if (url != null) {
            loadUrl(url);
        }
    }

    /**
     * Same resolution as loadCustomerUrl but without loading; null comes back as null.
     */
    public String getLoadUrl(String url) {
        if (url != null && urlResolver.isInternalUrl(url)) {
            return urlResolver.resolveUrl(url);
        } else {
            return url;
        }
    }

    /**
     * Does nothing when no TitleViewUpdater has been set.
     */
    private void updateCustomTitle(String title) {
        if (getSynchCustomTitleViewListener() != null) {
            (synchCustomTitleViewListener).updateCustomTitleView(title);
        }
    }

    /**
     * Exceptions thrown by WebView here are printed and swallowed; onSizeChanged,
     * onWindowFocusChanged and getSettings do the same.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {
        try {
            super.onSizeChanged(w, h, ow, oh);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the older TextSize enum below API 14 and percentage text zoom from API 14 on; a null
     * settings, which getSettings can return, does nothing.
     */
    private void applyFontSize(WebSettings settings, int fontSize) {
        if (settings != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                setTextSizeLevel(settings, fontSize);
            } else {
                setTextZoomLevel(settings, fontSize);
            }
        }

    }


    // old text size setting
    private void setTextSizeLevel(WebSettings settings, int fontSize) {
        // Levels 0 to 3 map to SMALLER, NORMAL, LARGER and LARGEST; any other level falls back to
        // NORMAL.
        switch (fontSize) {
            case 0: {
                settings.setTextSize(WebSettings.TextSize.SMALLER);
                break;
            }
            case 1: {
                settings.setTextSize(WebSettings.TextSize.NORMAL);
                break;
            }
            case 2: {
                settings.setTextSize(WebSettings.TextSize.LARGER);
                break;
            }
            case 3: {
                settings.setTextSize(WebSettings.TextSize.LARGEST);
                break;
            }
            default: {
                settings.setTextSize(WebSettings.TextSize.NORMAL);
                break;
            }
        }
    }


    private void setTextZoomLevel(WebSettings settings, int fontSize) {
        // Levels 0 to 3 map to 100, 110, 130 and 140 percent, and any other value falls back to
        // 110; for example, stored level 2 renders text at 130 percent.
        switch (fontSize) {
            case 0: {
                settings.setTextZoom(100);
                break;
            }
            case 1: {
                settings.setTextZoom(110);
                break;
            }
            case 2: {
                settings.setTextZoom(130);
                break;
            }
            case 3: {
                settings.setTextZoom(140);
                break;
            }
            default: {
                settings.setTextZoom(110);
                break;
            }
        }
    }


    /**
     * 拼接平台参数后加载反馈页面
     * @param baseUrl 反馈页面地址
     */
    public void loadCustomerUrlForFeedBack(String baseUrl) {
        // Only internal URLs are loaded and others are ignored. The platform info and &for= with
        // the static FOR value are appended as the query, adding ? first unless the URL already
        // ends with one.
        if (baseUrl != null && urlResolver.isInternalUrl(baseUrl)) {
            StringBuffer pair = RequestDispatcher.buildPlatformInfo();
            pair.append("&for=").append(FOR);
            if (baseUrl.charAt(baseUrl.length() - 1) != '?') {
                baseUrl = baseUrl + "?";
            }
            baseUrl = baseUrl + pair.toString();
            Logger.logError("Browser", "feedback--------url = " + baseUrl);
            loadUrl(baseUrl);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * 是否已登陆
     * @param loginValid
     * @param userInfo   cookie
     */
    @Override
    public void cookieUpdated(boolean loginValid, String userInfo) {
        // The progress dialog is closed first in both branches.
        dismissProgressBar();
        // A cookie containing uname=mt_ submits a ChangeUserEvent instead. Any other cookie
        // reloads the page, unless the view is destroyed, and passes the raw cookie text to every
        // shared listener.
        if (userInfo.indexOf("uname=mt_") < 0) {
            if (this == null) {
                return;
            }

            if (destroyed) {
                return;
            }

            reload();
            if (cookieUpdatedListeners != null) {
                for (UserInfoCookieListener listener : cookieUpdatedListeners) {
                    listener.notityUserInfoCookieUpdate(userInfo);
                }
            }
        } else {
            RequestDispatcher.submitTask(new ChangeUserEvent(1, 0, false));
        }

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dismissProgressBar();
    }

    public void setGoBackEnable(boolean goBackEnable) {
        this.goBackEnable = goBackEnable;
    }

    /**
     * Only a showing dialog is cancelled; clearing the field makes a later showProgressBar create
     * a fresh dialog.
     */
    public void dismissProgressBar() {
        if (myDialog != null && myDialog.isShowing()) {
            myDialog.cancel();
            myDialog = null;
        }
    }

    /**
     * Indeterminate and cancelable, so the user can cancel it, which reaches onCancel and clears
     * myDialog; a dialog already showing is kept rather than stacked.
     */
    public void showProgressBar() {
        if (myDialog == null || !myDialog.isShowing()) {
            Context ctx = getContext();
            String waiting = ctx.getResources().getString(
                    R.string.waiting_dialog_notice);
            myDialog = ProgressDialog.show(ctx, null, waiting, true, true);
            myDialog.setOnCancelListener(this);
        }


    }

    /**
     * Matching is by substring, so one action string can trigger several branches; for example,
     * one containing both close_window and docookie closes the window and refreshes the session.
     */
    public void handleJsAction(String action, String[] values, Object userData) {
        if (action.indexOf("close_window") >= 0) {
            onCloseWindow();
        }

        if (action.indexOf("docookie") >= 0) {
            refreshSession();
        }

        if (action.indexOf(WEBVIEW_ACTION_CHANGE_USER) >= 0) {
            RequestDispatcher.submitTask(new ChangeUserEvent(1,
                    0, false));
        }
    }

    private void refreshSession() {
        SessionManager.getInstance().updateCookie();
    }

    public void showDownloadButton() {
        // Calls the page's showDownload function, which has an effect only if the loaded page
        // defines it.
        loadUrl("javascript:showDownload(true)");
    }

    /**
     * Subclasses may override this; the base version only closes the progress dialog.
     */
    protected void onCloseWindow() {
        dismissProgressBar();
    }

    /**
     * Returns null instead of throwing when WebView fails to give its settings, so each caller has
     * to check for null.
     */
    @Override
    public WebSettings getSettings() {
        WebSettings settings = null;
        try {
            settings = super.getSettings();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return settings;
    }


    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        try {
            super.onWindowFocusChanged(hasWindowFocus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                                          String key) {
        // Only the news_font_size key matters; the new level, default 1, goes through
        // applyFontSize.
        if (key.equals("news_font_size")) {
            try {
                applyFontSize(getSettings(), sharedPreferences.getInt(
                        "news_font_size", 1));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public String getPageTitle() {
        return getTitle();
    }

    /**
     * 根据URL历史计算回退步数
     *
     * @return 回退步数(负数), 0表示无法在页面内回退
     */
    protected int getGoBackStep() {
        // Pops the current URL and the one before it, then scans the back-forward list from the
        // current index toward older entries, lowering the step by one for each mismatch. With
        // urlHistory A, B, C and a list A, X, B, Y, C at index 4, C and Y do not match, so B is
        // found at step -2. Both entries stay popped whatever the result.
        if (urlHistory == null || urlHistory.size() <= 1) {
            return 0;
        }
        urlHistory.pop();
        String prevUrl = urlHistory.pop();
        WebBackForwardList p = copyBackForwardList();
        int ci = p.getCurrentIndex();
        int back = 0;
        // 向前查找上一个URL所在的位置
        while (ci >= 0) {
            // Index ci itself is checked first, so a previous URL equal to the current entry
            // yields 0 and goBack falls back.
            WebHistoryItem item = p.getItemAtIndex(ci--);
            String nurl = item.getUrl();
            if (TextUtils.equals(nurl, prevUrl)) {
                return back;
            } else {
                back -= 1;
            }
        }
        return 0;
    }

    @Override
    public boolean onBackAction() {
        // Always reports the back action as consumed, even when goBack ends in the fallback.
        goBack();
        return true;
    }

    @Override
    public void goBack() {
        // When WebView has no history, the fallback runs without touching urlHistory.
        if (!canGoBack()) {
            handleBackFallback();
            return;
        }

        int stepsToGo = getGoBackStep();
        if (stepsToGo == 0) {
            handleBackFallback();
        } else if (Math.abs(stepsToGo) <= copyBackForwardList().getCurrentIndex()) {
            goBackOrForward(stepsToGo);
        }
    }

    private void handleBackFallback() {
        // Without a listener, a UiEvent is submitted to the dispatcher; a set listener replaces
        // that default.
        if (backStackClearListener == null) {
            RequestDispatcher.submitTask(new UiEvent(1));
        } else {
            backStackClearListener.onAction();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Set after super.destroy so cookieUpdated stops reloading this view.
        destroyed = true;
    }

    public final void showFileChooser(final ValueCallback<Uri> uploadMsg, final ValueCallback<Uri[]> uploadMsgs) {
        // Nothing is shown when the feature is disabled. The two items go to
        // PhotoChooserClickListener, and dismissing the dialog or pressing cancel hands both
        // upload callbacks to the cancel listeners.
        if (FeatureChecker.isEnabled()) {
            String[] choosers = new String[]{"相机拍照", "手机相册"};
            String dialogTitle = getContext().getResources().getString(R.string.dailog_title);
            String cancel = getContext().getResources().getString(R.string.dailog_btn_cancel);
            new AlertDialog.Builder(getContext()).setTitle(dialogTitle)
                    .setItems(choosers, new PhotoChooserClickListener(Browser.this))
                    .setOnCancelListener(new FileChooserCancelListener(Browser.this, uploadMsg, uploadMsgs))
                    .setNegativeButton(cancel, new CancelClickListener(Browser.this, uploadMsg, uploadMsgs))
                    .show();
        }
    }

    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A timestamped name under getFilePath gives each capture its own file; an existing file
        // at that path is deleted, otherwise the parent folders are created.
        String photoPath = getFilePath() + System.currentTimeMillis() + ".jpg";
        File img = new File(photoPath);
        if (!img.exists()) {
            img.getParentFile().mkdirs();
        } else if (img.exists()) {
            img.delete();
        }

        Uri uri = Uri.fromFile(img);
        // The holder must be filled before releasePhotoHelper, which hands it to RequestDispatcher
        // and clears the field.
        photoHelper.setAcceptType(photoPath);
        photoHelper.setUri(uri);
        releasePhotoHelper();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The camera writes to uri, and the result comes back to the host activity with request
        // code 3.
        RequestDispatcher.getActivityHost().getActivity().startActivityForResult(intent, 3);
    }

    private String getFilePath() {
        // Files go under hexin/browser/ in the SD card directory given by ColorUtil; the trailing
        // slash lets takePhoto append a file name directly.
        return ColorUtil.getSdcardDir().getAbsolutePath() + "/hexin/browser/";
    }

    private void openGallery(String type) {
        // The chooser tag is stored before the picker starts; the result returns to the host
        // activity with request code 4.
        ColorUtil.setChooserTag(type);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        Intent photoChooserIntent = Intent.createChooser(intent, null);
        RequestDispatcher.getActivityHost().getActivity().startActivityForResult(photoChooserIntent, 4);
        releasePhotoHelper();
    }

    /**
     * The holder passes to RequestDispatcher, and this Browser keeps no reference to it
     * afterwards.
     */
    private void releasePhotoHelper() {
        RequestDispatcher.setFileChooserHolder(photoHelper);
        Logger.logError("Browser", "i have set!");
        photoHelper = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        // Back is handled here only when back is enabled, isNeedShowProgressbar is true and
        // WebView has history. Since handled starts as true, a key whose super call throws is also
        // reported as handled.
        if (KeyEvent.KEYCODE_BACK == keyCode && goBackEnable && isNeedShowProgressbar && canGoBack()) {
            goBack();
        } else {
            try {
                handled = super.onKeyDown(keyCode, event);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return handled;
    }

    /**
     * Null listeners are ignored; a listener added twice is stored twice and notified once per
     * entry.
     */
    public void addCookieUpdatedListener(UserInfoCookieListener listener) {
        if (listener != null) {
            if (cookieUpdatedListeners == null) {
                cookieUpdatedListeners = new ArrayList<UserInfoCookieListener>();
            }
            cookieUpdatedListeners.add(listener);
        }
    }

    public void removeCookieUpdatedListener(UserInfoCookieListener listener) {
        if (listener != null) {
            if (cookieUpdatedListeners != null) {
                // ArrayList.remove drops only the first matching entry.
                cookieUpdatedListeners.remove(listener);
            }
        }
    }

    public void countUrl(String url, final int what) {
        // Null or empty URLs are ignored, and a what other than the two constants sends nothing.
        if (url != null && !"".equals(url)) {
            Message msg = handler.obtainMessage();
            msg.obj = url;
            msg.what = what;
            if (what == REDIRECT_WHAT) {
                // REDIRECT_WHAT cancels any pending delayed count message before sending, so a
                // count posted less than 500 ms earlier never arrives.
                handler.removeMessages(REDIRECT_COUNT_WHAT);
                handler.sendMessage(msg);
            } else if (what == REDIRECT_COUNT_WHAT) {
                handler.sendMessageDelayed(msg, 500);
            }

        }
    }


    @Override
    public void onDownloadStart(String url, String userAgent,
                                String contentDisposition, String mimetype, long contentLength) {
        // Only the URL and context are passed on; user agent, content disposition, MIME type and
        // length are not used.
        urlResolver.startDownload(url, "", "", getContext());
    }

    public void setFailedToLoadUrlListener(BrowserAdLoadListener listener) {
        this.failedToLoadUrlListener = listener;
    }

    public void setSynchCustomTitleViewListener(TitleViewUpdater listener) {
        this.synchCustomTitleViewListener = listener;
    }

    public BrowserAdLoadListener getFailedToLoadUrlListener() {
        return failedToLoadUrlListener;
    }

    public TitleViewUpdater getSynchCustomTitleViewListener() {
        return synchCustomTitleViewListener;
    }


    @Override
    public void notifyPaySuccess() {
        // After payment, the view loads the zone index URL from resources.
        loadUrl(getResources().getString(R.string.zone_url_index));
    }

    protected TitleViewUpdater synchCustomTitleViewListener;

    private String imgPathFadeId = null;

    /**
     * Created in initAttributes and set to null by releasePhotoHelper once handed to
     * RequestDispatcher.
     */
    public FileChooserCallbackHolder photoHelper;

    public boolean isSupportZoom() {
        return supportZoom;
    }

    public void setSupportZoom(boolean supportZoom) {
        this.supportZoom = supportZoom;
    }
}
