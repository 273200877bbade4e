/*
 * Implements the trade-account login screen as a RelativeLayout. It binds the account, password,
 * dynamic-password, authenticode and drop-down views from inflated XML, and fills the yyb and
 * account-type lists from CtrlDataReply controls. On login it validates the form, builds a packet
 * through LoginManager and sends it through RequestDispatcher with a 20-second watchdog task.
 * Replies reach receive or parseRuntimeParam and are routed by type. A successful login marks the
 * user logged in and submits the next page request, chosen from pending flags that
 * parseRuntimeParam set earlier. UI work from other threads goes through post with helper
 * runnables or through messages to uiHandler and layoutHandler.
 */
package com.evtanix.android.weituo.component;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evtanix.optimize.ProtocolIdUtil;
import com.evtanix.optimize.TitleBarFactory;
import com.evtanix.optimize.AuthResultHandler;
import com.evtanix.optimize.ApkDownloader;
import com.evtanix.optimize.BuriedPointCollector;
import com.evtanix.optimize.ThemeChangeListener;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.CurrentPage;
import com.evtanix.optimize.OnLoginStateChangedListener;
import com.evtanix.optimize.CaptchaGenerator;
import com.evtanix.optimize.OnChangedListener;
import com.evtanix.optimize.ToastMaker;
import com.evtanix.optimize.ThemeableCheckView;
import com.evtanix.optimize.InputFieldManager;
import com.evtanix.optimize.InputEntry;
import com.evtanix.optimize.ComponentContainerListener;
import com.evtanix.optimize.PrefixPadFocusListener;
import com.evtanix.optimize.ShowAuthErrorTask;
import com.evtanix.optimize.ShowAuthenticodeErrorTask;
import com.evtanix.optimize.ShowMessageTask;
import com.evtanix.optimize.ReserveInfoDialogTask;
import com.evtanix.optimize.RequestLoginTask;
import com.evtanix.optimize.LoginScrollListener;
import com.evtanix.optimize.ImeActionListener;
import com.evtanix.optimize.SelfListSyncTask;
import com.evtanix.optimize.BindMobileDialogRunnable;
import com.evtanix.optimize.ShowMessageDialogRunnable;
import com.evtanix.optimize.EmergencyNoticeRunnable;
import com.evtanix.optimize.SetAccountListRunnable;
import com.evtanix.optimize.SetAccountListNoIndexRunnable;
import com.evtanix.optimize.SetTwoListsRunnable;
import com.evtanix.optimize.RequestLoginRunnable;
import com.evtanix.optimize.RequestLoginWithSessionRunnable;
import com.evtanix.optimize.WeituoLoginHandler;
import com.evtanix.optimize.ClickRequestListener;
import com.evtanix.optimize.CheckHexinActivityRunnable;
import com.evtanix.optimize.PopupArrowResetListener;
import com.evtanix.optimize.SetPasswordModeRunnable;
import com.evtanix.optimize.PopupDismissRefreshListener;
import com.evtanix.optimize.OpenAccountStarter;
import com.evtanix.optimize.PopupDismissArrowListener;
import com.evtanix.optimize.RefreshTimerTask;
import com.evtanix.optimize.ShowEmptyAuthcodeRunnable;
import com.evtanix.optimize.ShowAuthcodeErrorRunnable;
import com.evtanix.optimize.ShowEmptyAuthcodeDialogRunnable;
import com.evtanix.optimize.AccountListAdapter;
import com.evtanix.optimize.LoginOptionData;
import com.evtanix.optimize.LoginHandler;
import com.evtanix.optimize.LoginPage;
import com.evtanix.optimize.LoginOptionAdapter;
import com.evtanix.optimize.AppContext;
import com.evtanix.optimize.UserInfo;
import com.evtanix.optimize.UserInfo4;
import com.evtanix.optimize.ChangeUserEvent;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.ActionInfo;
import com.evtanix.optimize.StockPageInfo;
import com.evtanix.optimize.PreferenceStore;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.DebugLog;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.ResourceDataReply;
import com.evtanix.optimize.TradeSessionInfo;
import com.evtanix.optimize.TradeSessionManager;
import com.evtanix.optimize.UserProfile;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.ParamParser;
import com.evtanix.optimize.ColorUtil;
import com.evtanix.optimize.Logger;
import com.evtanix.optimize.NetworkResponse;
import com.evtanix.optimize.LoginReturnState;
import com.evtanix.optimize.LoginManager;
import com.evtanix.optimize.LoginCredentials;
import com.evtanix.optimize.PhoneVerifyStore2;
import com.evtanix.optimize.WeituoAccountInfo;
import com.evtanix.optimize.AccountManager2;
import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class WeituoLogin extends RelativeLayout implements View.OnClickListener, View.OnTouchListener, PopupWindow.OnDismissListener, ThemeChangeListener, ComponentLifecycle, ComponentContainer, DataReceiver, OnChangedListener, ComponentContainerListener, LoginPage {
	/**
	 * Bit mask for saveAccountState: onChanged shows the save-account alert only while all five
	 * low bits are set. onForeground's mask 0x1d turns 31 into 29 and onItemClick's mask 0xf turns
	 * 31 into 15, and in both cases state & 31 no longer equals 31. That suppresses the alert
	 * until a checked account box sets the state back to 31.
	 */
	public static final int SAVE_ACCOUNT_ALERT_VALUE = 31;
	/**
	 * Static, so it is shared by every instance and overwritten by each initViews call with that
	 * view's context. It feeds toasts, list views, keyboard managers and resource lookups, and
	 * stays null until some instance has been initialized.
	 */
	private static Context appContext;
	/**
	 * Bottom coordinate from the most recent onLayout of any instance; zero means no layout has
	 * been recorded yet, so the first pass only stores a value and does no keyboard detection.
	 */
	private static int lastLayoutHeight = 0;
	/**
	 * Static flag shared by every instance; when true, onLayout subtracts the tab bar height from
	 * the bottom before comparing heights.
	 */
	private static boolean tabbarVisible = false;
	/**
	 * One named Timer thread shared by all instances, used only by scheduleSelfListSync for
	 * delayed tasks.
	 */
	private static final Timer scheduleTimer = new Timer("timer_AppNetOperationManager");
	private ImageView changePassTypeImage;
	private EditText changePassTypeEdit;
	private TextView changePassTypeAuthenticode;
	/**
	 * Parallel to changePassTypeNames, both loaded from resources in initViews; entry 0 of each is
	 * applied when the select-box password style is on.
	 */
	private int[] changePassTypeIds;
	private String[] changePassTypeNames;
	private ImageView picYzmImage;
	private RelativeLayout weituoWordStyleLayout;
	private RelativeLayout wordStyleLayout;
	private TextView wordStyleView;
	private ImageView wordStyleArrow;
	private PopupWindow wordStylePopup;
	private LoginOptionAdapter wordStyleAdapter;
	private ListView wordStyleListView;
	private RelativeLayout weituoYybLayout;
	private RelativeLayout yybLayout;
	private TextView yybView;
	private ImageView arrowImage;
	private Button gainMessageButton;
	private RelativeLayout weituoZhlxLayout;
	public EditText accountEdit;
	private Dialog loginDialog;
	private EditText authenticodeEdit;
	private TextView authenticodeText;
	private TextView titleInfoView;
	private PhoneVerifyStore2 phoneVerifyHelper;
	/**
	 * Filled from control 36657 only when qsid is "33"; each entry is trimmed, and codeIndex holds
	 * the low byte of that control's flag.
	 */
	private String[] codeNames;
	private int codeIndex;
	/**
	 * Read from the ptjy_equals_yyb_account setting and passed to the account manager when the
	 * saved-account list is fetched.
	 */
	private int ptjyEqualsYyb;
	/**
	 * Kept from a type-21 runtime parameter; when its frame id is 3848, pendingYybAdd3848 makes a
	 * successful login submit frame 3848 with this parameter, its page id reset to 0.
	 */
	private StockPageInfo pendingFrameParam;
	private boolean pendingYybAdd3848;
	/**
	 * Created lazily by initKeyboard and set to null in onBackground, so the next onForeground
	 * builds a fresh one.
	 */
	private InputFieldManager keyboardGuard;
	private ScrollView loginScrollView;
	/**
	 * Lets handleYybListResponse restore the saved yyb index at most once per foreground: it is
	 * set true in initViews and onForeground, and cleared when message 5 is sent.
	 */
	private boolean yybReady;
	private RelativeLayout zhlxLayout;
	private TextView accountTypeView;
	private ImageView accountTypeArrow;
	private PopupWindow accountPopup;
	private AccountListAdapter accountAdapter;
	private ListView accountListView;
	private AccountManager2 weituoInfoManager;
	private boolean initialized;
	private LoginHandler uiHandler;
	/**
	 * The watchdog timer and its pending task; loginWeituo arms the task and any reply cancels it.
	 * Access to loginTimerTask is synchronized on this view.
	 */
	private Timer loginTimer;
	private TimerTask loginTimerTask;
	private String clearingTipTitle;
	/**
	 * Required account length from settings; zero turns the length check in checkInput off.
	 */
	private int accountLength;
	protected ImageButton mutiAccountButton;
	protected OnLoginStateChangedListener loginStateListener;
	public String qsid;
	public boolean isXYyyb;
	private JumpAppView jumpAppView;
	private Button loginButton;
	private ThemeableCheckView accountCheckBox;
	private EditText tradePasswordEdit;
	private EditText comPasswordEdit;
	private EditText dynamicPasswordEdit;
	private ThemeableCheckView comPasswordCheckBox;
	private PopupWindow yybPopup;
	private HexinSpinnerExpandView yybListView;
	private TextView openAccountView = null;
	/**
	 * Current select-box password type, 0 to 3, set by switchPassType. It decides which credential
	 * field receives changePassTypeEdit's text in loginWeituo, which checks checkInput runs, and
	 * what sendPassTypeRequest sends.
	 */
	private int passType = 0;
	private int pendingIndex = -1;
	/**
	 * Yyb names shown in the drop-down; null until a list arrives. Clicks on the yyb, word-style
	 * and multi-account controls do nothing while it is null or empty.
	 */
	private String[] yybNames = null;
	private int yybSelectedIndex = 0;
	private String[] accountTypeNames = null;
	private String[] accountTypeValues = null;
	private int accountTypeSelectedIndex = 0;
	public boolean skipAutoLogin = false;
	protected boolean pendingLoginJump = false;
	private boolean autoLinkEnabled = true;
	private final String noticeTitle = "公告";
	public boolean returnToLogin = false;
	/**
	 * True unless the weituo_login_to_user_login setting is 10000. While true, logging in first
	 * passes through checkLoginInfo, which can divert to a user change or the special-request
	 * hook.
	 */
	private boolean loginFirstStep = true;
	/**
	 * Cleared when the weituo_login_to_user_login_next setting is 10000. While false, onForeground
	 * skips its checkLoginInfo call, and each guarded touch in onTouch bumps requestCount.
	 */
	private boolean canFallbackLogin = true;
	/**
	 * Set in onForeground from the user's hq-login flag when is_hq_login_closeable is 10000. While
	 * true, request never submits the user-change event and onForeground skips checkLoginInfo.
	 */
	private boolean hqLoginCloseable = false;
	/**
	 * Incremented by request and by onTouch; its parity decides whether a logged-out request
	 * submits a user change or posts a login request.
	 */
	private int requestCount = 0;
	public boolean reLoad = false;
	/**
	 * Tracks whether the soft keyboard is considered hidden. onLayout reads it to choose between
	 * its shrink and restore messages, and it is changed through accessSetKeyboardHidden.
	 */
	private boolean keyboardHidden = true;
	/**
	 * Bottom value from the very first onLayout, taken as the height with no keyboard; a later
	 * layout back at this bottom counts as the keyboard closing.
	 */
	private int originLayoutHeight = 0;
	public boolean bindPhoneQuery = false;
	private String moniAccountPassword = null;
	private int linePosition = 0;
	/**
	 * True only while the separate authenticode row is shown; checkInput compares the typed code
	 * with authenticodeText only when this is set.
	 */
	private boolean authenticodeShown = false;
	/**
	 * Equal to 10000 when the is_phone_num_verify setting asks for phone verification before
	 * login.
	 */
	private int verifyPhoneMode = 0;
	/**
	 * Delay and unit for the phone-verification check that gotoVerifyPhoneNum schedules; with
	 * these defaults it runs after one second.
	 */
	private long verifyDelay = 1L;
	private TimeUnit verifyTimeUnit = TimeUnit.SECONDS;
	private ScheduledExecutorService verifyExecutor = null;
	/**
	 * Frame name from a type-41 parameter. Only the value "2075" is acted on, and only when
	 * is_guojin is 10000; onBackground clears it.
	 */
	public String pendingFrameName = null;
	/**
	 * Frame id from a type-5 parameter; after a successful login it is opened directly unless a
	 * higher-priority pending target applies, and it is reset to 0 once used.
	 */
	public int directGotoFrameId = 0;
	/**
	 * Pending-target flags set from integer runtime values in parseRuntimeParam.
	 * handleLoginSuccess consumes at most one of them per successful login, in a fixed priority
	 * order.
	 */
	public boolean pendingAccountAdd = false;
	protected boolean pendingState3200 = false;
	private boolean pendingCallback = false;
	protected boolean pendingBind3752 = false;
	protected boolean pendingBind3751 = false;
	protected boolean pendingState3423 = false;
	private boolean pendingAuthBack = false;
	/**
	 * pendingRuntimeParam is turned into the request sent when pendingCallback fires.
	 * savedRuntimeParam is attached as the parameter of the default post-login request and is then
	 * dropped.
	 */
	private RuntimeParam pendingRuntimeParam = null;
	private RuntimeParam savedRuntimeParam = null;
	/**
	 * Filled just before each analytics collect call in loginWeituo and cleared right after, so
	 * entries never carry over between logins.
	 */
	private HashMap<String, String> reportParams = new HashMap<>();
	/**
	 * Turned on when the weituo_login_alert_save_account setting is 10000. It enables the
	 * save-account alert and stops onForeground and refreshAccountInfo from checking the account
	 * box unconditionally.
	 */
	private boolean saveAccountAlert = false;
	private int saveAccountState = 31;
	public int yybpostion = 0;
	/**
	 * Receives message 0 when onLayout sees the layout shrink and message 1 when it returns to its
	 * original height.
	 */
	Handler layoutHandler = new WeituoLoginHandler(this);
	/**
	 * When true, choosing a yyb entry also sends a control request for the new position;
	 * onItemClick sets it back to true after every yyb selection.
	 */
	private boolean needYybRequest = true;
	
	/**
	 * The static access* methods below read or write private members and call private methods for
	 * any code holding a WeituoLogin; each setter-style one returns the value it stored.
	 */
	public static void accessRefreshAccountInfo(WeituoLogin login) {
		login.refreshAccountInfo();
	}
	
	public static TextView accessAccountTypeView(WeituoLogin login) {
		return login.accountTypeView;
	}
	
	public static String[] accessAccountTypeNames(WeituoLogin login) {
		return login.accountTypeNames;
	}
	
	public static int accessAccountTypeSelectedIndex(WeituoLogin login) {
		return login.accountTypeSelectedIndex;
	}
	
	public static String[] accessAccountTypeValues(WeituoLogin login) {
		return login.accountTypeValues;
	}
	
	public static void accessSendPassTypeRequest(WeituoLogin login) {
		login.sendPassTypeRequest();
	}
	
	public static ImageView accessWordStyleArrow(WeituoLogin login) {
		return login.wordStyleArrow;
	}
	
	public static int accessPtjyEqualsYyb(WeituoLogin login) {
		return login.ptjyEqualsYyb;
	}
	
	public static PopupWindow accessAccountPopup(WeituoLogin login) {
		return login.accountPopup;
	}
	
	public static ThemeableCheckView accessComPasswordCheckBox(WeituoLogin login) {
		return login.comPasswordCheckBox;
	}
	
	public static AccountListAdapter accessAccountAdapter(WeituoLogin login) {
		return login.accountAdapter;
	}
	
	public static String[] accessChangePassTypeNames(WeituoLogin login) {
		return login.changePassTypeNames;
	}
	
	public static int[] accessChangePassTypeIds(WeituoLogin login) {
		return login.changePassTypeIds;
	}
	
	public static int accessPendingIndex(WeituoLogin login) {
		return login.pendingIndex;
	}
	
	public static PopupWindow accessWordStylePopup(WeituoLogin login) {
		return login.wordStylePopup;
	}
	
	public static TextView accessWordStyleView(WeituoLogin login) {
		return login.wordStyleView;
	}
	
	/**
	 * Changes passType only; the hint, icon and message button keep whatever switchPassType last
	 * set for them.
	 */
	public static int accessSetPassType(WeituoLogin login, int passType) {
		login.passType = passType;
		return passType;
	}
	
	public static int accessScrollContentBy(WeituoLogin login, int offset, boolean append) {
		return login.scrollContentBy(offset, append);
	}
	
	public static Dialog accessSetLoginDialog(WeituoLogin login, Dialog dialog) {
		login.loginDialog = dialog;
		return dialog;
	}
	
	public static Dialog accessCreateYlxxDialog(WeituoLogin login, Context context) {
		return login.createYlxxDialog(context);
	}
	
	public static void accessSetCtrlVisible(WeituoLogin login, Object content) {
		login.setCtrlVisible(content);
	}
	
	public static void accessShowAccountItems(WeituoLogin login, String[] items, int selectedIndex) {
		login.showAccountItems(items, selectedIndex);
	}
	
	public static boolean accessIsValidAccount(WeituoLogin login, String account) {
		return login.isValidAccount(account);
	}
	
	public static boolean accessSetAutoLinkEnabled(WeituoLogin login, boolean enabled) {
		login.autoLinkEnabled = enabled;
		return enabled;
	}
	
	/**
	 * Static, so the value applies to every instance's onLayout at once.
	 */
	public static boolean setTabbarVisible(boolean tabbarVisible) {
		WeituoLogin.tabbarVisible = tabbarVisible;
		return tabbarVisible;
	}
	
	public static String[] accessCodeNames(WeituoLogin login) {
		return login.codeNames;
	}
	
	public static int accessCodeIndex(WeituoLogin login) {
		return login.codeIndex;
	}

	public static String[] accessSetYybNames(WeituoLogin login, String[] names) {
		login.yybNames = names;
		return names;
	}
	
	public static int accessYybSelectedIndex(WeituoLogin login) {
		return login.yybSelectedIndex;
	}
	
	public static int accessSetYybSelectedIndex(WeituoLogin login, int index) {
		login.yybSelectedIndex = index;
		return index;
	}
	
	public static boolean accessSetKeyboardHidden(WeituoLogin login, boolean hidden) {
		login.keyboardHidden = hidden;
		return hidden;
	}
	
	public static String[] accessSetAccountTypeNames(WeituoLogin login, String[] names) {
		login.accountTypeNames = names;
		return names;
	}
	
	public static int accessSetSaveAccountState(WeituoLogin login, int state) {
		login.saveAccountState = state;
		return state;
	}
	
	public static EditText accessChangePassTypeEdit(WeituoLogin login) {
		return login.changePassTypeEdit;
	}
	
	public static String[] accessSetAccountTypeValues(WeituoLogin login, String[] values) {
		login.accountTypeValues = values;
		return values;
	}
	
	public static int accessSetAccountTypeSelectedIndex(WeituoLogin login, int index) {
		login.accountTypeSelectedIndex = index;
		return index;
	}
	
	public static ImageView accessChangePassTypeImage(WeituoLogin login) {
		return login.changePassTypeImage;
	}
	
	public static String[] accessSetChangePassTypeNames(WeituoLogin login, String[] names) {
		login.changePassTypeNames = names;
		return names;
	}
	
	public static ImageView accessArrowImage(WeituoLogin login) {
		return login.arrowImage;
	}
	
	public static void accessSwitchPassType(WeituoLogin login, int index) {
		login.switchPassType(index);
	}
	
	public static int accessSetPendingIndex(WeituoLogin login, int index) {
		login.pendingIndex = index;
		return index;
	}
	
	/**
	 * Returns the context of the most recently initialized instance, or null if initViews has not
	 * run yet.
	 */
	public static Context getAppContext() {
		return appContext;
	}
	
	public static void accessGetNewAuthentiCode(WeituoLogin login) {
		login.getNewAuthentiCode();
	}
	
	public static boolean accessAutoLinkEnabled(WeituoLogin login) {
		return login.autoLinkEnabled;
	}
	
	public static void accessSendYlxxRequest(WeituoLogin login) {
		login.sendYlxxRequest();
	}
	
	public static void accessResetUserState(WeituoLogin login) {
		login.resetUserState();
	}
	
	public static int accessAccountEditLayoutTopPixel(WeituoLogin login) {
		return login.getAccountEditLayoutTopPixel();
	}
	
	public static ScrollView accessLoginScrollView(WeituoLogin login) {
		return login.loginScrollView;
	}
	
	public static int accessScrollHeightWhenShowKeyboard(WeituoLogin login) {
		return login.getScrollHeightWhenShowKeyboard();
	}
	
	public static EditText accessComPasswordEdit(WeituoLogin login) {
		return login.comPasswordEdit;
	}
	
	public static EditText accessTradePasswordEdit(WeituoLogin login) {
		return login.tradePasswordEdit;
	}
	
	public static EditText accessDynamicPasswordEdit(WeituoLogin login) {
		return login.dynamicPasswordEdit;
	}
	
	public static EditText accessAuthenticodeEdit(WeituoLogin login) {
		return login.authenticodeEdit;
	}
	
	public static void accessDismissYlxxDialog(WeituoLogin login) {
		login.dismissYlxxDialog();
	}
	
	public static Dialog accessLoginDialog(WeituoLogin login) {
		return login.loginDialog;
	}
	
	public static String accessClearingTipTitle(WeituoLogin login) {
		return login.clearingTipTitle;
	}
	
	public static boolean accessShouldShowClearingTip(WeituoLogin login) {
		return login.shouldShowClearingTip();
	}
	
	public static void accessSaveClearingTipDate(WeituoLogin login) {
		login.saveClearingTipDate();
	}
	
	public static TextView accessYybView(WeituoLogin login) {
		return login.yybView;
	}
	
	public static void accessSendVerifyListMessage(WeituoLogin login) {
		login.sendVerifyListMessage();
	}
	
	public static String[] accessYybNames(WeituoLogin login) {
		return login.yybNames;
	}
	
	public static AccountManager2 accessWeituoInfoManager(WeituoLogin login) {
		return login.weituoInfoManager;
	}
	
	public static int accessSaveAccountState(WeituoLogin login) {
		return login.saveAccountState;
	}
	
	/**
	 * Views are bound in onFinishInflate, which the framework calls only for views inflated from
	 * layout XML; with this constructor alone, every view field stays null.
	 */
	public WeituoLogin(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setOnLoginStateChangedListener(OnLoginStateChangedListener listener) {
		loginStateListener = listener;
	}
	
	public WeituoLogin(Context context) {
		this(context, null);
	}
	
	/**
	 * initViews must run before clearAllFocus, because clearAllFocus dereferences the view fields
	 * that initViews looks up.
	 */
	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		initViews();
		clearAllFocus();
	}
	
	/**
	 * Looks up every view, attaches listeners and applies the settings flags. Views used without a
	 * null check (login button, account and password edits, check boxes, yyb and account-type
	 * layouts, authenticode views) must exist in the layout, or a NullPointerException is thrown
	 * here or in clearAllFocus.
	 */
	private void initViews() {
		if (!initialized) {
			if (RequestDispatcher.getSettings().getInt("weituo_login_alert_save_account", 0) == 10000) {
				saveAccountAlert = true;
			}
			uiHandler = new LoginHandler(this);
			// Overwrites the shared static context with this instance's context.
			appContext = getContext();
			verifyPhoneMode = RequestDispatcher.getSettings().getInt("is_phone_num_verify", 0);
			phoneVerifyHelper = new PhoneVerifyStore2(appContext);
			weituoInfoManager = AccountManager2.getInstance(getContext());
			setLinePosition(linePosition);
			loginScrollView = (ScrollView) findViewById(R.id.scrollViewFrame);
			loginScrollView.setOnTouchListener(this);
			loginButton = (Button) findViewById(R.id.weituo_btn_login);
			loginButton.setOnClickListener(this);
			loginButton.setOnTouchListener(this);
			
			accountEdit = (EditText) findViewById(R.id.weituo_edit_account);
			accountEdit.setOnClickListener(this);
			accountEdit.setOnTouchListener(this);
			// Focus changes on the account field go to PrefixPadFocusListener, which holds this
			// view.
			accountEdit.setOnFocusChangeListener(new PrefixPadFocusListener(this));
			
			accountCheckBox = (ThemeableCheckView) findViewById(R.id.weituo_cb_account);
			accountCheckBox.setOnChangedListener(this);
			
			tradePasswordEdit = (EditText) findViewById(R.id.weituo_edit_trade_password);
			tradePasswordEdit.setOnClickListener(this);
			tradePasswordEdit.setOnTouchListener(this);
			
			comPasswordEdit = (EditText) findViewById(R.id.weituo_edit_com_password);
			comPasswordEdit.setOnClickListener(this);
			comPasswordEdit.setOnTouchListener(this);
			
			comPasswordCheckBox = (ThemeableCheckView) findViewById(R.id.weituo_cb_com_password);
			comPasswordCheckBox.setOnChangedListener(this);
			
			changePassTypeEdit = (EditText) findViewById(R.id.change_pass_type_et);
			changePassTypeImage = (ImageView) findViewById(R.id.change_pass_type_image);
			changePassTypeAuthenticode = (TextView) findViewById(R.id.change_pass_type_authenticode);
			// The authenticode label, word-style layout and open-account link are optional in the
			// layout, so they get listeners only when found.
			if (changePassTypeAuthenticode != null) {
				changePassTypeAuthenticode.setOnClickListener(this);
			}
			changePassTypeIds = getContext().getResources().getIntArray(R.array.change_pass_type_id);
			changePassTypeNames = getContext().getResources().getStringArray(R.array.change_pass_type);
			
			picYzmImage = (ImageView) findViewById(R.id.pic_yzm);
			picYzmImage.setOnClickListener(this);
			weituoYybLayout = (RelativeLayout) findViewById(R.id.weituo_yyb_layout);
			
			yybLayout = (RelativeLayout) findViewById(R.id.yyb_layout);
			yybLayout.setOnClickListener(this);
			yybLayout.setOnTouchListener(this);
			
			yybView = (TextView) findViewById(R.id.yyb_view);
			
			arrowImage = (ImageView) findViewById(R.id.arrow_image);
			
			weituoWordStyleLayout = (RelativeLayout) findViewById(R.id.weituo_wordstyle_layout);
			wordStyleLayout = (RelativeLayout) findViewById(R.id.wordstyle_layout);
			if (wordStyleLayout != null) {
				wordStyleLayout.setOnClickListener(this);
				wordStyleLayout.setOnTouchListener(this);
			}
			
			wordStyleView = (TextView) findViewById(R.id.wordstyle_view);
			wordStyleArrow = (ImageView) findViewById(R.id.arrow_image1);
			
			openAccountView = (TextView) findViewById(R.id.open_an_account);
			if (openAccountView != null) {
				openAccountView.setOnClickListener(this);
			}
			
			weituoZhlxLayout = (RelativeLayout) findViewById(R.id.weituo_zhlx_layout);
			weituoZhlxLayout.setOnTouchListener(this);
			zhlxLayout = (RelativeLayout) findViewById(R.id.zhlx_layout);
			zhlxLayout.setOnClickListener(this);
			zhlxLayout.setOnTouchListener(this);
			
			accountTypeArrow = (ImageView) findViewById(R.id.arrow_image2);
			accountTypeView = (TextView) findViewById(R.id.weituo_btn_account);
			
			gainMessageButton = (Button) findViewById(R.id.gain_message_bt);
			gainMessageButton.setOnClickListener(this);
			
			dynamicPasswordEdit = (EditText) findViewById(R.id.weituo_edit_com_dynamic_password);
			dynamicPasswordEdit.setOnTouchListener(this);
			
			// A dynamic_token setting of 0 hides the dynamic-password row and empties it, so
			// loginWeituo sends an empty dynamic password.
			if (RequestDispatcher.getSettings().getInt("dynamic_token", 0) == 0) {
				hideDynamicPasswordLayout();
				dynamicPasswordEdit.setText("");
			}
			// A communication_pass setting of 10000 hides the transaction-password row, and
			// hideTransactionPasswordLayout also empties comPasswordEdit.
			if (RequestDispatcher.getSettings().getInt("communication_pass", 0) == 10000) {
				hideTransactionPasswordLayout();
			}
			
			if (RequestDispatcher.getSettings().getInt("weituo_login_to_user_login", 0) == 10000) {
				loginFirstStep = false;
			}
			if (RequestDispatcher.getSettings().getInt("weituo_login_to_user_login_next", 0) == 10000) {
				canFallbackLogin = false;
			}
			authenticodeEdit = (EditText) findViewById(R.id.weituo_edit_authenticode);
			authenticodeText = (TextView) findViewById(R.id.wt_text_authenticode);
			authenticodeText.setOnClickListener(this);
			
			// Values other than 10000 and 0 leave the authenticode row as the layout inflated it,
			// and authenticodeShown stays false.
			int showAuthenticode = RequestDispatcher.getSettings().getInt("show_authenticode", 0);
			if (showAuthenticode == 10000) {
				showAuthenticode();
			} else if (showAuthenticode == 0) {
				hideAuthenticode();
			}
			
			// A selectbox-style setting of 0 drops the combined password row. Any other value
			// hides the separate password, dynamic and authenticode rows and applies the first
			// configured password type through switchPassType, passing its id as the index.
			if (RequestDispatcher.getSettings().getInt("weituo_login_command_is_selectbox_style", 0) == 0) {
				hideChangePasswordLayout();
			} else {
				hideExtraPasswordLayouts();
				if (changePassTypeIds.length >= 0) {
					switchPassType(changePassTypeIds[0]);
					wordStyleView.setText(changePassTypeNames[0]);
				}
			}
			
			// Adds a square multi-account button, one moni_login_icon_width on each side, just
			// before the last child of the account row. Its right margin is half that width; for
			// example, 40 px gives a 20 px margin.
			View fixedView = findViewById(R.id.weituo_layout_account);
			if (fixedView != null && fixedView instanceof ViewGroup) {
				ViewGroup parentView = (ViewGroup) fixedView;
				
				mutiAccountButton = new ImageButton(getContext());
				int mutiAccoutBtnSize = (int) getResources().getDimension(R.dimen.moni_login_icon_width);
				mutiAccountButton.setBackgroundResource(R.drawable.weituo_muti_accout_btn);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mutiAccoutBtnSize, mutiAccoutBtnSize);
				lp.rightMargin = (mutiAccoutBtnSize / 2);
				mutiAccountButton.setOnClickListener(this);
				parentView.addView(mutiAccountButton, parentView.getChildCount() - 1, lp);
			}
			
			ResourceUtil.addThemeListener(this);
			// Every edit gets IME_ACTION_NEXT, so the keyboard's action key always reaches
			// handleOnImeActionEvent, which moves focus or submits.
			setEditTextIMEOption(3);
			
			titleInfoView = (TextView) findViewById(R.id.title_info);
			jumpAppView = (JumpAppView) findViewById(R.id.jumpapp_view);
			qsid = new ParamParser(AppContext.getInstance().getContext()).getProperty("qsid");
			// Only qsid "166" makes the title info line visible; every other value leaves it as
			// inflated.
			if ("166".equals(qsid)) {
				titleInfoView.setVisibility(View.VISIBLE);
			}
			
			ptjyEqualsYyb = RequestDispatcher.getSettings().getInt("ptjy_equals_yyb_account", 0);
			accountLength = RequestDispatcher.getSettings().getInt("weituo_login_account_length", 0);
			yybReady = true;
			clearingTipTitle = getResources().getString(R.string.weituo_transaction_clearing_tip_title);
		}
	}
	
	private void hideChangePasswordLayout() {
		LinearLayout passwdStyleLayout = (LinearLayout) findViewById(R.id.weituo_layout_change_password);
		if (passwdStyleLayout != null) {
			passwdStyleLayout.setVisibility(View.GONE);
		}
	}
	
	private void hideExtraPasswordLayouts() {
		hideTransactionPasswordLayout();
		hideDynamicPasswordLayout();
		hideAuthenticode();
	}
	
	/**
	 * Maps a password type 0 to 3 to a hint, icon and passType, and shows the get-message button
	 * only for type 2. When the combined edit is GONE, the mode change is posted as
	 * SetPasswordModeRunnable instead. When it is INVISIBLE, only the button visibility changes.
	 * Values outside 0 to 3 leave passType and the edit unchanged.
	 */
	private void switchPassType(int index) {
		if (index == 2) {
			gainMessageButton.setVisibility(View.VISIBLE);
		} else {
			gainMessageButton.setVisibility(View.GONE);
		}
		
		if (changePassTypeEdit.getVisibility() == View.GONE) {
			post(new SetPasswordModeRunnable(this, index));
		}
		
		if (changePassTypeEdit.getVisibility() == View.VISIBLE) {
			String name = null;
			int imageId = -1;
			if (index == 0) {
				imageId = ResourceUtil.getDrawableRes(getContext(), R.drawable.jiaoyi_login_icon_compwd);
				name = getResources().getString(R.string.wt_login_tx_pass);
				changePassTypeAuthenticode.setVisibility(View.GONE);
				picYzmImage.setVisibility(View.GONE);
				passType = 0;
			} else if (index == 1) {
				imageId = ResourceUtil.getDrawableRes(getContext(), R.drawable.jiaoyi_login_icon_kouling);
				name = getResources().getString(R.string.weituo_edit_com_dynamic_password);
				changePassTypeAuthenticode.setVisibility(View.GONE);
				picYzmImage.setVisibility(View.GONE);
				passType = 1;
			} else if (index == 2) {
				imageId = ResourceUtil.getDrawableRes(getContext(), R.drawable.jiaoyi_login_icon_kouling);
				name = getResources().getString(R.string.weituo_edit_com_message_password);
				changePassTypeAuthenticode.setVisibility(View.GONE);
				picYzmImage.setVisibility(View.GONE);
				passType = 2;
			} else if (index == 3) {
				imageId = ResourceUtil.getDrawableRes(getContext(), R.drawable.jiaoyi_login_icon_compwd);
				name = getResources().getString(R.string.wt_login_tx_authenticode);
				// For type 3, a pic_yzm_isneed setting of 10000 shows a fresh bitmap captcha from
				// CaptchaGenerator; otherwise a new four-digit text code is shown and checked
				// later in checkInput.
				if (RequestDispatcher.getSettings().getInt("pic_yzm_isneed", 0) == 10000) {
					picYzmImage.setVisibility(View.VISIBLE);
					// The image is cleared first so the previous captcha bitmap is released before
					// the new one is set.
					picYzmImage.setImageBitmap(null);
					picYzmImage.setImageBitmap(CaptchaGenerator.getInstance().createBitmap());
				} else {
					changePassTypeAuthenticode.setVisibility(View.VISIBLE);
					changePassTypeAuthenticode.setText(createAuthenticode());
				}
				passType = 3;
			}
			// The edit is emptied on each type change, so text typed for one password type is not
			// sent as another.
			if (name != null) {
				changePassTypeEdit.setText("");
				changePassTypeEdit.setHint(name);
			}
			if (imageId != -1) {
				changePassTypeImage.setImageResource(imageId);
			}
		}
	}
	
	/**
	 * Reapplies theme colors and arrow drawables to each field; onForeground calls it on every
	 * return so a theme change made in the background takes effect.
	 */
	public void applyThemeColors() {
		setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.global_bg));
		
		accountEdit.setHintTextColor(ResourceUtil.getColor(getContext(), R.color.text_light_color));
		accountEdit.setTextColor(ResourceUtil.getColor(getContext(), R.color.text_dark_color));
		
		tradePasswordEdit.setHintTextColor(ResourceUtil.getColor(getContext(), R.color.text_light_color));
		tradePasswordEdit.setTextColor(ResourceUtil.getColor(getContext(), R.color.text_dark_color));
		
		comPasswordEdit.setHintTextColor(ResourceUtil.getColor(getContext(), R.color.text_light_color));
		comPasswordEdit.setTextColor(ResourceUtil.getColor(getContext(), R.color.text_dark_color));
		
		accountCheckBox.setTextColor(ResourceUtil.getColor(getContext(), R.color.text_dark_color));
		comPasswordCheckBox.setTextColor(ResourceUtil.getColor(getContext(), R.color.text_dark_color));
		
		dynamicPasswordEdit.setHintTextColor(ResourceUtil.getColor(getContext(), R.color.text_light_color));
		dynamicPasswordEdit.setTextColor(ResourceUtil.getColor(getContext(), R.color.text_dark_color));
		
		yybView.setHintTextColor(ResourceUtil.getColor(getContext(), R.color.text_light_color));
		yybView.setTextColor(ResourceUtil.getColor(getContext(), R.color.text_dark_color));
		arrowImage.setImageResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.jiaoyi_login_arrow_down));
		
		accountTypeView.setTextColor(ResourceUtil.getColor(getContext(), R.color.text_dark_color));
		accountTypeView.setHintTextColor(ResourceUtil.getColor(getContext(), R.color.text_light_color));
		accountTypeArrow.setImageResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.jiaoyi_login_arrow_down));
		
		LinearLayout relativeLayout = (LinearLayout) findViewById(R.id.edit_layout);
		if (relativeLayout != null) {
			relativeLayout.setBackgroundResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.jiaoyi_login_round_rectangle_normal));
		}
	}
	
	private void setLinePosition(int position) {
		DisplayMetrics m = getResources().getDisplayMetrics();
		int width = ((int) (getResources().getDimension(R.dimen.weituo_font_size_large) * 4.0f)) + 10;
		int split = m.widthPixels / 2;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, (int) (m.density * 5.0f));
		params.leftMargin = (position * split) + ((split - width) / 2);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	}
	
	/**
	 * Returns true when it handled the login state itself and the caller must stop. A null or
	 * guest login submits a user-change event. A non-guest without a mobile record, whose user
	 * name is not a phone number, gets doSpecialRequest. It returns false only for a non-guest
	 * that has a mobile record or a phone-number user name.
	 */
	private boolean checkLoginInfo(UserInfo4 loginInfo) {
		boolean handled = false;
		if (loginInfo != null && !loginInfo.isGuest()) {
			if ((loginInfo.getMobileRecord() == null || loginInfo.getMobileRecord().length() == 0) && !ColorUtil.isPhoneNumber(loginInfo.getUserName())) {
				doSpecialRequest();
				handled = true;
			}
		} else {
			RequestDispatcher.submitTask(new ChangeUserEvent(1, 0, false));
			handled = true;
		}
		return handled;
	}
	
	@Override
	public void onClick(View view) {
		handleClick(view);
	}
	
	/**
	 * Routes a click by view identity. Taps on either authenticode label fall through to the final
	 * branch and regenerate the codes. The login button acts only when RequestDispatcher has login
	 * info.
	 */
	private void handleClick(View view) {
		UserInfo4 loginInfo = RequestDispatcher.getLoginInfo();
		if (view == openAccountView) {
			ApkDownloader apkDownloader = ApkDownloader.getInstance(getContext().getApplicationContext());
			apkDownloader.setListener(new OpenAccountStarter(this));
			apkDownloader.launchOrDownload();
		} else if (view == gainMessageButton) {
			requestMessageCode();
		} else if (view == yybLayout) {
			if (yybNames != null && yybNames.length > 0) {
				showYybPopup();
			}
		} else if (view == zhlxLayout) {
			if (accountTypeNames != null && accountTypeNames.length > 0) {
				showAccountTypePopup();
			}
		} else if (view != authenticodeText && view != changePassTypeAuthenticode) {
			if (view == picYzmImage) {
				picYzmImage.setImageBitmap(null);
				picYzmImage.setImageBitmap(CaptchaGenerator.getInstance().createBitmap());
			} else if (view == mutiAccountButton) {
				showPopAccoutList();
			} else if (view == wordStyleLayout) {
				if (yybNames != null && yybNames.length != 0) {
					showPopWordStyleList();
				}
			} else if (view == loginButton && loginInfo != null) {
				// With the is_rzrq_login_style setting at 10000, a non-empty account is saved to
				// preferences before anything else happens.
				if (RequestDispatcher.getSettings().getInt("is_rzrq_login_style", 0) == 10000 && accountEdit.getText().toString() != null
						&& !"".equals(accountEdit.getText().toString())) {
					PreferenceStore.putString(getContext(), "_sp_save_rzrq_relogin_account", "rzrq_relogin_account",
							accountEdit.getText().toString());
				}
				UserInfo user = RequestDispatcher.getUserInfo();
				// Both relogin flags are cleared up front, so a failed attempt does not leave a
				// stale relogin request behind.
				user.setNeedRelogin(false);
				user.setReloginTimeout(false);
				int isGuojin = RequestDispatcher.getSettings().getInt("is_guojin", 0);
				// When clearCredentials reports false, phone verification is on and is_guojin is
				// not 10000, the click submits page request 3060 instead of logging in.
				if (!phoneVerifyHelper.clearCredentials() && verifyPhoneMode == 10000 && isGuojin != 10000) {
					if (verifyPhoneMode == 10000) {
						RequestDispatcher.submitTask(new RequestPacket(0, 3060));
					}
				} else if (loginFirstStep) {
					// In first-step mode the account is saved and sent only when checkLoginInfo
					// did not take over and every field check passed; the other path also
					// regenerates the authenticode after sending.
					if (!checkLoginInfo(loginInfo) && checkInput()) {
						saveAccountInfo();
						loginWeituo();
					}
				} else if (checkInput()) {
					saveAccountInfo();
					loginWeituo();
					getNewAuthentiCode();
				}
			}
		} else {
			getNewAuthentiCode();
		}
	}
	
	/**
	 * Builds a fresh list each time it opens, with list type 0 for yyb. The width is the anchor
	 * width plus twice the left margin, and the popup is shifted left by that margin so it
	 * overhangs both sides equally; a 600 px anchor with a 12 px margin gives 624 px, starting 12
	 * px to the left.
	 */
	private void showYybPopup() {
		if (yybNames != null && yybNames.length > 0) {
			arrowImage.setImageResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.jiaoyi_login_arrow_up));
			
			LayoutInflater inflater = LayoutInflater.from(getContext());
			yybListView = (HexinSpinnerExpandView) inflater.inflate(R.layout.component_weituo_login_yyb_list, null);
			yybListView.setAdapter(appContext, yybNames, 0, this);
			
			yybPopup = new PopupWindow(weituoYybLayout);
			float margin_left = getResources().getDimension(R.dimen.weituo_login_popwindow_margin_left);
			float margin_top = getResources().getDimension(R.dimen.weituo_login_popwindow_margin_top);
			yybPopup.setWidth(weituoYybLayout.getWidth() + (int) (2 * margin_left));
			yybPopup.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
			yybPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			yybPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			yybPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			yybPopup.setOutsideTouchable(true);
			yybPopup.setFocusable(true);
			yybPopup.setContentView(yybListView);
			yybPopup.showAsDropDown(weituoYybLayout, -(int) margin_left, -(int) margin_top);
			// This listener is set after showAsDropDown; onDismiss is not used for the yyb popup.
			yybPopup.setOnDismissListener(new PopupDismissArrowListener(this));
		}
	}
	
	/**
	 * Applies a yyb choice without showing a popup. It builds the same list with the same adapter
	 * arguments and asks it to perform a click at position. It does nothing until yyb names exist.
	 */
	public void performLoginYYB(int position) {
		if (yybNames == null || yybNames.length <= 0) {
			return;
		}
		
		LayoutInflater inflater = LayoutInflater.from(getContext());
		yybListView = (HexinSpinnerExpandView) inflater.inflate(R.layout.component_weituo_login_yyb_list, null);
		yybListView.setAdapter(appContext, yybNames, 0, this);
		yybListView.performItemClick(position);
	}
	
	/**
	 * Same sizing as showYybPopup but with list type 1, anchored to the account-type row.
	 * Dismissal runs this view's onDismiss, which clears the list and resets the account-type
	 * arrow.
	 */
	private void showAccountTypePopup() {
		if (accountTypeNames == null || accountTypeNames.length <= 0) {
			return;
		}
		
		accountTypeArrow.setImageResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.jiaoyi_login_arrow_up));
		
		LayoutInflater inflater = LayoutInflater.from(getContext());
		yybListView = (HexinSpinnerExpandView) inflater.inflate(R.layout.component_weituo_login_yyb_list, null);
		yybListView.setAdapter(appContext, accountTypeNames, 1, this);
		
		yybPopup = new PopupWindow(weituoZhlxLayout);
		float margin_left = getResources().getDimension(R.dimen.weituo_login_popwindow_margin_left);
		float margin_top = getResources().getDimension(R.dimen.weituo_login_popwindow_margin_top);
		yybPopup.setWidth(weituoZhlxLayout.getWidth() + (int) (2 * margin_left));
		yybPopup.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
		yybPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		yybPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		yybPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		yybPopup.setOutsideTouchable(true);
		yybPopup.setFocusable(true);
		yybPopup.setContentView(yybListView);
		yybPopup.showAsDropDown(weituoZhlxLayout, -(int) margin_left, -(int) margin_top);
		yybPopup.setOnDismissListener(this);
	}
	
	/**
	 * Saves the form through AccountManager2 only when the account box is checked. The account
	 * text goes into both ipAddress and userId, and the yyb name into both sessionId and
	 * macAddress, which refreshAccountInfo later matches. The com password is kept in loginName
	 * only when its own box is checked. The selected indexes must be in range for the name arrays.
	 */
	protected void saveAccountInfo() {
		WeituoAccountInfo loginAccount = new WeituoAccountInfo();
		loginAccount.autoRelogin = accountCheckBox.isChecked();
		loginAccount.rememberPassword = comPasswordCheckBox.isChecked();
		String strAccount = "";
		if (loginAccount.autoRelogin) {
			strAccount = accountEdit.getText().toString();
		}
		loginAccount.ipAddress = loginAccount.userId = strAccount;
		loginAccount.loginName = "";
		if (loginAccount.rememberPassword) {
			loginAccount.loginName = comPasswordEdit.getText().toString();
		}
		loginAccount.loginMode = accountTypeSelectedIndex;
		loginAccount.marketType = yybSelectedIndex;
		if (accountTypeNames != null) {
			loginAccount.accountNo = accountTypeNames[accountTypeSelectedIndex];
		}
		if (yybNames != null) {
			loginAccount.sessionId = yybNames[yybSelectedIndex];
			loginAccount.macAddress = yybNames[yybSelectedIndex];
		}
		if (isXYyyb) {
			loginAccount.isFirstLogin = isXYyyb;
		}
		if (loginAccount.autoRelogin) {
			AccountManager2.getInstance(getContext()).addAccount(loginAccount, yybSelectedIndex, accountTypeSelectedIndex);
			weituoInfoManager.updateVersion();
		}
	}
	
	/**
	 * Yyb and account-type indexes are stored under the weituo_login_index preference group; both
	 * getters default to 0.
	 */
	private void saveYybIndex(int index) {
		PreferenceStore.putInt(getContext(), "weituo_login_index", "_key_wt_yyb_index", index);
	}
	
	public int getYybIndex() {
		return PreferenceStore.getInt(getContext(), "weituo_login_index", "_key_wt_yyb_index", 0);
	}
	
	private void saveAccountTypeIndex(int index) {
		PreferenceStore.putInt(getContext(), "weituo_login_index", "_key_wt_account_type_index", index);
	}
	
	private int getAccountTypeIndex() {
		return PreferenceStore.getInt(getContext(), "weituo_login_index", "_key_wt_account_type_index", 0);
	}
	
	/**
	 * Synchronized with the arming block in loginWeituo, so a reply arriving on another thread
	 * cannot cancel a task that is being replaced at the same moment.
	 */
	public synchronized void cancelLoginTimerTask() {
		if (this.loginTimerTask != null) {
			this.loginTimerTask.cancel();
			this.loginTimerTask = null;
		}
	}
	
	/**
	 * Used by onTouch to decide whether to let a touch through. It is true when login info exists
	 * and either first-step mode is off, or checkLoginInfo did not take over and yyb names are
	 * loaded. checkLoginInfo may submit a user-change event as a side effect.
	 */
	private boolean isLoginReady() {
		UserInfo4 loginInfo = RequestDispatcher.getLoginInfo();
		if (loginInfo != null) {
			if (!loginFirstStep) {
				return true;
			}
			if (!checkLoginInfo(loginInfo) && yybNames != null && yybNames.length > 0) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Clears bindPhoneQuery, then appends the trimmed account, URL-encoded in GB2312, as the
	 * thsaccount value; "ab c" becomes "ab+c". If the encoding is unsupported, the original
	 * untrimmed account is used.
	 */
	private String buildBindPhoneRequest(String account) {
		bindPhoneQuery = false;
		try {
			account = URLEncoder.encode(account.trim(), "GB2312");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		StringBuilder builder = new StringBuilder();
		builder.append("host=bindphone\r\nurl=verify?reqtype=query_bind_phonenum&thsaccount=").append(account);
		return builder.toString();
	}
	
	/**
	 * Collects the form into LoginCredentials, stores them with the login time in LoginManager,
	 * builds the packet and sends it under a 20-second watchdog. It returns early, sending
	 * nothing, when the account manager or LoginManager instance is null.
	 */
	private void loginWeituo() {
		StringBuilder pwKey = new StringBuilder();
		if (this.weituoInfoManager == null) {
			DebugLog.log("2.3 loginWeiTuo error weituoInfoManager is null");
			return;
		}
		
		// pwKey joins four fields of the current saved account, each followed by '#', for example
		// "D#B#P#S#"; with no current account it stays empty.
		WeituoAccountInfo yybInfo = this.weituoInfoManager.getCurrentAccount();
		if (yybInfo == null) {
			DebugLog.log("2.3 loginWeiTuo error yybInfo is null");
		} else {
			pwKey.append(yybInfo.deptCode).append("#");
			pwKey.append(yybInfo.branchCode).append("#");
			pwKey.append(yybInfo.protocolVersion).append("#");
			pwKey.append(yybInfo.sourceId).append("#");
		}
		
		LoginManager weituoLoginManager = LoginManager.getInstance(getContext());
		if (weituoLoginManager == null) {
			DebugLog.log("2.3 loginWeiTuo error instance is null");
			return;
		}
		
		String comPass = "";
		if (comPasswordEdit != null && comPasswordEdit.getText() != null) {
			comPass = comPasswordEdit.getText().toString();
		}
		
		String dynamicPass = "";
		if (dynamicPasswordEdit != null && dynamicPasswordEdit.getText() != null) {
			dynamicPass = dynamicPasswordEdit.getText().toString();
		}
		
		String keyNumber = null;
		
		// In select-box style the single edit replaces the com password for type 0 or the dynamic
		// password for types 1 and 2; type 3 only sets keyNumber to "1" and sends no code text.
		if (10000 == RequestDispatcher.getSettings().getInt("weituo_login_command_is_selectbox_style", 0)) {
			switch (passType) {
				case 0:
					comPass = changePassTypeEdit.getText().toString();
					break;
				case 1:
					dynamicPass = changePassTypeEdit.getText().toString();
					break;
				case 2:
					dynamicPass = changePassTypeEdit.getText().toString();
					break;
				case 3:
					keyNumber = "1";
					break;
			}
		}
		
		String strAccount = "";
		if (accountEdit != null && accountEdit.getText() != null) {
			strAccount = accountEdit.getText().toString();
		}
		
		String strTradePass = "";
		if (tradePasswordEdit != null && tradePasswordEdit.getText() != null) {
			strTradePass = tradePasswordEdit.getText().toString();
		}
		
		String phoneNumber = this.phoneVerifyHelper.getAccountName();
		
		StringBuilder buffer = new StringBuilder();
		
		if ("".equals(comPass)) {
			buffer.append(comPasswordEdit == null ? "mEditComPassword null" : "mEditComPassword not null");
		}
		
		if (yybNames == null) {
			buffer.append('\n');
			buffer.append("mStrsYYB null");
		}
		
		if (accountTypeView == null) {
			buffer.append('\n').append("mBtnAccountType null");
		}
		
		// A non-empty phone name is sent prefixed with "PHONE="; null or empty values are passed
		// as they are.
		if (!(phoneNumber == null || "".equals(phoneNumber))) {
			phoneNumber = "PHONE=" + phoneNumber;
		}
		
		// Any text in the authenticode edit also sets keyNumber to "1".
		if (authenticodeEdit != null && !"".equals(authenticodeEdit.getText().toString())) {
			keyNumber = "1";
		}
		
		LoginCredentials loginCredentials = new LoginCredentials(weituoLoginManager, strAccount, strTradePass, comPass, ("" + yybSelectedIndex), ("" + accountTypeSelectedIndex), dynamicPass, pwKey.toString(), phoneNumber, keyNumber);
		weituoLoginManager.setCredentials(loginCredentials);
		weituoLoginManager.setLastLoginTime(System.currentTimeMillis());
		byte data[] = null;
		// Request id 70024 is the default; a yyb flagged as XY switches it to 70034.
		// compatibleProxy is "1" unless RequestDispatcher reports proxy A.
		int hsID = 70024;
		String compatibleProxy = "1";
		if (RequestDispatcher.isProxyA()) {
			compatibleProxy = "0";
		}
		if (isXYyyb) {
			data = weituoLoginManager.buildLoginPacket(loginCredentials.account, loginCredentials.tradePassword, loginCredentials.comPassword, loginCredentials.yybIndex, loginCredentials.accountTypeIndex, loginCredentials.dynamicPassword, loginCredentials.pwKey, "" + getInstanceid(), compatibleProxy, null, loginCredentials.phone, loginCredentials.keyNumber);
			hsID = 70034;
		} else {
			data = weituoLoginManager.buildLoginPacket(loginCredentials.account, loginCredentials.tradePassword, loginCredentials.comPassword, loginCredentials.yybIndex, loginCredentials.accountTypeIndex, loginCredentials.dynamicPassword, loginCredentials.pwKey, "" + getInstanceid(), compatibleProxy, null, loginCredentials.phone, keyNumber);
		}
		
		reportParams.put("mBtnAccountType", accountTypeView.getText().toString());
		
		BuriedPointCollector.getInstance(getContext()).onCollect("", "", "", null, getContext(), reportParams, "weituo_login");
		reportParams.clear();
		if (loginTimer == null) {
			loginTimer = new Timer("timer_WeituoLogin");
		}
		
		// If an earlier watchdog is still pending, it is cancelled and requestDataC(2, -1) is
		// issued before the new one is armed.
		if (loginTimerTask != null) {
			this.cancelLoginTimerTask();
			RequestDispatcher.requestDataC(2, -1);
		}
		
		// login timeout watchdog
		synchronized (this) {
			this.loginTimerTask = new RefreshTimerTask(this);
			// armed before the request goes out: the reply (on the connection's thread) cancels it
			this.loginTimer.schedule(this.loginTimerTask, 20000L);
		}
		// The whole packet is sent under request 2602, page 1803, with the id chosen above.
		RequestDispatcher.sendBytes(2602, 1803, hsID, data, 0, data.length, false, false, true);
	}
	
	/**
	 * Requests an SMS code. Account and trade password must both be non-empty after trimming, else
	 * a notice dialog is shown. The packet carries only account, trade password and the two
	 * indexes, under request 2682. Nothing is sent when the account manager is null.
	 */
	private void requestMessageCode() {
		String strTradePass = tradePasswordEdit.getText().toString().trim();
		String strAccount = accountEdit.getText().toString().trim();
		if (strAccount == null || "".equals(strAccount) || strTradePass == null
				|| "".equals(strTradePass)) {
			showDialog(getResources().getString(R.string.revise_notice),
					getResources().getString(R.string.account_or_pass_is_null));
			return;
		}
		String keyNumberDefault = null;
		LoginManager weituoLoginManager = LoginManager.getInstance(getContext());
		String strAccount2 = "";
		if (accountEdit != null && accountEdit.getText() != null) {
			strAccount2 = accountEdit.getText().toString();
		}
		String strTradePass2 = "";
		if (tradePasswordEdit != null && tradePasswordEdit.getText() != null) {
			strTradePass2 = tradePasswordEdit.getText().toString();
		}
		String comPass = "";
		if (comPasswordEdit != null && comPasswordEdit.getText() != null) {
			comPass = comPasswordEdit.getText().toString();
		}
		String dynamicPass = "";
		if (dynamicPasswordEdit != null && dynamicPasswordEdit.getText() != null) {
			dynamicPass = dynamicPasswordEdit.getText().toString();
		}
		StringBuilder pwKey = new StringBuilder();
		if (this.weituoInfoManager == null) {
			DebugLog.log("2.3 loginWeiTuo error weituoInfoManager is null");
		} else {
			WeituoAccountInfo yybInfo = this.weituoInfoManager.getCurrentAccount();
			if (yybInfo == null) {
				DebugLog.log("2.3 loginWeiTuo error yybInfo is null");
			} else {
				pwKey.append(yybInfo.deptCode).append("#");
				pwKey.append(yybInfo.branchCode).append("#");
				pwKey.append(yybInfo.protocolVersion).append("#");
				pwKey.append(yybInfo.sourceId).append("#");
			}
			String phoneNumber = this.phoneVerifyHelper.getAccountName();
			StringBuilder buffer = new StringBuilder();
			if ("".equals(comPass)) {
				buffer.append(comPasswordEdit == null ? "mEditComPassword null"
						: "mEditComPassword not null");
			}
			if (yybNames == null) {
				buffer.append('\n');
				buffer.append("mStrsYYB null");
			}
			if (accountTypeView == null) {
				buffer.append('\n').append("mBtnAccountType null");
			}
			if (!(phoneNumber == null || "".equals(phoneNumber))) {
				phoneNumber = "PHONE=" + phoneNumber;
			}
			String keyNumber = keyNumberDefault;
			if (authenticodeEdit != null && !"".equals(authenticodeEdit.getText().toString())) {
				keyNumber = "1";
			}
			LoginCredentials loginCredentials = new LoginCredentials(weituoLoginManager, strAccount2, strTradePass2, comPass, ("" + yybSelectedIndex), ("" + accountTypeSelectedIndex), dynamicPass,
					pwKey.toString(), phoneNumber, keyNumber);
			byte data[] = weituoLoginManager.buildLoginPacket(loginCredentials.account, loginCredentials.tradePassword, null, loginCredentials.yybIndex, loginCredentials.accountTypeIndex, null, null, null, null, null, null, null);
			RequestDispatcher.sendBytes(2682, 1803, 70024, data, 0,
					data.length, false, false, true);
		}
	}
	
	/**
	 * Checks fields in a fixed order and stops at the first failure with a dialog or posted error.
	 * The order is: account empty, account length, trade password empty, then the authenticode
	 * when its row is shown, then the captcha when passType is 3. For example, accountLength 10
	 * with an 8-character account shows the not-enough notice formatted with 10.
	 */
	private boolean checkInput() {
		if (accountEdit != null) {
			String account = accountEdit.getText().toString();
			if (account == null || "".equals(account)) {
				showDialog(getResources().getString(R.string.revise_notice),
						getResources()
								.getString(R.string.wt_notice_account_empty));
				return false;
			}
			if (accountLength != 0 && account.length() != accountLength) {
				showDialog(getResources().getString(R.string.revise_notice), String.format(getResources().getString(R.string.wt_notice_account_not_enough), Integer.valueOf(accountLength)));
				return false;
			}
		}
		if (tradePasswordEdit != null) {
			String psw = tradePasswordEdit.getText().toString();
			// "".endsWith(x) is true only when x is empty, so this is an emptiness test.
			if (psw == null || "".endsWith(psw)) {
				showDialog(getResources().getString(R.string.revise_notice),
						getResources()
								.getString(R.string.wt_notice_password_empty));
				return false;
			}
		}
		if (authenticodeEdit != null && authenticodeShown) {
			String authCode = authenticodeEdit.getText().toString();
			if (authCode == null || "".endsWith(authCode)) {
				post(new ShowEmptyAuthcodeRunnable(this));
				return false;
			}
			if (!authCode.equals(authenticodeText.getText().toString())) {
				post(new ShowAuthcodeErrorRunnable(this));
				return false;
			}
		}
		// For type 3, a pic_yzm_isneed setting of 10000 compares against the bitmap captcha and 0
		// against the text code; any other setting value skips both comparisons after the empty
		// check.
		int pic_isneed = RequestDispatcher.getSettings().getInt("pic_yzm_isneed", 0);
		if (changePassTypeEdit != null && passType == 3) {
			String passwrodText = changePassTypeEdit.getText()
					.toString();
			if (passwrodText == null || "".endsWith(passwrodText)) {
				post(new ShowEmptyAuthcodeDialogRunnable(this));
				return false;
			}
			if (!passwrodText.equals(CaptchaGenerator.getInstance()
					.getCode()) && pic_isneed == 10000) {
				post(new ShowAuthErrorTask(this));
				return false;
			}
			if (!passwrodText.equals(changePassTypeAuthenticode
					.getText().toString()) && pic_isneed == 0) {
				post(new ShowAuthenticodeErrorTask(this));
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Checking the account box may show the save-account alert, then resets the state mask to 31
	 * and enables the com-password box. Unchecking it also unchecks and disables the com-password
	 * box, so a password cannot be remembered without the account.
	 */
	@Override
	public void onChanged(ThemeableCheckView v, boolean isChecked) {
		if (accountCheckBox == v) {
			if (isChecked) {
				if (saveAccountAlert
						&& (SAVE_ACCOUNT_ALERT_VALUE == (saveAccountState & SAVE_ACCOUNT_ALERT_VALUE))) {
					showDialog(getResources().getString(
							R.string.save_account_alert_title), getResources()
							.getString(R.string.save_account_alert_content));
				}
				saveAccountState = SAVE_ACCOUNT_ALERT_VALUE;
				comPasswordCheckBox.setEnabled(true);
			} else {
				comPasswordCheckBox.setChecked(false);
				comPasswordCheckBox.setEnabled(false);
			}
		}
	}
	
	/**
	 * Every field except changePassTypeEdit is dereferenced without a null check, so this needs
	 * initViews to have found them all.
	 */
	private void clearAllFocus() {
		loginButton.clearFocus();
		accountEdit.clearFocus();
		accountCheckBox.clearFocus();
		tradePasswordEdit.clearFocus();
		comPasswordEdit.clearFocus();
		dynamicPasswordEdit.clearFocus();
		comPasswordCheckBox.clearFocus();
		yybLayout.clearFocus();
		accountTypeView.clearFocus();
		authenticodeEdit.clearFocus();
		if (changePassTypeEdit != null) {
			changePassTypeEdit.clearFocus();
		}
	}
	
	@Override
	public void onPageFinishInflate() {
		if (jumpAppView != null) {
			jumpAppView.onPageFinishInflate();
		}
	}
	
	public int OnNotifyProcess(String arg0) {
		return 0;
	}
	
	/**
	 * Clears password text, the frame name, and the account-add, 3200 and callback flags, stops
	 * the verification executor and drops the keyboard manager. The bind flags, the 3423 and 3848
	 * flags, directGotoFrameId and pendingAuthBack survive a trip to the background.
	 */
	@Override
	public void onBackground() {
		clearAllFocus();
		removePassText();
		pendingFrameName = null;
		if (verifyExecutor != null && !verifyExecutor.isShutdown()) {
			verifyExecutor.shutdownNow();
			verifyExecutor = null;
		}
		pendingAccountAdd = false;
		pendingState3200 = false;
		pendingCallback = false;
		removePopAccoutList();
		savedRuntimeParam = null;
		if (keyboardGuard != null) {
			keyboardGuard.hideKeyboard();
			keyboardGuard = null;
		}
	}
	
	/**
	 * The com password is kept when its remember box is checked; the trade password and the
	 * combined edit are always emptied.
	 */
	public void removePassText() {
		if (tradePasswordEdit != null && tradePasswordEdit.getText() != null) {
			if (tradePasswordEdit.getText().toString().length() > 0) {
				tradePasswordEdit.setText("");
			}
		}
		if (changePassTypeEdit != null && changePassTypeEdit.getText() != null) {
			if (changePassTypeEdit.getText().toString().length() > 0) {
				changePassTypeEdit.setText("");
			}
		}
		if (comPasswordEdit != null && !comPasswordCheckBox.isChecked()) {
			if (comPasswordEdit.getText() != null) {
				if (comPasswordEdit.getText().toString().length() > 0) {
					comPasswordEdit.setText("");
				}
			}
		}
	}
	
	/**
	 * Runs every time the page returns. It consumes the hq-login flag, may run checkLoginInfo,
	 * refreshes the verify list and account text, marks the user logged out and clears focus. It
	 * then starts phone verification if needed, regenerates codes, reapplies the theme, sets the
	 * account box and rebuilds the keyboard manager.
	 */
	@Override
	public void onForeground() {
		boolean zqywEntry = RequestDispatcher.getSettings().getInt(
				"is_hq_login_closeable", 0) == 10000;
		// The user's hq-login flag is read and cleared at once, so only the first foreground after
		// it was set treats login as closeable.
		if (zqywEntry) {
			UserInfo user = RequestDispatcher.getUserInfo();
			boolean isHq = user.isHqLogin();
			if (isHq) {
				user.setHqLogin(false);
				hqLoginCloseable = true;
			} else {
				hqLoginCloseable = false;
			}
		}
		if ((HexinApplication.getInstance().isActive() || loginFirstStep) && canFallbackLogin && !hqLoginCloseable) {
			checkLoginInfo(RequestDispatcher.getLoginInfo());
		}
		
		yybReady = true;
		if (weituoInfoManager != null
				&& weituoInfoManager.getAccountGroups() != null
				&& weituoInfoManager.getAccountGroups().size() > 0) {
			sendVerifyListMessage();
		}
		restoreAccountText();
		resetUserState();
		clearAllFocus();
		if (!phoneVerifyHelper.clearCredentials() && verifyPhoneMode == 10000) {
			gotoVerifyPhoneNum();
		}
		getNewAuthentiCode();
		applyThemeColors();
		
		if (jumpAppView != null) {
			jumpAppView.onForeground();
		}
		
		// Without the alert setting the account box is always checked here. With it, the box is
		// checked only when a saved current account exists, and the mask 0x1d turns 31 into 29 so
		// onChanged shows no alert.
		if (!saveAccountAlert) {
			accountCheckBox.setChecked(true);
		}
		
		if (saveAccountAlert && AccountManager2.getInstance(getContext()).getCurrentAccount() != null) {
			saveAccountState &= 0x1d;
			accountCheckBox.setChecked(true);
		}
		
		if (keyboardGuard != null) {
			keyboardGuard.hideKeyboard();
		}
		// initKeyboard returns early while the existing manager reports ready, so the keyboard is
		// hidden first either way.
		initKeyboard();
	}
	
	/**
	 * Marks the shared user as logged out of every login kind, restores the default login flag and
	 * clears the account; onForeground, message 3115 and the accessor all reach it.
	 */
	private void resetUserState() {
		UserInfo user = RequestDispatcher.getUserInfo();
		if (user != null) {
			user.setLoggedIn(false);
			user.setRzrqLoggedIn(false);
			user.setOptionLogin(false);
			user.setXyyybLogin(false);
			user.setHkLogin(false);
			user.setLoginFlag(user.getDefaultLoginFlag());
			user.setAccount(null);
		}
	}
	
	/**
	 * Clears the check boxes and the jump view, unregisters from RequestRegistry, and stops the
	 * login timer thread and the verification executor. A later loginWeituo creates a new timer
	 * because loginTimer is set to null.
	 */
	@Override
	public void onRemove() {
		if (accountCheckBox != null) {
			accountCheckBox.clear();
		}
		if (comPasswordCheckBox != null) {
			comPasswordCheckBox.clear();
		}
		if (jumpAppView != null) {
			jumpAppView.onRemove();
		}
		RequestRegistry.unregister(this);
		CurrentPage activityHost = RequestDispatcher.getActivityHost();
		if (activityHost != null) {
			// The theme listener is removed only when an activity host exists;
			// onComponentContainerRemove removes it without that check.
			ResourceUtil.removeThemeListener(this);
		}
		if (loginTimer != null) {
			loginTimer.cancel();
			loginTimer = null;
		}
		cancelLoginTimerTask();
		if (verifyExecutor != null && !verifyExecutor.isShutdown()) {
			verifyExecutor.shutdownNow();
			verifyExecutor = null;
		}
	}
	
	@Override
	public void onActivity() {
	}
	
	@Override
	public void lock() {
		if (keyboardGuard != null) {
			keyboardGuard.hideKeyboard();
		}
	}
	
	@Override
	public void unlock() {
	}
	
	/**
	 * Dispatches on the parameter's value type: 21, 41, 5, 49 and 34 store navigation targets for
	 * handleLoginSuccess, and 30 runs an action after a login check. Other types go on to the
	 * value checks below. A null parameter is ignored.
	 */
	@Override
	public void parseRuntimeParam(RuntimeParam param) {
		if (param == null) {
			return;
		}
		
		// Reset on every call, so a frame id from an earlier parameter is used only if this one
		// sends it again.
		directGotoFrameId = 0;
		int type = param.getValueType();
		
		if (type == 21) {
			pendingFrameParam = (StockPageInfo) param.getValue();
			if (3848 == pendingFrameParam.getFrameId()) {
				pendingYybAdd3848 = true;
			}
		} else if (type == 41) {
			this.pendingFrameName = param.getValue().toString();
		} else if (type == 5) {
			directGotoFrameId = (Integer) param.getValue();
		} else if (type == 49) {
			pendingCallback = true;
			pendingRuntimeParam = param;
		} else if (param.getValueType() == 34) {
			savedRuntimeParam = param;
		} else {
			// For an action parameter, checkLoginInfo taking over ends processing; actions 6031
			// and 6032 submit requests 2012 and 2015 and return, and other actions continue below.
			if (type == 30) {
				if (checkLoginInfo(RequestDispatcher.getLoginInfo())) {
					return;
				}
				switch (((ActionInfo) param.getValue()).getActionId()) {
					case 6031: {
						RequestDispatcher.submitTask(new RequestPacket(1, 2012));
						return;
					}
					case 6032: {
						RequestDispatcher.submitTask(new RequestPacket(1, 2015));
						return;
					}
					default: {
						break;
					}
				}
			}
			
			if (type == 38) {
				returnToLogin = true;
			}
			
			Object value = param.getValue();
			
			if (value instanceof MessageResponse) {
				MessageResponse struct = (MessageResponse) value;
				if (struct.getCount() == 3000) {
					ToastMaker.makeText(appContext, getContext().getResources().getString(R.string.login_first), 4000, 1).show();
				}
			} else if (value instanceof Integer) {
				int incomingValue = (Integer) value;
				if (incomingValue == 2702) {
					pendingAccountAdd = true;
				} else if (incomingValue == 3200) {
					pendingState3200 = true;
				} else if (incomingValue == 3752) {
					pendingBind3752 = true;
				} else if (incomingValue == 3751) {
					pendingBind3751 = true;
				} else if (incomingValue == 3423) {
					pendingState3423 = true;
				} else if (incomingValue == 3601) {
					pendingCallback = true;
					pendingRuntimeParam = new RuntimeParam(49, null);
				} else if (incomingValue == 3706) {
					pendingAuthBack = true;
				} else if (incomingValue == 2021) {
					reLoad = true;
				} else if (incomingValue == 2000) {
					ToastMaker.makeText(appContext, getResources().getString(R.string.yyb_add_success), 2000, 2).show();
				} else if (incomingValue == 2001) {
					ToastMaker.makeText(appContext, getResources().getString(R.string.yyb_add_duplicate), 2000, 4).show();
				}
			} else if (value instanceof ResourceDataReply) {
				ResourceDataReply struct = (ResourceDataReply) value;
				cancelLoginTimerTask();
				handleLoginResponse(struct);
			} else if (value instanceof String) {
			}
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
	
	/**
	 * The watchdog is cancelled for any incoming reply before routing, including reply types that
	 * are otherwise ignored.
	 */
	@Override
	public void receive(Response message) {
		cancelLoginTimerTask();
		if (message instanceof MessageResponse) {
			handleTextResult((MessageResponse) message);
		} else if (message instanceof ResourceDataReply) {
			handleLoginResponse((ResourceDataReply) message);
		} else if (message instanceof CtrlDataReply) {
			handleYybListResponse((CtrlDataReply) message);
		}
	}
	
	public void showGoWeituoHostDialog(CharSequence title, CharSequence message) {
		post(new ShowMessageTask(this, title, message));
	}
	
	protected void showReserveInfoDialog() {
		post(new ReserveInfoDialogTask(this));
	}
	
	/**
	 * Rejects an account containing '#', '|', '*', '&' or the fullwidth character U+FFE5; "12#3"
	 * returns false.
	 */
	private boolean isValidAccount(String account) {
		return !account.contains("#") &&
				!account.contains("|") &&
				!account.contains("*") &&
				!account.contains("&") &&
				!account.contains("\uffe5");
	}
	
	/**
	 * Returns null when the context is null; otherwise it builds a dialog with the ylxx layout and
	 * applies theme colors to its title, lines, hint and OK button.
	 */
	private Dialog createYlxxDialog(Context context) {
		Dialog result = null;
		if (context != null) {
			result = new Dialog(context, R.style.JiaoYiDialog);
			View view = LayoutInflater.from(context).inflate(R.layout.dialog_ylxx_info_view, null);
			
			view.setBackgroundColor(ResourceUtil.getColor(context, R.color.global_bg));
			
			TextView titleView = (TextView) view.findViewById(R.id.dialog_title);
			titleView.setTextColor(ResourceUtil.getColor(context, R.color.text_dark_color));
			
			view.findViewById(R.id.top_line).setBackgroundColor(ResourceUtil.getColor(context, R.color.list_divide_color));
			view.findViewById(R.id.bottom_line).setBackgroundColor(ResourceUtil.getColor(context, R.color.new_blue));
			
			((EditText) view.findViewById(R.id.ylxx_et)).setHintTextColor(ResourceUtil.getColor(getContext(), R.color.text_light_color));
			
			Button okBtn = (Button) view.findViewById(R.id.ok_btn);
			okBtn.setBackgroundResource(ResourceUtil.getDrawableRes(context, R.drawable.jiaoyi_dialog_btn_bg));
			okBtn.setTextColor(ResourceUtil.getColor(context, R.color.new_blue));
			
			result.setContentView(view);
		}
		return result;
	}
	
	private void sendYlxxRequest() {
		RequestDispatcher.sendPacketWithType(2602, 20307, 10000, 1310720, "");
	}
	
	/**
	 * Splits on the frame id. Replies from frames 2012, 2616, 2602, 1803, 1818 and 1817 go through
	 * the login-flow codes; all others go through the general codes. The title falls back to a
	 * fixed prompt text when the reply's name is empty, so it is never null. A dialog is shown
	 * only when the message is non-null.
	 */
	public void handleTextResult(MessageResponse struct) {
		int id = struct.getCount();
		String title = "提示";
		if (struct.getName() != null && !"".equals(struct.getName())) {
			title = struct.getName();
		}
		String message = struct.getUrl();
		Logger.logInfo("WeituoLogin", "handleTextStruct##" + message);
		if (struct.getFrameId() != 2012 && struct.getFrameId() != 2616 && struct.getFrameId() != 2602
				&& struct.getFrameId() != 1803 && struct.getFrameId() != 1818 && struct.getFrameId() != 1817) {
			if (id == 3044) {
				gotoXyyybPage(message);
			} else if (id != 3052 && id != 3051) {
				if (id == 3088) {
					showGoWeituoHostDialog(title, message);
				} else if (id == 3114) {
					finishLogin();
				} else if (id == 3115) {
					resetUserState();
					request();
					showDialog(title, message);
				} else if (title != null && message != null) {
					showDialog(title, message);
				}
			} else {
				showDialog(title, message);
			}
		} else {
			// For codes 3026, 1026 and 1013, a guest login is sent to the user-change event. Only
			// code 3026 from a non-guest with a phone name or mobile record clears the account
			// lists.
			if (id == 3026 || struct.getCount() == 1026 || struct.getCount() == 1013) {
				UserInfo4 loginInfo = RequestDispatcher.getLoginInfo();
				if (loginInfo.isGuest()) {
					RequestDispatcher.submitTask(new ChangeUserEvent(1, 0, false));
				} else if ((ColorUtil.isPhoneNumber(loginInfo.getUserName()) || loginInfo.getMobileRecord() != null && loginInfo.getMobileRecord().length() != 0) && id == 3026) {
					clearAccountLists();
				}
			}
			
			if (id == 3045) {
				post(new RequestLoginTask(this));
			} else if (id == 3046) {
				if (message != null) {
					showEmergyDialog(message);
				}
			} else if (id == 3053) {
				if (isXYyyb) {
					if (!skipAutoLogin) {
						showReserveInfoDialog();
					}
				} else {
					pendingLoginJump = true;
				}
			} else if (id == 3055) {
				if (title == null) {
					title = clearingTipTitle;
				} else {
					clearingTipTitle = title;
				}
				if (message != null) {
					showDialog(title, message);
				}
			} else if (title != null && message != null) {
				showDialog(title, message);
			}
		}
		Logger.logSpeed(struct.getFrameId(), struct.getPageId(), struct.getInstanceId(), 10, "COMPONENT_SHOW_ENTILY");
	}
	
	/**
	 * Marks the shared user as logged in to the XY yyb and submits page 2647 with the parameter
	 * "xyyyb" without animation. It then shows any notice and reports the account text to the
	 * login-state listener; with qsid "166" it also schedules a list sync after one second.
	 */
	private void gotoXyyybPage(String notice) {
		if ("166".equals(qsid)) {
			scheduleSelfListSync(1000L);
		}
		String accountId = accountEdit.getText().toString();
		UserInfo user = RequestDispatcher.getUserInfo();
		((HexinApplication) getContext().getApplicationContext()).setStockCode((String) null);
		user.setXyyybLogin(true);
		user.setLoggedIn(true);
		user.setNeedJumpBack(false);
		RequestPacket req = new RequestPacket(0, 2647);
		RuntimeParam param = new RuntimeParam(0, "xyyyb");
		req.setNeedAnimation(false);
		req.setParam(param);
		RequestDispatcher.submitTask(req);
		if (notice != null) {
			showEmergyDialog(notice);
		}
		if (loginStateListener != null) {
			loginStateListener.onStateChanged(accountId, null, true);
		}
	}
	
	/**
	 * Posts empty arrays to both list runnables, then sends message 1 to uiHandler.
	 */
	private void clearAccountLists() {
		showAccountItems(new String[0], 0);
		showAccountItemsList(new String[0], 0);
		uiHandler.sendEmptyMessage(1);
	}
	
	/**
	 * Maps content "1" to both extra rows hidden, "2" to the transaction row only, "3" to the
	 * dynamic row only, and any other number to both rows shown. A non-numeric string throws
	 * NumberFormatException, which is caught, so the layout stays as it was. Non-string content is
	 * ignored.
	 */
	private void setCtrlVisible(Object content) {
		try {
			if (content instanceof String) {
				switch (Integer.parseInt((String) content)) {
					case 1: {
						hideTransactionPasswordLayout();
						hideDynamicPasswordLayout();
						setEditTextIMEOption(1);
						break;
					}
					case 2: {
						hideDynamicPasswordLayout();
						showTransactionPasswordLayout();
						setEditTextIMEOption(2);
						break;
					}
					case 3: {
						hideTransactionPasswordLayout();
						showDynamicPasswordLayout();
						setEditTextIMEOption(3);
						break;
					}
					default: {
						showTransactionPasswordLayout();
						showDynamicPasswordLayout();
						setEditTextIMEOption(3);
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void setEditTextIMEOption(int option) {
		tradePasswordEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		comPasswordEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		dynamicPasswordEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		changePassTypeEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		authenticodeEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
	}
	
	// Top of the account edit layout, relative to the visible content area.
	private int getAccountEditLayoutTopPixel() {
		LinearLayout editLayout = (LinearLayout) findViewById(R.id.edit_layout);
		// Returns 0 when the layout is missing or its visible rect top is negative. Otherwise the
		// result is the rect top minus the title bar height plus 5 and minus the window frame top;
		// a top of 400, a title bar of 96 and a frame top of 48 give 251. Without a live activity
		// the frame top stays 0.
		int topYDimen = 0;
		if (editLayout == null) {
			return topYDimen;
		}
		Rect globalVisibleRect = new Rect();
		editLayout.getGlobalVisibleRect(globalVisibleRect);
		int titleBarHeight = appContext.getResources().getDimensionPixelSize(
				R.dimen.titlebar_height) + 5; // title bar height
		if (globalVisibleRect.top >= 0) {
			Rect decorViewRect = new Rect();
			Activity activity = RequestDispatcher.getActivityHost() == null ? null
					: RequestDispatcher.getActivityHost().getActivity();
			
			if (activity != null && !activity.isFinishing()) {
				activity.getWindow().getDecorView()
						.getWindowVisibleDisplayFrame(decorViewRect);
			}
			topYDimen = globalVisibleRect.top - titleBarHeight
					- decorViewRect.top;
		}
		return topYDimen;
	}
	
	/**
	 * Returns how far content must scroll to keep the login button above a keyboard of four key
	 * rows plus 10 px. With a 120 px key height the keyboard is 490. A button bottom of 1500 on a
	 * 1920 px screen leaves 420 px below it, so the result is 70. A hidden button returns the full
	 * 490, and the result goes negative when the space below exceeds the keyboard.
	 */
	private int getScrollHeightWhenShowKeyboard() {
		Rect rect = new Rect();
		int buttonHeight = 0;
		if (null != loginButton && loginButton.getVisibility() == View.VISIBLE) {
			loginButton.getGlobalVisibleRect(rect);
			buttonHeight = loginButton.getHeight();
		}
		
		int keyboardHeight = getResources().getDimensionPixelSize(R.dimen.key_height) * 4 + 10; // height of four key rows
		int phoneHeight = appContext.getResources().getDisplayMetrics().heightPixels;
		
		int yDimen = rect.bottom;
		
		// When the button is partly clipped, its visible bottom is extended by the hidden part
		// plus 5 px.
		if (buttonHeight > (rect.bottom - rect.top)) {
			yDimen += (buttonHeight - (rect.bottom - rect.top) + 5);
		}
		
		if (yDimen <= 0) {
			return keyboardHeight;
		}
		
		int needScrollMargin = 0;
		if (phoneHeight > yDimen) {
			needScrollMargin = phoneHeight - yDimen;
		}
		
		return keyboardHeight - needScrollMargin;
	}
	
	/**
	 * Builds the input-field manager and registers it with RequestDispatcher. Only the account
	 * entry starts enabled; the five password and code entries are added disabled. It is skipped
	 * when qsid is "33" or when an existing manager reports ready.
	 */
	private void initKeyboard() {
		if ("33".equals(qsid) || keyboardGuard != null && keyboardGuard.isReady()) {
			return;
		}
		keyboardGuard = new InputFieldManager(appContext);
		LoginScrollListener scrollListener = new LoginScrollListener(this);
		keyboardGuard.setKeyboardListener(scrollListener);
		ImeActionListener imeListener = new ImeActionListener(this);
		keyboardGuard.setEventListener(imeListener);
		
		InputEntry accountEntry = new InputEntry(this.accountEdit, 7);
		accountEntry.setEnabled(true);
		keyboardGuard.addEntry(accountEntry);
		InputEntry comPasswordEntry = new InputEntry(this.comPasswordEdit, 7);
		comPasswordEntry.setEnabled(false);
		keyboardGuard.addEntry(comPasswordEntry);
		InputEntry dynamicPasswordEntry = new InputEntry(this.dynamicPasswordEdit, 7);
		dynamicPasswordEntry.setEnabled(false);
		keyboardGuard.addEntry(dynamicPasswordEntry);
		InputEntry tradePasswordEntry = new InputEntry(this.tradePasswordEdit, 7);
		tradePasswordEntry.setEnabled(false);
		keyboardGuard.addEntry(tradePasswordEntry);
		InputEntry changePassTypeEntry = new InputEntry(this.changePassTypeEdit, 7);
		changePassTypeEntry.setEnabled(false);
		keyboardGuard.addEntry(changePassTypeEntry);
		InputEntry authenticodeEntry = new InputEntry(this.authenticodeEdit, 7);
		authenticodeEntry.setEnabled(false);
		keyboardGuard.addEntry(authenticodeEntry);
		RequestDispatcher.setPageChange(keyboardGuard);
	}
	
	// Resizes the scroll content; returns the previous bottom when appending.
	private int scrollContentBy(int offset, boolean append) {
		// With append false, a positive offset becomes the new absolute bottom and the method
		// returns 0. With append true, a non-negative offset extends the bottom and the old one is
		// returned, so passing it back with append false sets it back. An old bottom of 1200 with
		// offset 300 gives 1500 and returns 1200. Below SDK 14 the child is re-laid out with
		// layout() instead of setBottom.
		int oldBottom = 0;
		View childAt = loginScrollView.getChildAt(0);
		if (childAt != null) {
			if (!append) {
				if (offset > 0) {
					if (Build.VERSION.SDK_INT < 14) {
						childAt.layout(childAt.getLeft(), childAt.getTop(), childAt.getRight(), offset);
					} else {
						childAt.setBottom(offset);
					}
				}
			} else {
				oldBottom = childAt.getBottom();
				if (offset >= 0) {
					if (Build.VERSION.SDK_INT < 14) {
						childAt.layout(childAt.getLeft(), childAt.getTop(), childAt.getRight(), oldBottom + offset);
					} else {
						childAt.setBottom(oldBottom + offset);
					}
				}
			}
		}
		return oldBottom;
	}
	
	@Override
	public IBinder getApplicationWindowToken() {
		return super.getApplicationWindowToken();
	}
	
	/**
	 * The row and its divider are toggled together; the hide counterparts also empty the field
	 * first, so a hidden field sends an empty value in loginWeituo.
	 */
	private void showTransactionPasswordLayout() {
		LinearLayout layout = (LinearLayout) findViewById(R.id.weituo_layout_transaction_password);
		if (layout.getVisibility() == View.GONE) {
			layout.setVisibility(View.VISIBLE);
		}
		View line = findViewById(R.id.line2);
		if (line.getVisibility() == View.GONE) {
			line.setVisibility(View.VISIBLE);
		}
	}
	
	private void hideTransactionPasswordLayout() {
		comPasswordEdit.setText("");
		LinearLayout layout = (LinearLayout) findViewById(R.id.weituo_layout_transaction_password);
		if (layout.getVisibility() == View.VISIBLE) {
			layout.setVisibility(View.GONE);
		}
		View line = findViewById(R.id.line2);
		if (line.getVisibility() == View.VISIBLE) {
			line.setVisibility(View.GONE);
		}
	}
	
	private void showDynamicPasswordLayout() {
		LinearLayout layout = (LinearLayout) findViewById(R.id.dynamic_pass);
		if (layout.getVisibility() == View.GONE) {
			layout.setVisibility(View.VISIBLE);
		}
		View line = findViewById(R.id.line3);
		if (line.getVisibility() == View.GONE) {
			line.setVisibility(View.VISIBLE);
		}
	}
	
	private void hideDynamicPasswordLayout() {
		dynamicPasswordEdit.setText("");
		LinearLayout layout = (LinearLayout) findViewById(R.id.dynamic_pass);
		if (layout.getVisibility() == View.VISIBLE) {
			layout.setVisibility(View.GONE);
		}
		View line = findViewById(R.id.line3);
		if (line != null && line.getVisibility() == View.VISIBLE) {
			line.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Type 1 is a login result and type 4 is a bind-phone query result; other types are ignored.
	 * For qsid "552", a login result only sets reLoad and sends message 7, without marking the
	 * user logged in here. The qsid is read from properties again on each login result.
	 */
	private void handleLoginResponse(ResourceDataReply reply) {
		switch (reply.getType()) {
			case 1: {
				qsid = new ParamParser(AppContext.getInstance().getContext()).getProperty("qsid");
				if ("552".equals(qsid)) {
					reLoad = true;
					uiHandler.sendEmptyMessage(7);
					break;
				}
				handleLoginSuccess(reply);
				Logger.logSpeed(2602, 1803, reply.getInstanceId(), 10, "COMPONENT_SHOW_ENTILY");
				String account = accountEdit.getText().toString();
				if (loginStateListener != null) {
					loginStateListener.onStateChanged(account, null, true);
				}
				break;
			}
			case 4: {
				NetworkResponse response = new NetworkResponse();
				ColorUtil.parseResponse(new ByteArrayInputStream(reply.getData()), response);
				// A query reply made while bindPhoneQuery is set covers the mock-account flow.
				// Code "0" continues account opening, "-1" toasts the server message, and the flag
				// is cleared afterwards.
				if (response.reqType != null && response.reqType.equals("query_bind_phonenum")) {
					if (bindPhoneQuery) {
						if ("0".equals(response.code)) {
							requestOpenMoniAccount();
						} else if ("-1".equals(response.code)) {
							ToastMaker.makeText(getContext(), response.message, 2000, 0).show();
						} else {
							Logger.logError("WeituoLogin", "unknown return code");
						}
						bindPhoneQuery = false;
					} else if (response.mobile != null && response.mobile.length() > 0) {
						String mobile = response.mobile;
						UserInfo4 loginInfo = RequestDispatcher.getLoginInfo();
						loginInfo.setMobileRecordOverride(mobile);
						PreferenceStore.putString(getContext(), "sp_userinfo_mobile_record", loginInfo.getAccountKey(), mobile);
						postLoginRequest(true, mobile);
					} else {
						UserInfo user = RequestDispatcher.getUserInfo();
						if (user != null && user.isSimpleBindNotice()) {
							showDialog(getResources().getString(R.string.mobile_bind_title),
									getResources().getString(R.string.mobile_bind_content));
						} else {
							createBindMobileDialog(getContext().getResources().getString(R.string.mobile_bind_title));
						}
					}
				}
				Logger.logSpeed(4209, 1101, reply.getInstanceId(), 10, "COMPONENT_SHOW_ENTILY");
				break;
			}
			default:
				break;
		}
	}
	
	/**
	 * A row count of -1 skips list handling and completes login, or opens the XY page for a yyb
	 * flagged as XY. Otherwise it reads the controls: 36609 holds yyb names, 36657 codes, 36610
	 * account types, 36642 the XY flag and 36635 an authentication prompt. Each selection index is
	 * the low byte of that control's flag, so a flag of 0x0103 selects index 3.
	 */
	public void handleYybListResponse(CtrlDataReply reply) {
		int rowCount = reply.getRowCount();
		if (rowCount == -1) {
			if (!isXYyyb) {
				finishLogin();
			} else {
				gotoXyyybPage((String) null);
			}
		} else {
			String content = reply.getCtrlContent(36609);
			Logger.logDebug("WTL", "content=" + content);
			int yybIndex = reply.getCtrlFlag(36609) & 0xff;
			if (content != null) {
				String[] items = content.split("\n");
				if (content != null) {
					showAccountItems(items, yybIndex);
				}
			}
			// A saved yyb index that differs from the server's is sent to uiHandler as message 5,
			// at most once per foreground, through yybReady. This needs a non-empty list, judged
			// by the name count or, before names exist, by the row count.
			int savedYybIndex = getYybIndex();
			if (yybIndex != savedYybIndex && (yybNames != null ? yybNames.length : rowCount) > 0 && yybReady) {
				yybReady = false;
				Message message = new Message();
				message.what = 5;
				message.arg1 = savedYybIndex;
				uiHandler.sendMessage(message);
			}
			if ("33".equals(this.qsid)) {
				String codes = reply.getCtrlContent(36657);
				Logger.logDebug("WTL", "code=" + codes);
				codeIndex = reply.getCtrlFlag(36657) & 0xff;
				if (codes != null) {
					String[] items = codes.split("\n");
					if (items != null && items.length > 0) {
						codeNames = new String[items.length];
						for (int i = 0; i < items.length; i++) {
							codeNames[i] = items[i].trim();
						}
					}
				}
			}
			String accountTypes = reply.getCtrlContent(36610);
			if (accountTypes != null) {
				LoginOptionData data = parseOptionData(accountTypes.split("\n"));
				int typeIndex = reply.getCtrlFlag(36610) & 0xff;
				int savedTypeIndex = getAccountTypeIndex();
				int managerTypeIndex = weituoInfoManager.getCurrentIndex();
				// The account-type index comes from the server when it is non-zero and differs
				// from the saved one, and is also stored in the manager. Otherwise the manager's
				// index is used unless it is -1, then the saved one. Server 2 with saved 0 gives
				// 2; server 0, manager -1 and saved 1 give 1.
				if (typeIndex != savedTypeIndex && typeIndex != 0) {
					weituoInfoManager.setCurrentIndex(typeIndex);
				} else if (managerTypeIndex != -1) {
					typeIndex = managerTypeIndex;
				} else {
					typeIndex = savedTypeIndex;
				}
				showAccountTypeItems(data, typeIndex);
			}
			// The XY flag is reset for every list reply and set only when the first line of
			// control 36642 parses to 1; a non-numeric line leaves it false.
			isXYyyb = false;
			String xyFlag = reply.getCtrlContent(36642);
			if (xyFlag != null) {
				String[] items = xyFlag.split("\n");
				if (items != null && items.length > 0) {
					try {
						if (Integer.parseInt(items[0]) == 1) {
							isXYyyb = true;
						}
					} catch (Exception e) {
						// not a number: keep the default
					}
				}
			}
			// When the double_authentication setting is 0, the first line of control 36635 goes to
			// uiHandler as message 0.
			if (RequestDispatcher.getSettings().getInt("double_authentication", 0) == 0) {
				String auth = reply.getCtrlContent(36635);
				if (auth != null && auth.length() > 0) {
					String[] items = auth.split("\n");
					if (items.length >= 1) {
						Message message = new Message();
						message.what = 0;
						message.obj = items[0];
						uiHandler.sendMessage(message);
					}
				}
			}
		}
	}
	
	// Each item is a one-character code followed by its label.
	private LoginOptionData parseOptionData(String[] items) {
		// Returns null for a null or empty array, which showAccountTypeItems ignores; "Aabc"
		// yields code "A" and label "abc".
		LoginOptionData data = null;
		if (items != null && items.length > 0) {
			data = new LoginOptionData(null);
			data.labels = new String[items.length];
			data.codes = new String[items.length];
			for (int i = 0; i < items.length; i++) {
				data.labels[i] = items[i].substring(1);
				data.codes[i] = items[i].substring(0, 1);
			}
		}
		return data;
	}
	
	/**
	 * A reply without data counts as failure: a notice is shown, requestDataC(4, -1) is issued,
	 * and the stored credentials and login time are cleared. On success the shared user is marked
	 * logged in with the typed account and a new trade session is set. Then the first set flag in
	 * this order is consumed: auth back, 2702, 3200, 3752, 3751, callback, 3423, 3848. Any other
	 * set flags wait for a later success.
	 */
	private void handleLoginSuccess(ResourceDataReply reply) {
		if (reply != null && reply.getData() != null) {
			if ("166".equals(qsid)) {
				scheduleSelfListSync(1000L);
			}
			((HexinApplication) getContext().getApplicationContext()).setStockCode((String) null);
			UserInfo user = RequestDispatcher.getUserInfo();
			if (user != null) {
				user.setLoggedIn(true);
				PreferenceStore.putBoolean(getContext(), "is_restore_gj_zx_login", "_key_guojin_zx_autologin", true);
				user.setAccount(this.accountEdit.getText().toString());
				TradeSessionManager.getInstance().setSessionInfo(new TradeSessionInfo(new UserProfile(user.getAccount())));
				if (pendingAuthBack) {
					pendingAuthBack = false;
					LoginManager weituoLoginManager = LoginManager.getInstance(getContext());
					AuthResultHandler.onAuthSuccess(weituoLoginManager.getAccountToken(), weituoLoginManager.getAccountId());
				} else if (pendingAccountAdd) {
					pendingAccountAdd = false;
					RequestPacket req = new RequestPacket(0, 2702);
					req.setNeedAnimation(false);
					req.setType(0);
					RequestDispatcher.submitTask(req);
				} else if (pendingState3200) {
					pendingState3200 = false;
					RequestPacket req = new RequestPacket(0, 3200);
					req.setNeedAnimation(false);
					RequestDispatcher.submitTask(req);
				} else if (pendingBind3752) {
					pendingBind3752 = false;
					RequestPacket req = new RequestPacket(0, 3752);
					req.setParam(new RuntimeParam(5, Integer.valueOf(3752)));
					req.setNeedAnimation(false);
					RequestDispatcher.submitTask(req);
				} else if (pendingBind3751) {
					pendingBind3751 = false;
					RequestPacket req = new RequestPacket(0, 3751);
					req.setParam(new RuntimeParam(5, Integer.valueOf(3751)));
					req.setNeedAnimation(false);
					RequestDispatcher.submitTask(req);
				} else if (pendingCallback) {
					pendingCallback = false;
					RequestDispatcher.submitTask(ProtocolIdUtil.buildRequest(pendingRuntimeParam));
				} else if (pendingState3423) {
					pendingState3423 = false;
					RequestPacket req = new RequestPacket(0, 3423);
					req.setParam(new RuntimeParam(5, Integer.valueOf(3423)));
					req.setNeedAnimation(false);
					RequestDispatcher.submitTask(req);
				} else if (pendingYybAdd3848) {
					pendingYybAdd3848 = false;
					RequestPacket req = new RequestPacket(0, 3848);
					pendingFrameParam.setPageId(0);
					req.setParam(new RuntimeParam(21, pendingFrameParam));
					req.setNeedAnimation(false);
					RequestDispatcher.submitTask(req);
				} else {
					// With no pending flag, returnToLogin prepares request 2250. A matching 2075
					// frame name or a direct frame id replaces it, and the final default request
					// replaces it too. It survives only when the pendingLoginJump branch is taken.
					RequestPacket req;
					if (returnToLogin) {
						LoginReturnState returnState = LoginReturnState.getInstance();
						returnState.fromLogin = true;
						returnState.consumed = false;
						returnToLogin = false;
						req = new RequestPacket(1, 2250);
						req.setType(0);
						user.setNeedJumpBack(false);
						user.setReturnToTrade(true);
					} else {
						req = null;
					}
					int isGuojin = RequestDispatcher.getSettings().getInt("is_guojin", 0);
					if (pendingFrameName != null && isGuojin == 10000 && pendingFrameName.equals(String.valueOf(2075))) {
						user.setAccount(this.accountEdit.getText().toString());
						req = new RequestPacket(0, 2075);
						pendingFrameName = null;
					} else if (directGotoFrameId != 0) {
						req = new RequestPacket(0, directGotoFrameId);
						directGotoFrameId = 0;
					} else if (pendingLoginJump) {
						pendingLoginJump = false;
						if (!skipAutoLogin) {
							showReserveInfoDialog();
						}
					} else {
						req = ProtocolIdUtil.buildRequest(null);
					}
					if (req != null) {
						req.setNeedAnimation(false);
						// savedRuntimeParam is attached to whichever request goes out and is then
						// dropped, even when no request is sent.
						if (savedRuntimeParam != null) {
							req.setParam(savedRuntimeParam);
						}
						savedRuntimeParam = null;
						RequestDispatcher.submitTask(req);
					}
				}
			}
		} else {
			showDialog(getContext().getResources().getString(R.string.system_info),
					getContext().getResources().getString(R.string.weituo_notice));
			RequestDispatcher.requestDataC(4, -1);
			LoginManager.getInstance(getContext()).setCredentials((LoginCredentials) null);
			LoginManager.getInstance(getContext()).setLastLoginTime(0L);
		}
	}
	
	/**
	 * Runs on the shared static timer, so tasks from all instances are queued on one thread.
	 */
	public void scheduleSelfListSync(long millis) {
		scheduleTimer.schedule(new SelfListSyncTask(this), millis);
	}
	
	/**
	 * Does nothing if the user is already marked logged in. Otherwise it marks them logged in with
	 * their last account and submits either frame 2075, for a matching frame name with is_guojin
	 * at 10000, or the default request.
	 */
	private void finishLogin() {
		((HexinApplication) getContext().getApplicationContext()).setStockCode((String) null);
		UserInfo user = AppContext.getInstance().getUserInfo();
		if (!user.isLoggedIn()) {
			user.setLoggedIn(true);
			PreferenceStore.putBoolean(getContext(), "is_restore_gj_zx_login", "_key_guojin_zx_autologin", true);
			user.setAccount(user.getLastAccount());
			int isGuojin = RequestDispatcher.getSettings().getInt("is_guojin", 0);
			if (pendingFrameName != null && isGuojin == 10000 && pendingFrameName.equals(String.valueOf(2075))) {
				RequestPacket req = new RequestPacket(0, 2075);
				req.setNeedAnimation(false);
				RequestDispatcher.submitTask(req);
				pendingFrameName = null;
			} else {
				RequestDispatcher.submitTask(ProtocolIdUtil.buildRequest(null));
			}
		}
	}
	
	/**
	 * Dismisses and forgets the dialog only while it is showing; a dialog that is not showing
	 * stays referenced.
	 */
	private void dismissYlxxDialog() {
		if (loginDialog != null && loginDialog.isShowing()) {
			loginDialog.dismiss();
			loginDialog = null;
		}
	}
	
	public void createBindMobileDialog(String title) {
		post(new BindMobileDialogRunnable(this, title));
	}
	
	public void showDialog(CharSequence title, CharSequence message) {
		post(new ShowMessageDialogRunnable(this, title, message));
	}
	
	/**
	 * Without the weituo_clearing_tip_once setting at 10000 the tip always shows. With it, the tip
	 * shows when today's yyyyMMdd integer exceeds the stored one. That integer grows with the
	 * calendar day, and a stored 0 means it was never shown.
	 */
	private boolean shouldShowClearingTip() {
		if (RequestDispatcher.getSettings().getInt("weituo_clearing_tip_once", 0) != 10000) {
			return true;
		}
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
		String datestr = df.format(new Date());
		int date = Integer.parseInt(datestr);
		return date > PreferenceStore.getInt(getContext(),
				"_sp_config_transaction", "last_clearing_tip_date",
				0);
	}
	
	private void saveClearingTipDate() {
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
		String datestr = df.format(new Date());
		int date = Integer.parseInt(datestr);
		PreferenceStore.putInt(getContext(), "_sp_config_transaction",
				"last_clearing_tip_date", date);
	}
	
	public void showEmergyDialog(String title) {
		post(new EmergencyNoticeRunnable(this, title));
	}
	
	/**
	 * These helpers post list updates to the UI thread and ignore null input.
	 */
	private void showAccountItems(String items[], int selectedIndex) {
		if (items != null) {
			post(new SetAccountListRunnable(this, items, selectedIndex));
		}
	}
	
	private void showAccountItemsList(String items[], int selectedIndex) {
		if (items != null) {
			post(new SetAccountListNoIndexRunnable(this, items, selectedIndex));
		}
	}
	
	private void showAccountTypeItems(LoginOptionData data, int selectedIndex) {
		if (data != null) {
			post(new SetTwoListsRunnable(this, data, selectedIndex));
		}
	}
	
	/**
	 * Restores the account, com password and both boxes from the current saved account when its
	 * stored yyb name equals the displayed one. Otherwise it empties the fields, unchecks the com
	 * box and checks the account box, unless the alert setting is on. The dynamic password is
	 * always cleared.
	 */
	private void refreshAccountInfo() {
		String yybName = null;
		if (yybView != null) {
			yybName = yybView.getText().toString();
		}
		String accountType = null;
		if (accountTypeView != null) {
			accountType = accountTypeView.getText().toString();
		}
		if (yybName == null || accountType == null) {
			return;
		}
		WeituoAccountInfo loginAccount = AccountManager2.getInstance(getContext()).getCurrentAccount();
		if (loginAccount != null
				&& isYybMatch(loginAccount.macAddress)) {
			accountEdit.setText(loginAccount.ipAddress);
			accountCheckBox.setChecked(loginAccount.autoRelogin);
			comPasswordEdit.setText(loginAccount.loginName);
			comPasswordCheckBox.setChecked(loginAccount.rememberPassword);
		} else {
			accountEdit.setText("");
			comPasswordEdit.setText("");
			accountCheckBox.setChecked(true);
			if (saveAccountAlert) {
				accountCheckBox.setChecked(false);
			}
			comPasswordCheckBox.setChecked(false);
		}
		dynamicPasswordEdit.setText("");
	}
	
	/**
	 * Compares the displayed yyb name with the name saved in the account's macAddress field by
	 * saveAccountInfo.
	 */
	private boolean isYybMatch(String macAddress) {
		String name = yybView.getText().toString();
		return name != null && macAddress.equals(name);
	}
	
	/**
	 * Returns -1 when RequestRegistry throws for this view.
	 */
	public int getInstanceid() {
		int instanceid = -1;
		try {
			instanceid = RequestRegistry.getInstanceId(this);
		} catch (RequestException e) {
			e.printStackTrace();
		}
		return instanceid;
	}
	
	/**
	 * Without first-step mode, it posts a login with the stored mobile record. When not logged
	 * out, it either queries the phone binding for a non-phone user name with no record, or posts
	 * a login. When logged out, odd counts submit a user-change event and even counts post a
	 * login, unless hqLoginCloseable forces a login. Counts 1 and 3 switch user; 2 and 4 log in.
	 */
	@Override
	public void request() {
		UserInfo4 loginInfo = RequestDispatcher.getLoginInfo();
		if (!loginFirstStep) {
			postLoginRequest(true, loginInfo.getMobileRecord());
			return;
		}
		requestCount++;
		if (!RequestDispatcher.isLoggedOut()) {
			if ((loginInfo.getMobileRecord() == null || loginInfo.getMobileRecord().length() == 0)
					&& !ColorUtil.isPhoneNumber(loginInfo.getUserName())) {
				requestBindPhone(loginInfo.getUserName());
			} else {
				postLoginRequest(true, loginInfo.getMobileRecord());
			}
			return;
		}
		if (requestCount % 2 != 1 || hqLoginCloseable) {
			postLoginRequest(true, loginInfo.getMobileRecord());
			return;
		}
		RequestDispatcher.submitTask(new ChangeUserEvent(1, 0, false));
	}
	
	private void sendVerifyListMessage() {
		uiHandler.sendEmptyMessage(4);
	}
	
	/**
	 * A pending reload from reLoad or the user flag clears both flags and posts the plain login
	 * runnable; otherwise the session runnable is posted. Both run after 10 ms.
	 */
	public void postLoginRequest(boolean async, String session) {
		if (!reLoad
				&& (RequestDispatcher.getUserInfo() == null || !RequestDispatcher
				.getUserInfo().isNeedReload())) {
			postDelayed(new RequestLoginWithSessionRunnable(this, async, session), 10L);
		} else {
			reLoad = false;
			RequestDispatcher.getUserInfo().setNeedReload(false);
			postDelayed(new RequestLoginRunnable(this, async, session), 10L);
		}
	}
	
	private void hideAuthenticode() {
		LinearLayout authenticodeLayout = (LinearLayout) findViewById(R.id.wt_authenticode_layout);
		authenticodeLayout.setVisibility(View.GONE);
		authenticodeShown = false;
	}
	
	private void showAuthenticode() {
		LinearLayout authenticodeLayout = (LinearLayout) findViewById(R.id.wt_authenticode_layout);
		authenticodeLayout.setVisibility(View.VISIBLE);
		getNewAuthentiCode();
		authenticodeShown = true;
	}
	
	/**
	 * Refreshes both text codes and empties both entry fields, so a code typed for an older value
	 * cannot match.
	 */
	private void getNewAuthentiCode() {
		authenticodeText.setText(createAuthenticode());
		authenticodeEdit.setText("");
		if (changePassTypeEdit != null && changePassTypeAuthenticode != null) {
			changePassTypeAuthenticode.setText(createAuthenticode());
			changePassTypeEdit.setText("");
		}
	}
	
	/**
	 * nextInt(9999) yields 0 to 9998, zero-padded to four digits, so 7 becomes "0007"; debug mode
	 * always uses "0000".
	 */
	private String createAuthenticode() {
		int code = new Random().nextInt(9999);
		return RequestDispatcher.isDebugMode() ? "0000" : String.format("%04d", Integer.valueOf(code));
	}
	
	/**
	 * The body is "reqctrl=" with the id and "mobile=" with the value, separated by CRLF; a
	 * yyblist line is added only when non-empty. async selects sendRequestDefault, otherwise
	 * sendPacket4.
	 */
	public void sendCtrlRequest(boolean async, int requestID, int hsID,
			int ctrlId, String mobile, String yyblist) {
		StringBuilder idpacket = new StringBuilder();
		idpacket.append("reqctrl=").append(ctrlId).append("\r\nmobile=")
				.append(mobile);
		if (yyblist != null && yyblist.length() > 0) {
			idpacket.append("\r\nyyblist=").append(yyblist);
		}
		if (async) {
			RequestDispatcher.sendRequestDefault(requestID, hsID,
					getInstanceid(), idpacket.toString());
		} else {
			RequestDispatcher.sendPacket4(requestID, hsID,
					getInstanceid(), idpacket.toString());
		}
	}
	
	/**
	 * Sent as request 4209 on page 1101; the reply comes back as a type-4 resource reply with
	 * request type query_bind_phonenum.
	 */
	private void requestBindPhone(String account) {
		String phoneReq = buildBindPhoneRequest(account);
		RequestDispatcher.sendPacket4(4209, 1101, getInstanceid(), phoneReq);
	}
	
	/**
	 * Returning true consumes the touch. The scroll view and the drop-down rows hide the keyboard
	 * on touch down. Before account types arrive, a touch on a field, row or the login button
	 * triggers request and passes through. After that, the touch is consumed unless isLoginReady
	 * holds, and it bumps requestCount when canFallbackLogin is off.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if ((v == loginScrollView ||
					v == zhlxLayout ||
					v == yybLayout || v == wordStyleLayout) && keyboardGuard != null) {
				keyboardGuard.hideKeyboard();
			}
			if (v == accountEdit || v == comPasswordEdit || v == tradePasswordEdit || v == dynamicPasswordEdit
					|| v == yybLayout || v == zhlxLayout || v == loginButton) {
				if (this.accountTypeNames == null) {
					request();
					return false;
				}
				if (!canFallbackLogin) {
					requestCount++;
				}
				if (isLoginReady()) {
					return false;
				}
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Moves focus along account, trade password, com password, dynamic password, combined edit and
	 * authenticode, skipping rows that are not visible. When none is left, it performs the login
	 * click and returns false; a focus move returns true.
	 */
	public boolean handleOnImeActionEvent(int actionId, View v) {
		boolean keep = false;
		LinearLayout layoutTradePwd = (LinearLayout) findViewById(R.id.weituo_layout_transaction_password);
		LinearLayout layoutDynPwd = (LinearLayout) findViewById(R.id.dynamic_pass);
		LinearLayout layoutChangePwd = (LinearLayout) findViewById(R.id.weituo_layout_change_password);
		LinearLayout authenticodeLayout = (LinearLayout) findViewById(R.id.wt_authenticode_layout);
		if (v == accountEdit) {
			tradePasswordEdit.requestFocus();
		} else if (v == tradePasswordEdit) {
			// The transaction-password row holds comPasswordEdit, so its visibility decides
			// whether focus moves there.
			if (layoutTradePwd.getVisibility() == View.VISIBLE) {
				comPasswordEdit.requestFocus();
				return true;
			}
			if (layoutDynPwd.getVisibility() == View.VISIBLE) {
				dynamicPasswordEdit.requestFocus();
				return true;
			}
			if (layoutChangePwd.getVisibility() == View.VISIBLE) {
				changePassTypeEdit.requestFocus();
				return true;
			}
			if (authenticodeLayout.getVisibility() == View.VISIBLE) {
				authenticodeEdit.requestFocus();
				return true;
			}
			handleClick(loginButton);
			return keep;
		} else if (v == comPasswordEdit) {
			if (layoutDynPwd.getVisibility() == View.VISIBLE) {
				dynamicPasswordEdit.requestFocus();
				return true;
			}
			if (layoutChangePwd.getVisibility() == View.VISIBLE) {
				changePassTypeEdit.requestFocus();
				return true;
			}
			if (authenticodeLayout.getVisibility() == View.VISIBLE) {
				authenticodeEdit.requestFocus();
				return true;
			}
			handleClick(loginButton);
			return keep;
		} else if (v == dynamicPasswordEdit) {
			if (layoutChangePwd.getVisibility() == View.VISIBLE) {
				changePassTypeEdit.requestFocus();
				return true;
			}
			if (authenticodeLayout.getVisibility() == View.VISIBLE) {
				authenticodeEdit.requestFocus();
				return true;
			}
			handleClick(loginButton);
			return keep;
		} else if (v == changePassTypeEdit) {
			if (authenticodeLayout.getVisibility() == View.VISIBLE) {
				authenticodeEdit.requestFocus();
				return true;
			}
			handleClick(loginButton);
			return keep;
		} else {
			if (v != authenticodeEdit) {
				return true;
			}
			handleClick(loginButton);
			return keep;
		}
		return true;
	}
	
	/**
	 * Does nothing here; checkLoginInfo still returns true after calling it, so the caller stops.
	 */
	public void doSpecialRequest() {
	}
	
	// Detects the soft keyboard from changes of the layout height.
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// b is the bottom coordinate. If the first layout ends at 1800 and a keyboard brings it to
		// 1100, the drop below lastLayoutHeight sends message 0 and hides the jump view. The
		// adjusted b is also what super.onLayout receives.
		if (originLayoutHeight == 0) {
			originLayoutHeight = b;
		}
		if (lastLayoutHeight != 0) {
			if (tabbarVisible) {
				b -= RequestDispatcher.getActivityHost().getActivity().getResources().getDimensionPixelSize(R.dimen.tabbar_height);
			}
			
			if (lastLayoutHeight > b && keyboardHidden) {
				layoutHandler.sendEmptyMessage(0);
				if (jumpAppView != null) {
					jumpAppView.setVisibility(View.INVISIBLE);
				}
			} else if (b == originLayoutHeight && !keyboardHidden) {
				layoutHandler.sendEmptyMessage(1);
				if (jumpAppView != null && jumpAppView.getChildCount() > 0) {
					jumpAppView.setVisibility(View.VISIBLE);
				}
			}
		}
		lastLayoutHeight = b;
		super.onLayout(changed, l, t, r, b);
	}
	
	/**
	 * Account-type choices save the index, clear the trade password and repost the type list. Yyb
	 * choices save the index and send a control request for control 36609 with the new position.
	 * They then repost the yyb list, use the 0xf mask to suppress the save alert, reload saved
	 * fields for the new yyb and hide the keyboard.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id, int listType) {
		if (yybPopup != null) {
			yybPopup.dismiss();
		}
		if (listType == 1) {
			saveAccountTypeIndex(position);
			tradePasswordEdit.setText("");
			showAccountItemsList(accountTypeNames, position);
		} else {
			tradePasswordEdit.setText("");
			saveYybIndex(position);
			if (needYybRequest && yybNames.length > 0) {
				StringBuilder xmlLayoutStrBuilder = new StringBuilder();
				xmlLayoutStrBuilder.append("reqtype=").append(262144).append("\r\nctrlcount=").append(1).append("\r\nctrlid_0=").append(36609).append("\r\nctrlvalue_0=").append(position)
						.append("\r\nreqctrl=").append(4483);
				RequestDispatcher.sendRequestDefault(2602, 1803, getInstanceid(), xmlLayoutStrBuilder.toString());
			}
			needYybRequest = true;
			showAccountItems(yybNames, position);
			saveAccountState &= 0xf;
			refreshAccountInfo();
			if (null != keyboardGuard) {
				keyboardGuard.hideKeyboard();
			}
		}
	}
	
	/**
	 * Also called when the container goes to the background; it releases the list data and resets
	 * the account-type arrow.
	 */
	@Override
	public void onDismiss() {
		if (yybListView != null) {
			yybListView.clearData();
			yybListView = null;
		}
		accountTypeArrow.setImageResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.jiaoyi_login_arrow_down));
	}
	
	/**
	 * Returns null while the application is not active. Otherwise the title bar gets a settings
	 * text button, a title of the app name plus a fixed suffix, and a hidden back button.
	 */
	@Override
	public PageViewState getTitleStruct() {
		PageViewState pageState = null;
		if (HexinApplication.getInstance().isActive()) {
			pageState = new PageViewState();
			pageState.setRightView(TitleBarFactory.createTextButton(getContext(),
					getResources().getString(R.string.weituo_login_head_menu_settings), 1,
					new ClickRequestListener(this)));
			View titleView = TitleBarFactory.createTitleView(getContext(),
					getResources().getString(R.string.app_name) + "委托交易");
			if (HexinApplication.getInstance().isActive()) {
				pageState.setBackVisible(false);
			}
			pageState.setCenterView(titleView);
		}
		return pageState;
	}
	
	@Override
	public boolean getBottomVisiable() {
		return true;
	}
	
	@Override
	public boolean onMenuItemSelected(MenuItem item) {
		return false;
	}
	
	@Override
	public void onComponentContainerForeground() {
		ResourceUtil.addThemeListener(this);
	}
	
	@Override
	public void onComponentContainerBackground() {
		onDismiss();
	}
	
	@Override
	public void onComponentContainerRemove() {
		ResourceUtil.removeThemeListener(this);
	}
	
	/**
	 * A user name starting with "mx_" is replaced by the mobile record, or by the phone when there
	 * is no record. A non-empty result goes to uiHandler as message 2.
	 */
	private void restoreAccountText() {
		UserInfo4 loginInfo = RequestDispatcher.getLoginInfo();
		if (loginInfo != null) {
			String name = loginInfo.getUserName();
			if (name.indexOf("mx_") == 0) {
				name = loginInfo.getMobileRecord();
				if (name == null || "".equals(name)) {
					name = loginInfo.getPhone();
				}
			}
			if (name != null && !"".equals(name)) {
				setAccountTextView(name);
			}
		}
	}
	
	private void setAccountTextView(String account) {
		Message message = new Message();
		message.what = 2;
		message.obj = account;
		uiHandler.sendMessage(message);
	}
	
	private String getQryUserInfoRequestText() {
		UserInfo4 loginInfo = RequestDispatcher.getLoginInfo();
		String request;
		if (loginInfo == null) {
			request = null;
		} else {
			String userName = loginInfo.getUserName();
			try {
				userName = URLEncoder.encode(userName.trim(), "GB2312");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			StringBuilder builder = new StringBuilder();
			builder.append("host=trade\r\nurl=verify?reqtype=qry_userinfo_v1&qsid=65&yybid=1&type=1&usrname=")
					.append(userName);
			request = builder.toString();
		}
		return request;
	}
	
	/**
	 * Goes on only when moniAccountPassword is non-empty; otherwise it logs an error.
	 */
	public void requestOpenMoniAccount() {
		if (moniAccountPassword != null && !"".equals(moniAccountPassword)) {
			buildAddUserRequest(moniAccountPassword);
		} else {
			Logger.logError("WeituoLogin", "requestOpenMoniAccount -> msg is error");
		}
	}
	
	/**
	 * Returns null without login info; otherwise it GB2312-encodes the trimmed user name into an
	 * add_user request line that also carries the password.
	 */
	private String buildAddUserRequest(String password) {
		UserInfo4 loginInfo = RequestDispatcher.getLoginInfo();
		String request;
		if (loginInfo == null) {
			request = null;
		} else {
			String userName = loginInfo.getUserName();
			try {
				userName = URLEncoder.encode(userName.trim(), "GB2312");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			StringBuilder builder = new StringBuilder();
			builder.append("host=trade\r\nurl=verify?reqtype=add_user&usrname=").append(userName).append("&pwd=").append(password);
			request = builder.toString();
		}
		return request;
	}
	
	/**
	 * Shuts down any earlier executor, then schedules the verification runnable on a new
	 * single-thread executor after verifyDelay; onBackground and onRemove shut it down.
	 */
	public void gotoVerifyPhoneNum() {
		if (verifyExecutor != null) {
			try {
				verifyExecutor.shutdownNow();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		verifyExecutor = Executors.newSingleThreadScheduledExecutor();
		verifyExecutor.schedule(new CheckHexinActivityRunnable(this),
				verifyDelay, verifyTimeUnit);
	}
	
	/**
	 * Sends control 36781 with the trimmed password and control 36782 with a fixed tag for types
	 * 0, 1 and 2. Type 3 with text sends nothing, and an empty password sends both values empty.
	 */
	private void sendPassTypeRequest() {
		String password = changePassTypeEdit.getText().toString().trim();
		if (password != null && !"".equals(password)) {
			if (passType == 1) {
				RequestDispatcher.sendRequestDefault(2602, 20309, getInstanceid(),
						"ctrlcount=2\nctrlid_0=36781\nctrlvalue_0=" + password + "\nctrlid_1=36782\nctrlvalue_1=DN");
			} else if (passType == 2) {
				RequestDispatcher.sendRequestDefault(2602, 20309, getInstanceid(),
						"ctrlcount=2\nctrlid_0=36781\nctrlvalue_0=" + password + "\nctrlid_1=36782\nctrlvalue_1=SMC");
			} else if (passType == 0) {
				RequestDispatcher.sendRequestDefault(2602, 20309, getInstanceid(),
						"ctrlcount=2\nctrlid_0=36781\nctrlvalue_0=" + password + "\nctrlid_1=36782\nctrlvalue_1=HEXIN");
			}
		} else {
			RequestDispatcher.sendRequestDefault(2602, 20309, getInstanceid(),
					"ctrlcount=2\nctrlid_0=36781\nctrlvalue_0=\nctrlid_1=36782\nctrlvalue_1=");
		}
	}
	
	@Override
	public void notifyThemeChanged() {
		accountCheckBox.initTheme();
		comPasswordCheckBox.initTheme();
	}
	
	/**
	 * Built once, with the word-style layout's width at first use, then toggled. Its dismiss
	 * listener resets the word-style arrow.
	 */
	public void showPopWordStyleList() {
		if (wordStylePopup == null) {
			wordStyleAdapter = new LoginOptionAdapter(this);
			wordStyleListView = new ListView(appContext);
			wordStyleListView.setBackgroundResource(R.drawable.jiaoyi_login_pulldown_listview_bg);
			wordStyleListView.setCacheColorHint(getResources().getColor(R.color.transparent));
			wordStyleListView.setFooterDividersEnabled(true);
			wordStyleListView.setAdapter(wordStyleAdapter);
			wordStyleListView.setDivider(new ColorDrawable(ResourceUtil.getColor(getContext(), R.color.list_divide_color)));
			wordStyleListView.setDividerHeight(1);
			wordStyleListView.setSelector(ResourceUtil.getDrawableRes(getContext(), R.drawable.list_item_pressed_bg));
			wordStylePopup = new PopupWindow(wordStyleListView, weituoWordStyleLayout.getWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);
			wordStylePopup.setFocusable(true);
			wordStylePopup.setBackgroundDrawable(new BitmapDrawable());
			wordStylePopup.setOnDismissListener(new PopupArrowResetListener(this));
		}
		if (wordStylePopup.isShowing()) {
			wordStylePopup.dismiss();
		} else if (!wordStylePopup.isShowing()) {
			wordStyleArrow.setImageResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.jiaoyi_login_arrow_up));
			wordStylePopup.showAsDropDown(weituoWordStyleLayout);
		}
	}
	
	/**
	 * Requires yyb names. The popup is built once, as wide as the account edit plus the
	 * multi-account button, and then toggled. When the saved-account list for the current XY flag
	 * and setting is empty, it is dismissed instead.
	 */
	public void showPopAccoutList() {
		if (yybNames != null && yybNames.length != 0) {
			if (accountPopup == null) {
				accountAdapter = new AccountListAdapter(this);
				accountListView = new ListView(appContext);
				accountListView.setBackgroundResource(R.drawable.jiaoyi_login_pulldown_listview_bg);
				accountListView.setCacheColorHint(getResources().getColor(R.color.transparent));
				accountListView.setFooterDividersEnabled(true);
				accountPopup = new PopupWindow(accountListView, mutiAccountButton != null ? accountEdit.getWidth() + mutiAccountButton.getWidth() : accountEdit.getWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);
				accountListView.setAdapter(accountAdapter);
				accountPopup.setFocusable(true);
				accountPopup.setBackgroundDrawable(new BitmapDrawable());
				accountPopup.setOnDismissListener(new PopupDismissRefreshListener(this));
			}
			ArrayList<WeituoAccountInfo> list = weituoInfoManager.getAccounts(isXYyyb, ptjyEqualsYyb);
			if (list != null && !list.isEmpty()) {
				if (accountPopup.isShowing()) {
					weituoInfoManager.updateVersion();
					accountPopup.dismiss();
				} else if (!accountPopup.isShowing()) {
					accountAdapter.notifyDataSetChanged();
					accountPopup.showAsDropDown(accountEdit);
				}
			} else {
				accountPopup.dismiss();
			}
		}
	}
	
	/**
	 * The manager's version is updated before dismissal, as in the toggle path of
	 * showPopAccoutList.
	 */
	public void removePopAccoutList() {
		if (accountPopup != null && accountPopup.isShowing()) {
			weituoInfoManager.updateVersion();
			accountPopup.dismiss();
		}
	}
	
	public boolean isReLoad() {
		return reLoad;
	}
	
	public void setReLoad(boolean reLoad) {
		this.reLoad = reLoad;
	}
	
	/**
	 * Requires a current saved account. It stores the trade password text as that account's login
	 * token, with the user's login type and the current time, then adds and updates it in the
	 * multi-account store.
	 */
	protected void saveMultiAccount() {
		AccountManager2 manager = AccountManager2
				.getInstance(getContext());
		WeituoAccountInfo current = manager.getCurrentAccount();
		current.loginToken = tradePasswordEdit.getText().toString();
		current.isLocalLogin = RequestDispatcher.getUserInfo()
				.getLoginType();
		current.lastActiveTime = System.currentTimeMillis();
		manager.addMultiAccount(current);
		manager.updateMultiAccountInfo();
	}
}
