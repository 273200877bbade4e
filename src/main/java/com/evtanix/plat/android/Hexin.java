/*
 * The app's main tabbed screen. onCreate checks the launch through LaunchGuard and stores display
 * density in DensityScale. A restore after being killed goes back to the logo activity; otherwise
 * it builds the FrameController and main controller, registers receivers and schedules a delayed
 * init. Tabs arrive later through onTabsLoaded, which sets icons and the push badge, selects tab 0
 * and only then handles push and deep-link intents. Lifecycle callbacks write activityState.state
 * (3 start, 6 resume, 5 pause, 4 stop, 2 restart), and canShowDialog reads it to decide whether
 * messageQueue entries may be shown through DialogShowTask. Landscape hands the current frame to
 * LandscapeActivity under request code 1, and onActivityResult restores the portrait frame; codes
 * 3 and 4 feed file-chooser results back to web view callbacks.
 */
package com.evtanix.plat.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore.Images.Media;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.webkit.ValueCallback;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.component.FirstPageQS;
import com.evtanix.android.component.ad.HxBannerAdManager;
import com.evtanix.android.service.AppUpgradeService;
import com.evtanix.android.view.BadgeView;
import com.evtanix.app.QuitWeiTuoReceiver;
import com.evtanix.optimize.ProtocolIdUtil;
import com.evtanix.optimize.CurveController;
import com.evtanix.optimize.FileChooserCallbackHolder;
import com.evtanix.optimize.PushBadgeManager;
import com.evtanix.optimize.IndexManager;
import com.evtanix.optimize.NetworkSession;
import com.evtanix.optimize.ForegroundTracker;
import com.evtanix.optimize.BuriedPointCollector;
import com.evtanix.optimize.LifecycleMonitor;
import com.evtanix.optimize.LaunchGuard;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.DialogHolder;
import com.evtanix.optimize.SinglePage;
import com.evtanix.optimize.PageQueue;
import com.evtanix.optimize.FrameController;
import com.evtanix.optimize.PageChangeListener;
import com.evtanix.optimize.BasePage;
import com.evtanix.optimize.MainViewCallback;
import com.evtanix.optimize.ToastMaker;
import com.evtanix.optimize.Rotate3dAnimation;
import com.evtanix.optimize.BackActionListener;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.AccountManager;
import com.evtanix.optimize.MainControllerImpl;
import com.evtanix.optimize.AppContext;
import com.evtanix.optimize.NetworkMonitor;
import com.evtanix.optimize.MainController;
import com.evtanix.optimize.FrameIdMapper;
import com.evtanix.optimize.SettingsStore;
import com.evtanix.optimize.UserInfo;
import com.evtanix.optimize.QsConfig;
import com.evtanix.optimize.UserInfo4;
import com.evtanix.optimize.TaskRunner;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.StockInfo;
import com.evtanix.optimize.PortraitFrameParam;
import com.evtanix.optimize.LoginPacket;
import com.evtanix.optimize.TabInfo;
import com.evtanix.optimize.PageEntry;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.DebugLog;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.PaymentResultHandler;
import com.evtanix.optimize.ParamParser;
import com.evtanix.optimize.DelayedInitTask;
import com.evtanix.optimize.SdcardOkListener;
import com.evtanix.optimize.HexinBadgeListener;
import com.evtanix.optimize.LoginRetryTask;
import com.evtanix.optimize.DialogShowTask;
import com.evtanix.optimize.SlideOutListener;
import com.evtanix.optimize.SdkCallTask;
import com.evtanix.optimize.ActivityState;
import com.evtanix.optimize.PendingMessage;
import com.evtanix.optimize.ZoomListener;
import com.evtanix.optimize.MessageHandler;
import com.evtanix.optimize.JumpParser;
import com.evtanix.optimize.JumpInfo;
import com.evtanix.optimize.ThreadPool;
import com.evtanix.optimize.ColorUtil;
import com.evtanix.optimize.HttpRequestHelper;
import com.evtanix.optimize.Logger;
import com.evtanix.optimize.DensityScale;
import com.evtanix.optimize.ImageUtils;
import com.evtanix.optimize.PreferenceStore;
import com.evtanix.optimize.JumpData;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.Vector;

/**
 * Serves as both the page-change listener and the main-view callback of FrameController. Members
 * such as drawer, mainScreen, popupMenu, selectTab, addTabs, applyIcon, setBarVisibility,
 * prepareMenu and getPageKey come from the TabActivity base.
 */
@SuppressLint("NewApi")
public class Hexin extends TabActivity implements PageChangeListener,
        MainViewCallback {

    /**
     * Frame that owns the options menu. Each onPrepareOptionsMenu passes it to
     * frameController.prepareOptionsMenu and stores the returned id, and onOptionsItemSelected
     * routes items with it.
     */
    private int menuFrameId = 0;

    /**
     * Set only at the end of setupTabs; until then onResume neither restores a frame nor checks
     * orientation.
     */
    private boolean pageReady = false;
    /**
     * Read only by onConfigurationChanged, which ignores the change while this is true.
     */
    private boolean pendingLandscape = false;

    /**
     * Read from settings key is_autotest, which defaults to 1 when the key is missing. If the
     * settings object is null it keeps the field value 0, and onDestroy then stops
     * CommunicationService and kills the process.
     */
    private int autoTestFlag = 0;
    /**
     * Read from is_loglocal (default 0) and handed to Logger.enableLogging.
     */
    private int logLocalFlag = 0;

    /**
     * The page view being brought in; handleFrameChange stores it so showCurrentView can attach it
     * once the slide-out has run.
     */
    private View currentView;

    /**
     * Frame id and stock item returned by LandscapeActivity. onResume hands it to
     * mainController.restoreFrame and then clears it; onPause drops it when the current frame id
     * no longer matches.
     */
    private PortraitFrameParam portraitFrameParam;

    private MainController mainController;
    /**
     * Static so other classes reach it as Hexin.frameController; each initComponents replaces it.
     */
    public static FrameController frameController;

    private DisplayMetrics displayMetrics;

    /**
     * Both dialogs are set from outside through setCurrentDialog and setPendingDialog. While
     * either is showing, canShowDialog is false and queued messages wait.
     */
    private Dialog currentDialog;
    private Dialog pendingDialog;

    /**
     * Pending dialog work in arrival order. postMessage or showComponentDialog creates it lazily,
     * pollMessage takes entries from the front, and onDestroy sets it back to null.
     */
    private Vector<PendingMessage> messageQueue = null;

    /**
     * Registered in initComponents for the battery-low broadcast and unregistered in onDestroy.
     */
    private BetteryLowReceiver batteryLowReceiver;
   
    /**
     * Receives screen-on and screen-off broadcasts; it has the same register and unregister
     * pairing as the battery receiver.
     */
    private QuitWeiTuoReceiver quitWeiTuoReceiver;
    
    /**
     * Exists only when push is available when setupTabs runs; until then updateBadge does nothing.
     */
    private BadgeView badgeView;

    /**
     * Scratch map for the buried-point call in onTabChanged; it is filled with tabName and cleared
     * right after each call.
     */
    private HashMap<String, String> extraParams = new HashMap<String, String>();

    private Handler handler;

    /**
     * The qsid property read through ParamParser in onCreate; onTabChanged compares it with "73".
     */
    public static String qsid;

    /**
     * Written by resolveJumpTarget: 2 after a primary key match and 1 after a secondary key match.
     * It is left unchanged when nothing matches, but the empty tab code then stops
     * accessFromOtherApp from reading it.
     */
    public int jumpType;

    /**
     * Keys are looked for as substrings of the jump's page param; initSchemeMaps fills both maps.
     */
    Map<String, String> primaryTabCodes = new HashMap<String, String>();
    
    Map<String, String> secondaryTabCodes = new HashMap<String, String>();

    private ActivityState activityState;

    /**
     * A new receiver is created and registered in each onResume and unregistered in the matching
     * onPause.
     */
    private HomeKeyEventBroadCastReceive homeKeyReceiver;

    /**
     * 用户是否离开当前app
     */
    private boolean userLeftApp = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate because a window feature must be requested before any
        // content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Created before the launch check, so the handler already exists when the activity
        // finishes early and onDestroy clears its callbacks.
        handler = new MessageHandler(this);
        Intent intent = getIntent();
        // LaunchGuard judges the intent against this screen's page key; a rejected launch finishes
        // before any setup.
        if (!LaunchGuard.getInstance(this).checkIntent(intent, getPageKey())) {
            finish();
            return;
        }
        // Cancels an upgrade alarm left by an earlier onDestroy. The cancel matches because
        // buildUpgradeIntent rebuilds the same service intent with request code 133.
        cancelUpgradeAlarm(this);
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        // dpiScale is densityDpi divided by 100, so a 480 dpi screen gives 4.8. density is the
        // platform factor, 3.0 on that same screen.
        DensityScale.dpiScale = (displayMetrics.densityDpi / 100.0f);
        DensityScale.density = displayMetrics.density;

        // onSaveInstanceState always writes killed=true, so every restore from a saved state goes
        // through the logo activity and the screen is not rebuilt here.
        if (isKilled(savedInstanceState)) {
            Logger.logErrorRemote("AM_LOGIN", "hexinActivity is killed", true);
            launchLogo();
        } else {
            // activityState is created only on this branch; the lifecycle callbacks below read and
            // write its state.
            activityState = new ActivityState(this);
            // The theme index comes from preferences and defaults to 0 when nothing is stored.
            ResourceUtil.setTheme(PreferenceStore.getInt(this, "_sp_system_theme",
                    "system_theme", 0));
            initComponents();
            DebugLog.init(getApplicationContext());
            startInitTimer();
            ParamParser paramParser = new ParamParser(AppContext.getInstance().getContext());
            // qsid is set here before any tab event can read it in onTabChanged.
            qsid = paramParser.getProperty("qsid");
            // A launch flagged sdk_call turns on the application's debug mode, and the call is
            // replayed one second later by SdkCallTask.
            if (isSdkCall(intent)) {
                HexinApplication.getInstance();
                HexinApplication.setDebugMode(true);
                postSdkCall(intent);
            }
        }
    }

    private void startInitTimer() {
        // DelayedInitTask runs once, 6000 ms after onCreate, on the timer_Hexin timer thread; the
        // task receives the timer itself.
        Timer timer = new Timer("timer_Hexin");
        timer.schedule(new DelayedInitTask(this, timer), 6000L);
    }

    private void showNoSdcardDialog() {
        // When the factory returns null, nothing is shown. Otherwise the OK button gets a
        // SdcardOkListener that holds both the activity and the dialog.
        Dialog dialog = DialogFactory.createDialog(
                this,
                this.getResources().getString(R.string.notice),
                this.getResources().getString(R.string.needSdcard),
                this.getResources().getString(R.string.label_ok_key));
        if (dialog != null) {
            ((Button) dialog.findViewById(R.id.ok_btn))
                    .setOnClickListener(new SdcardOkListener(this, dialog));
            dialog.show();
        }
    }

    /**
     * 处理启动intent中携带的推送参数
     */
    private void handleIntent() {
        // getIntent returns the latest intent, because onNewIntent calls setIntent before this is
        // reached.
        final Intent intent = getIntent();
        handlePushIntent(intent);
    }

    private void initComponents() {
        // frameController must exist before the main controller is prepared and started, because
        // it is attached to the controller first.
        frameController = new FrameController(this, handler);
        mainController = AppContext.getInstance();
        ((MainControllerImpl) mainController).setFrameController(frameController);
        mainController.prepare();
        mainController.start();
        CurveController.getInstance().init();

        // Frames are initialised only after the main controller has been prepared and started.
        frameController.initFrames();
        // With no settings, both flags keep their field values of 0 and local logging is left as
        // it is.
        if (RequestDispatcher.getSettings() != null) {
            autoTestFlag = RequestDispatcher.getSettings().getInt("is_autotest", 1);
            logLocalFlag = RequestDispatcher.getSettings().getInt("is_loglocal", 0);
            Logger.enableLogging(logLocalFlag);
        }

        // Both receivers registered here are unregistered in onDestroy.
        batteryLowReceiver = new BetteryLowReceiver();
        IntentFilter intentFilter = new IntentFilter(
                Intent.ACTION_BATTERY_LOW);
        registerReceiver(batteryLowReceiver, intentFilter);
        
        quitWeiTuoReceiver = new QuitWeiTuoReceiver();
        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter1.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(quitWeiTuoReceiver, intentFilter1);
        
    }

    private void launchLogo() {
        // finish follows the start so that no half-restored copy of this screen stays in the back
        // stack.
        Intent logoIntent = new Intent(this, AndroidLogoActivity.class);
        startActivity(logoIntent);
        finish();
    }

    @Override
    protected void onUserLeaveHint() {
        // Consumed by the next onStop, which resets it and tells LaunchGuard the user left. The
        // application's quit timer also starts here.
        userLeftApp = true;
        ((HexinApplication) getApplicationContext()).startQuitTimer();
        Logger.logError("Hexin", "LandscapeActivity -> onUserLeaveHint==================");
        super.onUserLeaveHint();
    }

    /**
     * With no saved bundle (a fresh launch), the result is false.
     */
    private boolean isKilled(Bundle bundle) {
        // The boxed Boolean is unboxed on return; it can never be null because it starts as false.
        Boolean killed = false;
        if (bundle != null) {
            killed = bundle.getBoolean("killed", false);
        }
        return killed;
    }

    /**
     * Walks the view tree depth-first. Every TextView below the given view gets the khzh_textsize
     * dimension passed to setTextSize; views that are neither groups nor TextViews are left alone.
     */
    private void applyTextSize(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            int count = parent.getChildCount();
            for (int i = 0; i < count; i++) {
                applyTextSize(parent.getChildAt(i));
            }
        } else if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setTextSize(getResources().getDimensionPixelSize(
                    R.dimen.khzh_textsize));
        }
    }

    // 保存推送设置
    private void savePushSetting(boolean isNewPush) {
        // Writes the flag under the login user's key when login info exists, and under is_new_push
        // otherwise. commit writes synchronously before returning.
        SharedPreferences settings = getSharedPreferences("push_setting.dat",
                MODE_PRIVATE);
        if (settings != null) {
            SharedPreferences.Editor editor = settings.edit();

            UserInfo4 loginInfo = RequestDispatcher.getLoginInfo();
            if (loginInfo != null) {
                editor.putBoolean(loginInfo.getUserKey(), isNewPush);
            } else {
                editor.putBoolean("is_new_push", isNewPush);
            }
            editor.commit();
        }
    }

    /**
     * Runs once the tab list is known. It must end by selecting tab 0, starting the frame
     * controller's tab handling and then processing the launch intent, in that order.
     */
    private void setupTabs(List<TabInfo> tabList) {
        final int size = tabList.size();
        Drawable drawable = null;
        int drawableId = 0;
        for (int i = 0; i < size; i++) {
            TabInfo tab = tabList.get(i);

            // 设置tab drawable
            drawableId = ImageUtils.getDrawableRes(tab.getIconName(), R.drawable.default_image);
            drawable = getResources().getDrawable(
                    ResourceUtil.getDrawableRes(this, drawableId));
            applyIcon(tab.getTag(), drawable);

            // Only the first tab gets a badge, and only when push is available. A null text starts
            // the badge empty.
            if (0 == i && PushBadgeManager.isPushAvailable()) {
                // 设置消息提示小气泡
                View pushView = getTabWidget().getChildAt(i);
                View iconView = pushView.findViewById(R.id.icon);
                badgeView = new BadgeView(this);
                badgeView.setTargetView(iconView);
                badgeView.setText(null);
            }
        }
        // A badge listener is added on every setupTabs call while push is available.
        if (PushBadgeManager.isPushAvailable()) {
            PushBadgeManager pushBadgeManager = PushBadgeManager.getInstance();
            pushBadgeManager.addBadgeListener(new HexinBadgeListener(this));
        }

        // Tab 0 is selected before frameController is told the tabs are ready, so its first page
        // belongs to that tab.
        selectTab(0);
        Hexin.frameController.setMainViewCallback(this);
        Hexin.frameController.onTabsReady();
        // 处理启动intent
        handleIntent();

        // From here on, onResume restores frames; the deep-link handling below runs with the tabs
        // already in place.
        pageReady = true;
        accessFromOtherApp();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys count as consumed by default; the result is false only when there is no network
        // session.
        boolean ret = true;
        // On the special layout, the menu key is swallowed in three cases: a popup menu exists and
        // the current frame has no sub-pages, the current component handles the menu key itself,
        // or its view is FirstPageQS.
        if (ColorUtil.isSpecialLayout()) {
            if (keyCode == KeyEvent.KEYCODE_MENU && popupMenu != null
                    && !hasSubPages()) {
                return ret;
            }
            if (KeyEvent.KEYCODE_MENU == keyCode
                    && ColorUtil.isSpecialLayout()) {
                FrameController pageHost = RequestDispatcher.getActivityHost();
                if (pageHost != null) {
                    BasePage stockTable = pageHost.getCurrentComponent();
                    if (stockTable != null && (stockTable.handlesMenuKey()
                            || stockTable.getView() instanceof FirstPageQS)) {
                        return ret;
                    }
                }
            }
        }
        // Without a network session none of the key handling below runs, and the false return lets
        // the system process the key.
        NetworkSession networkSession = RequestDispatcher.getCommService();
        if (networkSession == null) {
            ret = false;
        } else {
            // The search key tells the session about event 0 and posts request packet (1, 2299).
            if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                networkSession.onKeyEvent(0);
                RequestPacket actionMessage = new RequestPacket(1, 2299);
                
                TaskRunner.post(actionMessage);
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                networkSession.onKeyEvent(1);
                if (!handleOtherAppJump()) {
                    // The flag is cleared after moving back, so the next back press is handled
                    // inside the app.
                    if (JumpInfo.fromOtherApp) {
                        moveToBack();
                        JumpInfo.fromOtherApp = false;
                    } else {
                        // An open drawer is closed, and the current frame is closed with it.
                        if (drawer.ismExpanded()) {
                            drawer.closeDrawer();
                            if (Hexin.frameController != null
                                    && Hexin.frameController.getCurrentFrame() != null) {
                                Hexin.frameController.getCurrentFrame().close();
                            }
                        } else {
                            // The page's back listener is used only when the setting
                            // firstpage_key_back is non-zero. When onBackAction returns false,
                            // frameController handles the key as well.
                            BackActionListener listener = RequestDispatcher.getActivityHost()
                                    .getCurrentPage().getOnBackActionOnTopListener();
                            int isListen = RequestDispatcher
                                    .getSettings()
                                    .getInt("firstpage_key_back", 0);
                            if (listener != null && isListen != 0) {
                                if (!listener.onBackAction() && frameController != null) {
                                    frameController.onBackKey(keyCode);
                                }
                            } else {
                                if (frameController != null) {
                                    frameController.onBackKey(keyCode);
                                }
                            }
                        }
                    }
                }
            } else if (keyCode == KeyEvent.KEYCODE_MENU) {
                // The menu key reports event 2 to the session and then gets the default handling.
                if (networkSession != null) {
                    networkSession.onKeyEvent(2);
                }
                ret = super.onKeyDown(keyCode, event);
            } else {
                ret = super.onKeyDown(keyCode, event);
            }

        }
        return ret;
    }

    /**
     * Applies only when a pending jump asked for a return and names both a package and a class.
     * Launching happens only when the app is installed (ColorUtil.getVersionCode > 0). pendingParams is cleared first so a
     * later back does not launch the other app again.
     */
    private boolean handleOtherAppJump() {
        JumpData jumpData = JumpFromOtherAppReceiver.pendingParams;
        if (jumpData != null && jumpData.needReturn()) {
            String class_name = jumpData.getClassName();
            String package_name = jumpData.getPackageName();
            if (class_name == null || package_name == null) {
                return false;
            }
            if (ColorUtil.getVersionCode(package_name, class_name, this) > 0) {
                JumpFromOtherAppReceiver.pendingParams = null;
                Intent intent = this.getPackageManager()
                        .getLaunchIntentForPackage(package_name);
                if (intent == null) {
                    return false;
                }
                intent.setAction("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.LAUNCHER");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        |Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                startActivity(intent);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean ret = true;
        // Without a popup menu the base class builds the menu here. On API 14 and above, item 6035
        // is added to group 1 and never shown as an action button.
        if (popupMenu == null) {
            prepareMenu(menu);
        }
        if (Build.VERSION.SDK_INT >= 14) {
            menu.add(1, 6035, 0,
                    getResources().getString(R.string.menu_suggession))
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        } else {
            ret = super.onCreateOptionsMenu(menu);
        }
        return ret;
    }

    private boolean hasSubPages() {
        // Returns false when frameController is null, and true when the current frame's sub-page
        // iterator has at least one entry.
        boolean hasSubPage = false;
        if (frameController != null) {
            SinglePage ai = frameController.getCurrentFrame();
            Iterator<PageEntry> pages = ai.getSubPages();
            if (pages != null && pages.hasNext()) {
                hasSubPage = true;
            }
        }
        return hasSubPage;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is rebuilt before every display. Below API 14, returning false when the menu is
        // hidden stops it from opening.
        prepareMenu(menu);
        if (frameController != null) {
            menuFrameId = frameController.prepareOptionsMenu(menuFrameId);
        }
        if (Build.VERSION.SDK_INT < 14) {
            return (!isMenuHidden());
        } else {
            return super.onPrepareOptionsMenu(menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every selected item id is reported to the network session first. The up/home item closes
        // an open drawer instead of being forwarded; all other items go to frameController with
        // menuFrameId. The return value is always true.
        if (item != null) {
            NetworkSession networkSession = RequestDispatcher.getCommService();
            if (networkSession != null) {
                networkSession.onMenuItem(item.getItemId());
            }
            if (item.getItemId() == android.R.id.home) {
                if (drawer.ismExpanded()) {
                    drawer.closeDrawer();
                    if (frameController.getCurrentFrame() != null) {
                        frameController.getCurrentFrame().close();
                    }
                } else {
                    frameController.onMenuItemSelected(menuFrameId, item);
                }
            } else {
                frameController.onMenuItemSelected(menuFrameId, item);
            }
        }
        return true;
    }

    public void setMenuFrameId(int menuFrameId) {
        this.menuFrameId = menuFrameId;
    }

    public int getMenuFrameId() {
        return this.menuFrameId;
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        super.onOptionsMenuClosed(menu);
        
    }

    /**
     * Hands the current frame to LandscapeActivity when it has a landscape counterpart. If the
     * mapping returns 0, the screen is locked to portrait instead.
     */
    private void changeToLandscape() {
        SinglePage framePage = Hexin.frameController.getCurrentFrame();
        int portraitFrameId = framePage.getFrameId();
        // A frame with no landscape version maps to 0, which takes the else branch and requests
        // portrait orientation.
        int landscapeFrameId = FrameIdMapper.getLandscapeFrameId(portraitFrameId, 0);
        Logger.logInfo(
                "sendlog",
                "Hexin onChangeToLandscape portraitFrameId="
                        + portraitFrameId + ", landFrameId="
                        + landscapeFrameId);
        if (landscapeFrameId != 0) {
            // Set before the activity starts, so onConfigurationChanged and onResume skip their
            // own handling during the switch.
            activityState.toLandscape = true;

            String stockCode = framePage.getStockCode();
            String stockName = framePage.getStockName();

            // Refresh timers of the current page are stopped, or a page queue is moved to the
            // background, before the landscape screen takes over.
            BasePage stockTable = Hexin.frameController.getCurrentComponent();
            // 停掉当前页面的timer
            if (stockTable instanceof SinglePage) {
                SinglePage currentFrame = (SinglePage) stockTable;
                currentFrame.stopTimer();
            }
            // 取消子页面的timer
            if (stockTable instanceof PageQueue) {
                PageQueue pageQueue = (PageQueue) stockTable;
                pageQueue.onBackground();
            }

            UserInfo ui = RequestDispatcher.getUserInfo();
            if (ui != null) {
                // Cleared again by onRestart and by onResume.
                ui.setLandscapeSwitching(true);
            }

            Intent intent = new Intent();
            intent.setClass(this, LandscapeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            Bundle bundle = new Bundle();
            bundle.putInt("landscapeFrameId",
                    landscapeFrameId);
            bundle.putString("stockCode", stockCode);
            bundle.putString("stockName", stockName);
            intent.putExtras(bundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            // Request code 1 is how onActivityResult recognises the return from the landscape
            // screen.
            startActivityForResult(intent, 1);
        } else {
            int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            setRequestedOrientation(orientation);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration config;
        try {
            // The change is ignored while switching to landscape, while activityState reports a
            // switch, or while pendingLandscape is set.
            if (activityState.toLandscape) {
                return;
            }

            if (activityState.isSwitching()) {
                return;
            }

            if (pendingLandscape) {
                return;
            }

            if (activityState.toLandscape) {
                return;
            }

            if (activityState.isSwitching()) {
                return;
            }

            // Only after those checks is the session told the current frame id, and a landscape
            // orientation starts changeToLandscape.
            FrameController pageHost = RequestDispatcher.getActivityHost();
            if (pageHost != null) {
                SinglePage framePage = pageHost.getCurrentFrame();
                int portraitFrameId = framePage.getFrameId();
                // 同步返回切换界面状态值
                NetworkSession networkSession = RequestDispatcher.getCommService();
                if (networkSession != null) {
                    networkSession.onOrientationChange(portraitFrameId);
                }
            }

            config = newConfig;
            if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                Logger.logVerbose("sendlog",
                        "Hexin onConfigurationChanged to landscape");
                changeToLandscape();
            } else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
                // 竖屏不需要处理
            }
        } catch (Exception e) {
            Logger.logErrorWithException("Hexin",
                    "Hexin onConfigurationChanged:" + e.getMessage(), e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        // Request code 1 is the return from LandscapeActivity. The frame controller is reattached
        // to the main controller. The application's RuntimeParam is taken and cleared so it is
        // consumed exactly once. The returned frame id is kept in portraitFrameParam for onResume
        // to restore.
        if (requestCode == 1 && mainController != null && data != null) {
            // back from landscape activity, update frame if needed
            if (mainController instanceof MainControllerImpl) {
                ((MainControllerImpl) mainController).setFrameController(frameController);
            }
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                HexinApplication application = (HexinApplication) getApplicationContext();
                RuntimeParam actionData = application.getActionData();
                application.setActionData((RuntimeParam) null);

                int portraitFrameId = bundle
                        .getInt("portraitFrameId");
                portraitFrameParam = new PortraitFrameParam(portraitFrameId);
                StockInfo item = null;
                // Only a StockInfo carried in the runtime param becomes the stock item; any other
                // value leaves the stock code and name null.
                if (actionData != null && actionData.getValue() instanceof StockInfo) {
                    item = (StockInfo) actionData.getValue();
                }
                portraitFrameParam.setStockItem(item);

                String stockCode = (item == null) ? null : item.stockCode;
                String stockName = (item == null) ? null : item.stockName;

                // The frame is restored here, before onResume runs, which is why onResume skips
                // its own restore on this return.
                frameController.restorePortraitFrame(portraitFrameId, stockCode,
                        stockName, actionData);
            }
        } else if ((requestCode == 3 || requestCode == 4) && mainController != null) {
            // Codes 3 and 4 return a file to a web view chooser; which callback is set decides
            // whether it receives one uri or an array.
            FileChooserCallbackHolder callbackHolder = RequestDispatcher.getFileChooserHolder();
            ValueCallback<Uri> mUploadMessage = callbackHolder.getUriCallback();
            ValueCallback<Uri[]> mUploadCallbackAboveL = callbackHolder.getUriArrayCallback();
            // With no callback waiting, the method returns here and neither super call is reached.
            if (mUploadMessage == null && mUploadCallbackAboveL == null) {
                return;
            }
            Uri[] results = null;
            // Code 3 adds the file at the holder's uri to the media store and returns that uri. On
            // any other result code, results stay null and the holder is kept.
            if (requestCode == 3) {
                if (resultCode == RESULT_OK) {
                    insertImage(callbackHolder.getUri().getPath());
                    results = new Uri[]{callbackHolder.getUri()};
                    RequestDispatcher.setFileChooserHolder((FileChooserCallbackHolder)null);
                }
            }else if (requestCode == 4) {
                if (data != null) {
                    if (resultCode == RESULT_OK) {
                        // Below API 21 the picked item is turned into a file uri through the media
                        // store; from API 21 on, the returned data string is parsed as the uri.
                        if (android.os.Build.VERSION.SDK_INT < 21) {
                            results = new Uri[]{getPathFromUri(data)};
                        }else {
                            results = new Uri[]{Uri.parse(data.getDataString())};
                        }
                        RequestDispatcher.setFileChooserHolder((FileChooserCallbackHolder)null);
                    }
                }
            }
            // The single-uri callback gets the first result, or null. The array callback gets the
            // whole array, which is null after a cancel.
            if (mUploadMessage != null) {
                if (results != null && results.length > 0) {
                    mUploadMessage.onReceiveValue(results[0]);
                }else {
                    mUploadMessage.onReceiveValue(null);
                }
            }else if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(results);
            }
            
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            // 判断是否为支付结果
            if (data != null) {
                // Any other result carrying a pay_result string is passed to PaymentResultHandler.
                Bundle dataBundle = data.getExtras();
                String pay_result = dataBundle != null ? dataBundle.getString("pay_result") : null;
                if (pay_result != null) {
                    PaymentResultHandler payResultHandler = PaymentResultHandler.getInstance();
                    payResultHandler.handle(pay_result, this);
                }
            }
            
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    private void insertImage(String fileUri) {
        // ColorUtil.getFile turns the path into a File before it is registered.
        File tempImage = ColorUtil.getFile(fileUri);
        insertImageToMediaStore(tempImage);
        
    }

    private void insertImageToMediaStore(File tempImage) {
        // Adds the file's absolute path as an image/jpeg row in external media; the uri returned
        // by insert is not used.
        ContentValues values = new ContentValues();
        values.put(Media.DATA, tempImage.getAbsolutePath());
        values.put(Media.MIME_TYPE, "image/jpeg");
        getContentResolver().insert(Media.EXTERNAL_CONTENT_URI,
                values);
    }

    /**
     * Returns a file uri for the DATA column of the first row. It returns null when there is no
     * row, the path is null, or any exception occurs; the cursor is closed in every case.
     */
    private Uri getPathFromUri(Intent data) {
        Cursor cursor = null;
        String picturePath = null;
        try {
            String[] proj = { Media.DATA };
            cursor = getContentResolver()
                    .query(data.getData(), proj, null, null,
                            null);
            if (cursor.moveToFirst()) {
                int idx = cursor.getColumnIndexOrThrow(Media.DATA);
                picturePath = cursor.getString(idx);
    
                if (picturePath != null) {
                    return Uri.fromFile(ColorUtil.getFile(picturePath));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        
        return null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        ForegroundTracker.onActivityPause(this);
        LifecycleMonitor.getInstance().onPagePause();
        // 记录为onPause状态
        activityState.state = 5;
        if (mainController != null) {
            mainController.pause();
        }

        // Paired with the registration in onResume.
        unregisterReceiver(homeKeyReceiver);

        // The landscape return param is kept only while the same frame is still current, so a
        // later onResume cannot restore a frame the user has since left.
        if (this.portraitFrameParam != null) { 
            if (RequestDispatcher.getActivityHost() != null) {
                SinglePage framePage = RequestDispatcher.getActivityHost().getCurrentFrame();
                if(framePage!=null){
                    int portraitFrameId = framePage.getFrameId();
                    if (portraitFrameParam.getFrameId() != portraitFrameId) {
                        portraitFrameParam = null;
                    }
                }
            }
        }
        RequestDispatcher.pauseConnection();
    }

    @Override
    protected void onDestroy() {
        // Everything runs inside try so that ThreadPool is still shut down in finally if any
        // step throws.
        try {
            super.onDestroy();

            // Removes every pending callback and message on the handler, such as the delayed login
            // retry, SDK call and push message.
            handler.removeCallbacksAndMessages(null);
            HttpRequestHelper.stop();

            final CommunicationService communicationService = CommunicationService
                    .getInstance();
            if (communicationService != null) {
                // The communication service is told the app has exited and is set to state 5.
                communicationService.setAppExited(true);
                communicationService.setState(5);
            }

            checkIntentState();
            unregisterReceiver(batteryLowReceiver);
            unregisterReceiver(quitWeiTuoReceiver);
            ((HexinApplication) this.getApplication()).onUserActivity();
            RequestDispatcher.reset();
            messageQueue = null;
            NetworkMonitor.release();
            IndexManager.getInstance().clearCache();
            HxBannerAdManager.getInstance(this).onDestory();	
            SharedPreferences settings = getSharedPreferences(
                    "push_setting.dat", MODE_PRIVATE);
            // open_push defaults to true, in which case the push service alarm fires 3 * 500 =
            // 1500 ms after now. The upgrade alarm is set for the current time. ELAPSED_REALTIME
            // alarms do not wake a sleeping device.
            boolean isNewPush = true;
            if (settings != null) {
                isNewPush = settings.getBoolean("open_push", true);
            }
            AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
            if (isNewPush) {
                am.set(AlarmManager.ELAPSED_REALTIME, SystemClock
                        .elapsedRealtime() + (3 * 500), buildPushIntent(this));
            }
            am.set(AlarmManager.ELAPSED_REALTIME, SystemClock
                    .elapsedRealtime(), buildUpgradeIntent(this));
            killProcessIfNeeded();
            AccountManager.getInstance().clearLogin();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ThreadPool.shutdown();
        }
    }

    public static PendingIntent buildUpgradeIntent(Context context) {
        // Request code 133 with FLAG_UPDATE_CURRENT: every call yields a PendingIntent matching
        // the same alarm, so cancelUpgradeAlarm can cancel what onDestroy set.
        Intent intent = new Intent(context, AppUpgradeService.class);
        intent.putExtra("ad_flag", 1);
        PendingIntent pendingIntent = PendingIntent.getService(context,
                133, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    private void cancelUpgradeAlarm(Context context) {
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Cancelling needs a PendingIntent equal to the scheduled one, so the same builder is
        // used.
        am.cancel(buildUpgradeIntent(context));
    }

    public static PendingIntent buildPushIntent(Context context) {
        // Uses request code 132. Extras do not affect PendingIntent matching, so
        // FLAG_UPDATE_CURRENT only refreshes the two flag extras on an existing one.
        Intent intent = new Intent(context, CommunicationService.class);
        intent.putExtra("hexin_connect_push_flag_key",
                "hexin_connect_push_flag");
        intent.putExtra(
                "hexin_exit_intent_startpush_flag_key",
                "hexin_exit_intent_startpush_flag");
        PendingIntent pendingIntent = PendingIntent.getService(context,
                132, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    private void killProcessIfNeeded() {
        // Only when autoTestFlag is 0: the communication service is stopped and then this app's
        // own process is killed.
        if (autoTestFlag == 0) {
            stopService(new Intent(this, CommunicationService.class));
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the killed flag is saved; isKilled reads it in onCreate.
        outState.putBoolean("killed", true);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A login record check runs only when the session is neither a jump nor marked needTrans.
        // The landscape-switch flag set in changeToLandscape is cleared either way.
        if (AppContext.getInstance() != null) {
            UserInfo userInfo = RequestDispatcher.getUserInfo();
            if (userInfo != null) {
                boolean isJump = userInfo.isJump();
                boolean isNeedTrans = userInfo
                        .isNeedTrans();
                if (!isJump && !isNeedTrans) {
                    checkLoginRecord();
                }
                userInfo.setLandscapeSwitching(false);
            }
        }
        activityState.state = 2;
        ((MainControllerImpl) mainController).setFrameController(frameController);
    }

    private void checkLoginRecord() {
        UserInfo4 loginInfo = RequestDispatcher.getLoginInfo();
        boolean isLogin = false;
        if (loginInfo != null) {
            isLogin = loginInfo.isLoggedIn();
        }
        String nullUserName = null;
        if (loginInfo != null) {
            nullUserName = loginInfo.getUserName();
        }
        // A login is sent only under four conditions: login info exists, the user is not logged
        // in, the user name is null or empty, and the simple_database flag stored under the user
        // key is false.
        if (loginInfo != null && !isLogin && (nullUserName == null || "".equals(nullUserName))) {
            LoginPacket lc = new LoginPacket();

            String key = loginInfo.getUserKey();
            boolean isLoginSessionCancel = PreferenceStore.getBoolean(this,
                    "simple_database", key, false);
            if (!isLoginSessionCancel) {
                lc.setAutoLogin(false);
                try {
                    // The response is stored on the packet; a RequestException is only printed.
                    lc.setResponse(RequestRegistry.send(lc));
                } catch (RequestException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LaunchGuard.getInstance(this).onResume(getPageKey());
        ForegroundTracker.onActivityResume(this);
        LifecycleMonitor.getInstance().onPageResume(this);
        // A new receiver for ACTION_CLOSE_SYSTEM_DIALOGS per resume; onPause unregisters it.
        homeKeyReceiver = new HomeKeyEventBroadCastReceive();
        registerReceiver(homeKeyReceiver, new IntentFilter(
                Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        activityState.state = 6;

        // On a normal resume after the tabs exist, the landscape return param is restored once and
        // cleared. With needTrans, null is restored instead. If the device is still landscape, the
        // landscape switch starts again.
        if (pageReady && !activityState.toLandscape) {
            Configuration cfg;
            UserInfo userInfo = RequestDispatcher.getUserInfo();
            if (userInfo != null) {
                if (!userInfo.isNeedTrans()) {
                    mainController.restoreFrame(portraitFrameParam);
                    portraitFrameParam = null;
                } else {
                    mainController.restoreFrame((PortraitFrameParam) null);
                }
                userInfo.setLandscapeSwitching(false);
            }
            cfg = getResources().getConfiguration();
            if (cfg.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                Logger.logVerbose("sendlog", "onResume to landscape");
                changeToLandscape();
            } else if (cfg.orientation == Configuration.ORIENTATION_PORTRAIT) {
                // 竖屏不需要处理
            }
        } else if (activityState.toLandscape) {
            activityState.toLandscape = false;
        }
        // Without a connection, LoginRetryTask runs once, 1000 ms later.
        if (!NetworkMonitor.getInstance().isConnected()) {
            handler.postDelayed(new LoginRetryTask(this), 1000L);
        }

        if (RequestDispatcher.getUserInfo() != null) {
            if (frameController == null) {
                return;
            }
            // A null or empty tip message returns early. A body starting with "@" is not shown,
            // but it is still cleared below.
            String body = RequestDispatcher.getUserInfo().getTipMessage();
            if (body == null || TextUtils.equals(body, "")) {
                return;
            }
            String title = frameController.getContext().getResources().getString(
                    R.string.notice);
            if (body != null && !body.startsWith("@")) {
                // Sent as message 10 with title and body at priority 0. Clearing the tip
                // afterwards means each message is queued only once.
                Message msg = new Message();
                Bundle args = new Bundle();
                if (title != null) {
                    args.putString("tipDialogTitle", title);
                }
                args.putString("tipDialogBody", body);
                msg.obj = args;
                msg.what = 10;
                postMessage(msg, 0);
            }
            RequestDispatcher.getUserInfo().setTipMessage((String) null);
        }
    }

    public boolean isActivityResumed() {
        // True only between onResume (state 6) and the next onPause.
        return (this.activityState.state == 6);
    }

    @Override
    protected void onStart() {

        Logger.logError("Hexin", "Hexin -> onStart ->  ");
        final CommunicationService communicationService = CommunicationService
                .getInstance();
        if (communicationService != null) {
            // Marks the app as running again, the reverse of the flag set in onDestroy.
            communicationService.setAppExited(false);
        }
        ((HexinApplication) this.getApplicationContext()).onUserActivity();
        super.onStart();
        if (null != handler) {
            // Message 23 goes to MessageHandler on each start.
            handler.sendEmptyMessage(23);
        }

        activityState.state = 3;

        // Paired with HttpRequestHelper.stop in onDestroy.
        HttpRequestHelper.start();
    }

    @Override
    protected void onStop() {
        // Set by onUserLeaveHint; LaunchGuard hears of the departure only once per leave.
        if (userLeftApp) {
            userLeftApp = false;
            LaunchGuard.getInstance(this).onLeave(getPageKey());
        }

        cancelToastOnStop();
        UserInfo userInfo = RequestDispatcher.getUserInfo();
        // From API 14 on, a login tip that is still showing is closed and marked closed.
        if (android.os.Build.VERSION.SDK_INT >= 14 && userInfo != null
                && userInfo.isLoginTipShowing() && getFragmentManager() != null) {
            // 关闭登录提示
            frameController.closeLoginTip();
            userInfo.setLoginTipShowing(false);
        }
        final CommunicationService communicationService = CommunicationService
                .getInstance();
        if (communicationService != null) {
            UserInfo ui = RequestDispatcher.getUserInfo();
            // A ping record is started only when the session is not a jump or needTrans, and only
            // when ping_record_available is non-zero.
            if (ui == null
                    || !(ui.isJump() || ui.isNeedTrans())) {
                int isRecord = 0;
                SettingsStore settings = RequestDispatcher.getSettings();
                if (settings != null) {
                    isRecord = settings.getInt(
                            "ping_record_available", 0);
                }
                if (isRecord != 0) {
                    communicationService.startPingRecord();
                }
            }
        } else {
            Logger.logDebug("Hexin", "CommunicationService is null ");
        }
        super.onStop();
        if (null != activityState) {
            // State 4 is written after super.onStop; like state 5, it blocks dialogs.
            activityState.state = 4;
        }
    }

    /**
     * Description:取消主界面的toast和提示框
     * Parameters:[]
     * Return:void
     */
    private void cancelToastOnStop() {
        ToastMaker.cancelAll();
    }

    /**
     * Priorities 1 and 2 replace any queued entry of the same priority before the new one is
     * added; other priorities just append. Example: queue [p1, p0] plus a new p1 gives [p0, new
     * p1]. A flush is tried afterwards.
     */
    public void postMessage(Message message, int priority) {
        PendingMessage pm = new PendingMessage(this, null, message,
                priority);
        if (messageQueue == null) {
            messageQueue = new Vector<PendingMessage>();
        }
        if (priority == 1
                || priority == 2) {
            for (int i = 0; i < messageQueue.size(); i++) {
                PendingMessage pendingMessage = messageQueue.get(i);
                if (pendingMessage.priority == priority
                        || pendingMessage.priority == priority) {
                    messageQueue.remove(i);
                }
            }
        }
        messageQueue.add(pm);
        flushMessages();
    }

    public void flushMessages() {
        // When a dialog is showing or the activity is paused or stopped, nothing is posted; the
        // messages stay queued until a later post or flush.
        if (canShowDialog()) {
            handler.post(new DialogShowTask(this));
        }
    }

    @Override
    public void showComponentDialog(BasePage stockTable) {
        // Ignored while the pending dialog is showing. The page must implement DialogHolder, and
        // its dialog is queued at priority 3.
        if (pendingDialog == null || !pendingDialog.isShowing()) {
            Dialog dialog = ((DialogHolder) stockTable).getDialog();
            if (messageQueue == null) {
                messageQueue = new Vector<PendingMessage>();
            }
            PendingMessage pendingMessage = new PendingMessage(this,
                    dialog, null,
                    3);
            messageQueue.add(pendingMessage);
            flushMessages();
        }
    }

    public boolean canShowDialog() {
        // All three conditions must hold: no current dialog showing, no pending dialog showing,
        // and a state other than 4 or 5. For example, right after onPause the state is 5, so the
        // result is false.
        return (currentDialog == null || !currentDialog.isShowing())
                && (pendingDialog == null || !pendingDialog.isShowing())
                && (activityState.state != 4 && activityState.state != 5);
    }

    @Override
    public void onPageChanged(BasePage stockTable, int oldID) {
        // A null page is ignored, so neither the bars nor the screen change.
        if (null != stockTable) {
            updateBarVisibility(stockTable);
            handleFrameChange(stockTable, oldID);
        }
    }

    /**
     * Description:更新bar的可见性
     * Parameters:[stockTable]
     * Return:void
     */
    private void updateBarVisibility(BasePage stockTable) {
        // The bottom bar is hidden for pages that report no bottom bar and shown for all others.
        if (!stockTable.showsBottomBar()) {
            setBarVisibility(View.GONE);
        } else {
            setBarVisibility(View.VISIBLE);
        }
    }

    /**
     * Description:处理切换页面时出现的动画。
     * Parameters:[stockTable, oldID]
     * Return:void
     */
    private void handleFrameChange(BasePage stockTable, int oldID) {
        // For -1 and 3, the view is first detached from its old parent, because a view already
        // attached elsewhere cannot be added to mainScreen. For 3 it slides in; for -1 it replaces
        // the content at once. Values 1 and 2 rotate instead.
        if (oldID == -1 || oldID == 3) {
            View temp = stockTable.getView();
            ViewGroup group = ((ViewGroup) temp.getParent());
            if (null != group) {
                group.removeView(temp);
            }
            currentView = stockTable.getView();
            if (null != currentView && null != mainScreen) {
                if (oldID == 3) {
                    animateCurrentViewOut();
                } else {
                    mainScreen.removeAllViews();
                    mainScreen.addView(currentView, new ViewGroup.LayoutParams(-1, -1));
                }
            }
        } else if (oldID == 1) {
            // Turns 0 to 90 degrees for 1, and 360 to 270 for 2; ZoomListener takes over at the
            // end.
            rotateAnimate(0.0f, 90.0f, stockTable, oldID);
        } else if (oldID == 2) {
            rotateAnimate(360.0f, 270.0f, stockTable, oldID);
        }
    }

    private void animateCurrentViewOut() {
        // The old screen is copied into an ImageView and the new view becomes the background. The
        // copy then slides out to the right, uncovering the new page underneath.
        ImageView dummy = new ImageView(this);
        dummy.setVisibility(View.VISIBLE);

        mainScreen.buildDrawingCache();
        Bitmap oldView = mainScreen.getDrawingCache();
        if (null != oldView) {
            // The bitmaps are copied because drawing caches can be rebuilt or recycled by their
            // views.
            dummy.setImageBitmap(Bitmap.createBitmap(oldView));
        }

        currentView.buildDrawingCache();
        Bitmap newView = currentView.getDrawingCache();
        if (null != newView) {
            Bitmap newBitmap = Bitmap.createBitmap(newView);
            mainScreen.setBackgroundDrawable(new BitmapDrawable(newBitmap));
        }

        mainScreen.removeAllViews();
        mainScreen.addView(dummy, new ViewGroup.LayoutParams(-1, -1));

        TranslateAnimation slideOutAnimation = (TranslateAnimation) AnimationUtils
                .loadAnimation(this, R.anim.out_to_right);
        slideOutAnimation.setAnimationListener(new SlideOutListener(this));
        dummy.startAnimation(slideOutAnimation);
    }

    /** After the old screen's image has slid out: the new page takes the screen. */
    public void showCurrentView() {
        mainScreen.removeAllViews();
        // Clears the snapshot background set in animateCurrentViewOut before the live view is
        // added.
        mainScreen.setBackgroundDrawable(null);
        if (currentView != null) {
            mainScreen.addView(currentView, new ViewGroup.LayoutParams(-1, -1));
        }
    }

    private void rotateAnimate(float fromDegress, float toDegress,
            BasePage stockTable, int oldID) {
        // The pivot is mainScreen's centre; a 1080 x 1920 screen pivots at (540, 960).
        final float centerX = mainScreen.getWidth() / 2.0f;
        final float centerY = mainScreen.getHeight() / 2.0f;

        Rotate3dAnimation rotate3dAnimation = new Rotate3dAnimation(
                fromDegress, toDegress, centerX, centerY, 0, true);

        // The animation runs for 500 ms, accelerating, and fillAfter keeps the final angle when it
        // ends.
        rotate3dAnimation.setDuration(500L);
        rotate3dAnimation.setFillAfter(true);
        rotate3dAnimation.setInterpolator(new AccelerateInterpolator());
        if (null != mainScreen) {
            rotate3dAnimation.setAnimationListener(new ZoomListener(this, stockTable,
                    oldID));

            mainScreen.startAnimation(rotate3dAnimation);
        }
    }

    @Override
    public void onTabChanged(int oldIndex, int newID) {
        // When a different tab is picked, tab 0 opens page 6629 unless qsid is "73". The mine tab
        // may first open a login page or the user's page. Then the tab title is reported and the
        // tab is switched.
        if (oldIndex != newID) {
            if (newID == 0) {
                if (!"73".equals(qsid)) {
                    frameController.showPage(6629);
                }
            } else if (newID == FrameController.mineTabIndex
                    && AppContext.getInstance() != null) {
                UserInfo userInfo = RequestDispatcher.getUserInfo();
                if (userInfo != null) {
                    // If the server config is loaded, the login page for the current server code
                    // opens inside the tab and the user is marked as jumped. Otherwise page 6628
                    // opens and the mark is cleared.
                    if (userInfo.needLoginJump()) {
                        if (QsConfig.checkConfigLoaded()) {
                            frameController.showPageInTab(newID,
                                    QsConfig.getCurrentServerCode());
                            userInfo.setLoginJumped(true);
                        } else {
                            frameController.showPage(6628);
                            userInfo.setLoginJumped(false);
                        }
                    } else if(userInfo.needJumpToMine()){
                        // A requested jump to the user's page is done once; the flag is then
                        // cleared.
                        frameController.showPageInTab(newID,
                                ProtocolIdUtil.getMyPageId());
                        userInfo.setNeedJumpToMine(false);
                    }
                }
            }

            String tabName = frameController.getTabInfo(newID)
                    .getTitle();
            extraParams.put("tabName", tabName);
            BuriedPointCollector.getInstance(this).onCollect("", "", "", null, this,
                    extraParams, "widgetPage");
            extraParams.clear();
            gotoFrame(newID);
        } else {
            // Reselecting the current tab does nothing while the mine tab is locked; otherwise
            // frameController handles the reselect.
            UserInfo ui = AppContext.getInstance().getUserInfo();
            if (ui != null && ui.isMineTabLocked()
                    && newID == FrameController.mineTabIndex) {
                return;
            }
            frameController.onTabReselected(oldIndex);
        }
    }

    private void gotoFrame(int frameId) {
        frameController.switchTab(frameId);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        LaunchGuard.getInstance(this).checkIntent(intent, getPageKey());

        // setIntent makes getIntent return this intent, which accessFromOtherApp reads.
        setIntent(intent);

        // An SDK call is replayed after a delay and the deep-link and push handling are skipped.
        // Any other intent goes through both.
        if (isSdkCall(intent)) {
            HexinApplication.getInstance();
            HexinApplication.setDebugMode(true);
            postSdkCall(intent);
        } else {
            accessFromOtherApp();
            handlePushIntent(intent);
        }
    }

    private void postSdkCall(Intent intent) {
        // Waits 1000 ms before replaying the SDK call.
        handler.postDelayed(new SdkCallTask(this, intent), 1000L);
    }

    private boolean isSdkCall(Intent intent) {
        return intent.getBooleanExtra("sdk_call", false);
    }

    private void accessFromOtherApp() {
        Intent intent = getIntent();
        if (intent != null) {
            try {
                Uri uri = intent.getData();
                if (uri != null) {
                    String scheme = uri.getScheme();
                    // Only the amihexin scheme with a scheme-specific part is handled.
                    // fromOtherApp is set before parsing, so the back key will later move the task
                    // back.
                    if (scheme != null && "amihexin".equals(scheme)) {
                        String param = uri.getSchemeSpecificPart();
                        if (param != null) {
                            JumpInfo.fromOtherApp = true;
                            FrameController.bindActivity((Activity) this);
                            JumpInfo jumpInfo = parseJump(param);
                            if (jumpInfo != null) {
                                String tab_code = resolveJumpTarget(jumpInfo);
                                // An empty tab code means no key matched, so no jump happens and
                                // jumpType is not read.
                                if (!"".equals(tab_code)) {
                                    if (jumpType == 2) {
                                        // 跳到tab页面的情况
                                        jumpToPage(tab_code);
                                    } else if (jumpType == 1) {
                                        // A stock detail jump also needs a non-empty stock code.
                                        if (!"".equals(jumpInfo.getStockCode())) {
                                            // 跳到股票详情的情况
                                            openStockDetail(
                                                    tab_code,
                                                    jumpInfo.getStockCode());
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            } catch (StringIndexOutOfBoundsException e) {
                // Parsing failures, including bad substring ranges, are logged and the intent is
                // otherwise ignored.
                Logger.logErrorWithException("Hexin",
                        "Hexin accessFromOtherAPP:" + e.getMessage(), e);
            } catch (Exception e) {
                Logger.logErrorWithException("Hexin",
                        "Hexin accessFromOtherAPP:" + e.getMessage(), e);
            }
        }
    }

    private JumpInfo parseJump(String param) {
        return JumpParser.parse(param);
    }

    /**
     * 跳转到指定页面
     * 
     * @param tab_code
     *            :tab页面代码
     */
    private void jumpToPage(String tab_code) {
        try {
            // A non-numeric tab code throws, is printed, and leads to no jump; a numeric one is
            // submitted as packet (1, code).
            int menuId = Integer.parseInt(tab_code);
            RequestPacket jumpRequest = new RequestPacket(
                    1, menuId);
            if (jumpRequest != null) {
                RequestDispatcher.submitTask(jumpRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化主页一级和二级code
     */
    private void initSchemeMaps() {
        // The same pairs are put on every call, so repeated calls leave both maps unchanged.
        primaryTabCodes.put("gotoHQ", "2203");
        primaryTabCodes.put("gotoZX", "2201");

        secondaryTabCodes.put("GGFS", "2205");
        secondaryTabCodes.put("DPFS", "2205");
        secondaryTabCodes.put("GGKX", "2216");
        secondaryTabCodes.put("DPKX", "2216");
    }

    /**
     * 跳转到指定股票详情页面
     * 
     * @param tab_code
     *            :tab页面代码
     * @param stock_code
     *            :股票代码
     */
    private void openStockDetail(String tab_code, String stock_code) {
        // 构造股票消息
        String stockName = RequestDispatcher
                .getStockName(stock_code);
        // An unknown stock code yields a null name and nothing is sent.
        if (stockName != null) {
            StockInfo item = new StockInfo(stockName, stock_code);

            // 构建消息体
            RequestPacket actionMessage = new RequestPacket(
                    1, Integer.parseInt(tab_code
                            .trim()));
            // The stock item travels as RuntimeParam (1, item), prepared before it is attached to
            // the packet.
            RuntimeParam eventParam = new RuntimeParam(
                    1, item);
            eventParam.prepare();
            actionMessage.setParam(eventParam);
            // 发送消息
            RequestDispatcher.submitTask(actionMessage);
        }
    }

    /**
     * 解析参数跳转
     * 
     * @param jumpInfo
     *            其中包含了解析后的参数信息
     * @return 目标tab页面的code
     */
    private String resolveJumpTarget(final JumpInfo jumpInfo) {
        String this_tab_code = "";
        // All primary keys are tried before any secondary key, and matching is by substring.
        // HashMap order decides which key wins when several are present. For example, a page param
        // containing gotoHQ gives "2203" with jumpType 2; a sub-page param containing GGKX gives
        // "2216" with jumpType 1; no match returns "".
        initSchemeMaps();
        Iterator primaryCodes = primaryTabCodes.keySet().iterator();
        Iterator secondaryCodes = secondaryTabCodes.keySet().iterator();
        String primaryKey;
        String secondarKey;
        while (primaryCodes.hasNext()) {
            primaryKey = (String) primaryCodes.next();
            if (jumpInfo.getPageParam().contains(primaryKey)) {
                this_tab_code = primaryTabCodes.get(primaryKey);
                jumpType = 2;
                return this_tab_code;
            }
        }

        while (secondaryCodes.hasNext()) {
            secondarKey = (String) secondaryCodes.next();
            if (jumpInfo.getSubPageParam().contains(secondarKey)) {
                this_tab_code = secondaryTabCodes.get(secondarKey);
                jumpType = 1;
                return this_tab_code;
            }
        }
        return this_tab_code;
    }

    /**
     * Description:处理点击推送通知进入的intent
     * Parameters:[intent]
     * Return:void
     */
    private void handlePushIntent(Intent intent) {
        Bundle bundle = null;
        if (intent != null) {
            bundle = intent.getExtras();
        }
        if (bundle != null && !bundle.isEmpty()) {
            try {
                String str = bundle.getString("ACCESS");
                // Only ACCESS equal to PUSH with a PUSH_ID of 0 or more is acted on; a missing id
                // reads as -1 and returns. The click is recorded, the user is marked as coming
                // from push, and message 26 carrying the id is sent after 1000 ms.
                if ("PUSH".equals(str)) {
                    int pushId = bundle.getInt("PUSH_ID", -1);
                    if (pushId < 0) {
                        return;
                    }
                    BuriedPointCollector.getInstance(this).onCollect("", "", "", null, this,
                            null, "notification_sys_click");
                    RequestDispatcher.getUserInfo().setFromPush(true);

                    Message msg = Message.obtain();
                    msg.obj = Integer.valueOf(pushId);
                    msg.what = 26;

                    handler.sendMessageDelayed(msg, 1000L);
                }
            } finally {
                // Both keys are removed from the intent even when reporting or posting throws.
                intent.removeExtra("ACCESS");
                intent.removeExtra("PUSH_ID");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // 返回键在onKeyDown中处理，这里不做处理
    }

    public ViewGroup getContentParent() {
        ViewGroup parent = null;
        // Returns null when mainScreen has no ViewGroup parent.
        if (mainScreen.getParent() instanceof ViewGroup) {
            parent = (ViewGroup) mainScreen.getParent();
        }
        return parent;
    }

    public int getStateValue() {
        return activityState.state;
    }

    public boolean isStateSwitching() {
        return activityState.isSwitching();
    }

    @Override
    public void onMoveTaskToBack(boolean flag) {
        // Nothing happens for false.
        if (flag) {
            moveToBack();
        } 
    }

    private void moveToBack() {
        // Passing true moves the whole task back, even when this activity is not its root.
        moveTaskToBack(true);
    }

    /** The tabs are known (MessageHandler): the tab bar is drawn and the tabs are set up. */
    public void onTabsLoaded(List<TabInfo> tabs) {
        addTabs(tabs);
        setupTabs(tabs);
    }

    /** The next queued dialog message (DialogShowTask), or null. */
    public PendingMessage pollMessage() {
        // Null and empty queues both return null.
        if (messageQueue == null || messageQueue.isEmpty()) {
            return null;
        }
        return messageQueue.remove(0);
    }

    public void setPendingDialog(Dialog dialog) {
        pendingDialog = dialog;
    }

    public void setCurrentDialog(Dialog dialog) {
        currentDialog = dialog;
    }

    public Handler getMessageHandler() {
        return handler;
    }

    /** Whether the activity is closing. */
    public boolean isExiting() {
        return isFinishing();
    }

    /** The activity is gone: the launch guard lets a new main screen start. */
    private void checkIntentState() {
        LaunchGuard.getInstance(this).onDestroy(getPageKey());
    }

    /**
     * The push badge on the first tab: shown with the latest push title, or cleared. Nothing
     * happens when the tab has no badge.
     */
    public void updateBadge(boolean enabled, String title) {
        if (badgeView != null) {
            badgeView.setText(enabled ? title : null);
        }
    }
}
