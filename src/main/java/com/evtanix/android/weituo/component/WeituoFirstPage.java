/*
 * Builds and drives a trading home page as a LinearLayout. The page has an account header, four
 * capital figures, five shortcut buttons, a list menu built from configuration arrays, an exit
 * button, a title-bar refresh button and optional pull-to-refresh. After inflation the views are
 * bound, click listeners are attached and a PositionPage data model is created with this page as
 * its view callback; each onForeground then recolours the views, updates the account line and asks
 * the model to refresh. Capital tables arrive through updateCaptialView, which posts them to the
 * UI thread; setTextViewData, exposed as showTable, writes the figures and colours profit values
 * by sign. Clicks and runtime parameters become RequestPacket objects or requests sent through
 * RequestDispatcher, and MessageResponse replies are dispatched by page id to posted tasks or to
 * PageMessageHandler messages.
 */
package com.evtanix.android.weituo.component;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.evtanix.android.view.ListMenuItem;
import com.evtanix.app.QsConfigManager;
import com.evtanix.optimize.AccountLoginClickListener;
import com.evtanix.optimize.AccountManager;
import com.evtanix.optimize.AccountRequestHandler;
import com.evtanix.optimize.AppContext;
import com.evtanix.optimize.CapitalManager;
import com.evtanix.optimize.CapitalViewListener;
import com.evtanix.optimize.ChainedFocusChangeListener;
import com.evtanix.optimize.ClearStateRunnable;
import com.evtanix.optimize.ParamParser;
import com.evtanix.optimize.CloseDialogClickListener;
import com.evtanix.optimize.ColorUtil;
import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.ConfirmDialogTask;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.DefaultCapitalRunnable;
import com.evtanix.optimize.DefaultJrykRunnable;
import com.evtanix.optimize.DialogCancelClickListener;
import com.evtanix.optimize.DialogCloseClickListener;
import com.evtanix.optimize.WeituoNoticeDismissClickListener;
import com.evtanix.optimize.RzrqLoginDismissListener;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.RzrqLoginCancelClickListener;
import com.evtanix.optimize.FillAccountRunnable;
import com.evtanix.optimize.FillInputTask;
import com.evtanix.optimize.PreferenceStore;
import com.evtanix.optimize.FocusHideTask;
import com.evtanix.optimize.FocusUncheckTask;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.HkScrollCallback;
import com.evtanix.optimize.InfoDialogTask;
import com.evtanix.optimize.InputEntry;
import com.evtanix.optimize.InputFieldManager;
import com.evtanix.optimize.JrykDataRunnable;
import com.evtanix.optimize.LoginConfirmListener;
import com.evtanix.optimize.LogoutConfirmTask;
import com.evtanix.optimize.MainController;
import com.evtanix.optimize.ListMenuItemModel;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.NavigateTask;
import com.evtanix.optimize.NetworkUtil;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.OpenPageTask;
import com.evtanix.optimize.PageMessageHandler;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.PopupDismissListener;
import com.evtanix.optimize.PositionPage;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.evtanix.optimize.QsidCheckTask;
import com.evtanix.optimize.RefreshCompleteRunnable;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.evtanix.optimize.ReloginTask;
import com.evtanix.optimize.RequestBase;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.ResetAndCancelClickListener;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.ResponseTextRunnable;
import com.evtanix.optimize.RiskLevelRequest;
import com.evtanix.optimize.SelectedStockHolder;
import com.evtanix.optimize.SendQueryRunnable;
import com.evtanix.optimize.SessionRequestHandler;
import com.evtanix.optimize.ShowTableRunnable;
import com.evtanix.optimize.SignAgreementDialogRunnable;
import com.evtanix.optimize.OptionContractInfo;
import com.evtanix.optimize.StockPageInfo;
import com.evtanix.optimize.StockRow;
import com.evtanix.optimize.TradeDateCache;
import com.evtanix.optimize.UserInfo;
import com.evtanix.optimize.AccountManager2;
import com.evtanix.optimize.LoginManager;
import com.evtanix.optimize.WindowOffsetListener;
import com.evtanix.optimize.WeituoAccountInfo;
import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * 交易首页
 */
public class WeituoFirstPage extends LinearLayout implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, OnRefreshListener2, ComponentLifecycle,
		ComponentContainer, DataReceiver, CapitalViewListener {
	/**
	 * Value of msg.what for handler messages whose obj carries a command id: 3052 for reply 3080,
	 * and 3051 when the credit login cannot be skipped. onBackground removes pending messages of
	 * this kind. It shares the value 1 with SHOW_RZRQ_RELOGIN_DIALOG.
	 */
	public static final int SHOW_POP_UP_NOTICE = 1;

	/**
	 * 是否前台
	 */
	private boolean foreground = false;

	/**
	 * Function id sent with request type 2604 when menu item 3200 or 3068 is clicked.
	 */
	private final int stockFunctionId = 2037;
	
	/**
	 * Function id sent with request type 2604 for menu item 3010, but only when both
	 * need_to_querry_fund_company and is_jhlc_competence_judge are 10000.
	 */
	private final int fundFunctionId = 20257;

	/**
	 * Function id that sendHbjjRequest sends with type 2604 when the has_to_hbjj_request setting
	 * is 10000.
	 */
	private final int hbjjFunctionId = 20412;	

	private boolean rzrqReloginNeeded = false;

	/**
	 * RzrqRuntimeParam
	 */
	private RuntimeParam runtimeParam = null;

	/**
	 * 融资融券登录时是否保存账户
	 */
	private boolean isSaveAccount = false;

	/**
	 * The save-account checkbox of the credit login dialog, replaced each time that dialog is
	 * built. Its listener is this page, so onCheckedChanged copies its state into isSaveAccount.
	 */
	private CheckBox dialogSaveAccountCb;

	/**
	 * Name field of the last MessageResponse handled by receive. getResultFirst and getDialogTitle
	 * both return it to the tasks posted from receive.
	 */
	private String resultFirst;

	/**
	 * Url field of the last MessageResponse. For page id 4100 it is also parsed as a decimal
	 * integer by verifyYzzzAgreement.
	 */
	private String resultSecond;

	/**
	 * Set by sendRzrqLoginRequest to the fund id followed by "88", and by setLoginAccount; read
	 * back through getAccountCode.
	 */
	private String accountCode;

	/**
	 * Read once in bindViews from is_mz_ggqq_login_mode. When it is 10000, the stock option entry
	 * points send sendRzrqLoginRequest directly instead of opening the stock option login dialog.
	 */
	private int mzLoginMode;
	
	/**
	 * Page-level keyboard manager created in bindViews. onBackground calls its onBackPressed, and
	 * onRemove releases it.
	 */
	InputFieldManager keyboardManager;
	/**
	 * Created and started in onForeground only while the risk-level setting is 10000 and the user
	 * is not yet risk checked; onRemove cancels the latest one.
	 */
	private RiskLevelRequest riskLevelRequest;
	/**
	 * Created once in initRequestModules. onForeground runs it when weituo_login_username is 10000
	 * and the broker name shown equals the "qs" property.
	 */
	private SessionRequestHandler accountRequest;
	/**
	 * Column ids of the capital table; setTextViewData reads entries 0, 1 and 3 as keys.
	 */
	public static final int[] IDS = CapitalManager.capitalColumnIds;
	
	/**
	 * Command id sent as obj with SHOW_POP_UP_NOTICE for reply 3080. When showRzrqReloginDialog
	 * gets it, the account row is hidden rather than shown.
	 */
	public static final int RZRQ_RELOGIN_DIALOG_WITHOUT_ACCOUNT = 3052;

	public static final int SHOW_RZRQ_RELOGIN_DIALOG = 1;

	/**
	 * Sent by showRzrqReloginDialog when the login style is not 10000 and the command id is
	 * RZRQ_RELOGIN_DIALOG_WITHOUT_ACCOUNT.
	 */
	public static final int HIDE_RELOGIN_DIALOG_ACCOUNT = 2;

	/**
	 * Sent by showRzrqReloginDialog when the login style is not 10000 and the command id is any
	 * other value.
	 */
	public static final int SHOW_RELOGIN_DIALOG_ACCOUNT = 3;

	/**
	 * 股票期权重登录框
	 */
	public static final int SHOW_STOCK_OPTION_RELOGIN_DIALOG = 4;

	/**
	 * Created lazily by requestHangqing and reused afterwards. onBackground unregisters it and
	 * sets it to null so the next request builds a new one; onRemove only unregisters it.
	 */
	AccountRequestHandler handHangqingRequest = null;

	/**
	 * Model that loads the page data. requestRefresh calls its refresh(), and it calls back into
	 * this page because initRequestModules sets viewCallback to this.
	 */
	public PositionPage dataModel = null;
	
	private ImageView menuWithdrawalImage;
	
	private TextView menuWithdrawalText;
	
	private LinearLayout menuWithdrawal;

	private ImageView menuHoldingsImage;

	private TextView menuHoldingsText;
	
	private LinearLayout menuHoldings;

	private ImageView menuSearchImage;

	private TextView menuSearchText;
	
	private LinearLayout menuSearch;
	
	private ImageView menuSaleImage;

	private TextView menuSaleText;

    private Button exitBtn;
    
	/**
	 * 标题栏刷新按钮
	 */
	private ImageView titleSearchImage;
    
	/**
	 * 标题栏刷新按钮旋转动画
	 */
	private RotateAnimation refreshAnimation;

	/**
	 * Refresh button added to the title bar's RelativeLayout by initTitleSearch on the first
	 * onForeground. onBackground hides it. onRemove detaches it and sets it to null, so the next
	 * onForeground builds it again.
	 */
	private RelativeLayout titleSearchLayout;

	/**
	 * Account id shown last. When updateAccountInfo sees a different id, the capital figures are
	 * cleared before the new account's data arrives.
	 */
	private String currentAccount;
	
	/**
	 * 对话框中账号layout
	 */
	private LinearLayout dialogAccountLayout;

	/**
	 * 融资融券重登录时保存的账号
	 */
	private String rzrqReloginAccount;

	/**
	 * Keyboard manager of the login dialog that is open. bindKeyboard replaces it each time a
	 * dialog is shown, and getDialogRefreshTarget exposes it.
	 */
	private InputFieldManager dialogKeyboardManager;
	
	private RelativeLayout accountLayout;
	private ImageView qsLogoImage;
	private TextView qsNameText;
	private TextView accountText;
	private ImageView arrowImage;
	private RelativeLayout imgClickZone;
	
	private RelativeLayout moreAccountClickZone;
	
	private View moreAccountBg;
	private TextView moreAccountTxt;
	private TextView capitalTitleText;
	private TextView capitalValueText;
	private TextView yingkuiTitleText;
	private ImageView yingkuiTips;
	private TextView yingkuiValueText;
	private TextView shizhiTitleText;
	private TextView shizhiValueText;
	private TextView drykTitleText;
	private TextView drykValueText;
	private LinearLayout menuBuy;
	private ImageView menuBuyImage;
	private TextView menuBuyText;
	private LinearLayout menuSale;
	/**
	 * Container that addMenuItem appends the configured list menu rows and dividers to, in
	 * configuration order.
	 */
	private LinearLayout hostLayout;
	private PullToRefreshScrollView pullToRefreshScroll;
	 /**
	  * Assigned only when pull-to-refresh is enabled in bindViews; otherwise it stays null.
	  */
	 private ScrollView scrollView;
	/**
	 * Handler for the SHOW_* message codes above; it is built with this page so its messages can
	 * act on the page.
	 */
	PageMessageHandler handler = new PageMessageHandler(this, null);

	/**
	 * 上次刷新时刻
	 */
	private long lastRefreshTime =0;
	private int pendingDialogType = 0;

	

	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	public WeituoFirstPage(Context context) {
		super(context);
	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param attrs
	 */
	public WeituoFirstPage(Context context, AttributeSet attrs) {
		// Only this constructor, which XML inflation uses, starts the quit timer on the
		// application object reached through the host activity. The other two constructors only
		// call the superclass.
		super(context, attrs);
		((HexinApplication) (RequestDispatcher.getActivityHost()
				.getActivity().getApplicationContext())).startQuitTimer();
	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public WeituoFirstPage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The order matters: bindListeners needs the views found by bindViews, and
		// initRequestModules must create dataModel before onForeground calls requestRefresh.
		bindViews();
		bindListeners();
		initRequestModules();
	}

	/**
	 * 初始化成员变量
	 */
	private void bindViews() {
		// Each lookup returns null if the layout lacks that id. Only yingkuiTips is checked for
		// null later, so the other views must exist in the inflated layout.
		accountLayout = (RelativeLayout) findViewById(R.id.account_layout);
		qsLogoImage = (ImageView) findViewById(R.id.qs_logo_image);
		qsNameText = (TextView) findViewById(R.id.qs_name_text);
		accountText = (TextView) findViewById(R.id.account_text);
		imgClickZone = (RelativeLayout) findViewById(R.id.img_click_zone);
		arrowImage = (ImageView) findViewById(R.id.arrow_image);
		moreAccountClickZone = (RelativeLayout) findViewById(R.id.more_account_click_zone);
		moreAccountBg = findViewById(R.id.more_account_bg);
		moreAccountTxt = (TextView) findViewById(R.id.more_account_txt);
		capitalTitleText = (TextView) findViewById(R.id.capital_title_text);
		capitalValueText = (TextView) findViewById(R.id.capital_value_text);
		yingkuiTitleText = (TextView) findViewById(R.id.yingkui_title_text);
		yingkuiTips = (ImageView) findViewById(R.id.yingkui_tips);
		yingkuiValueText = (TextView) findViewById(R.id.yingkui_value_text);
		shizhiTitleText = (TextView) findViewById(R.id.shizhi_title_text);
		shizhiValueText = (TextView) findViewById(R.id.shizhi_value_text);
		drykTitleText = (TextView) findViewById(R.id.dryk_title_text);
		drykValueText = (TextView) findViewById(R.id.dryk_value_text);
		menuBuy = (LinearLayout) findViewById(R.id.menu_buy);
		menuBuyImage = (ImageView) findViewById(R.id.menu_buy_image);
		menuBuyText = (TextView) findViewById(R.id.menu_buy_text);
		menuSale = (LinearLayout) findViewById(R.id.menu_sale);
		menuSaleImage = (ImageView) findViewById(R.id.menu_sale_image);
		menuSaleText = (TextView) findViewById(R.id.menu_sale_text);
		menuWithdrawal = (LinearLayout) findViewById(R.id.menu_withdrawal);
		menuWithdrawalImage = (ImageView) findViewById(R.id.menu_withdrawal_image);
		menuWithdrawalText = (TextView) findViewById(R.id.menu_withdrawal_text);
		menuHoldings = (LinearLayout) findViewById(R.id.menu_holdings);
		menuHoldingsImage = (ImageView) findViewById(R.id.menu_holdings_image);
		menuHoldingsText = (TextView) findViewById(R.id.menu_holdings_text);
		menuSearch = (LinearLayout) findViewById(R.id.menu_search);
		menuSearchImage = (ImageView) findViewById(R.id.menu_search_image);
		menuSearchText = (TextView) findViewById(R.id.menu_search_text);
		exitBtn = (Button) findViewById(R.id.exit_btn);
		// The icon turns 0 to 180 degrees about its centre in 250 ms and restarts 80 times, so it
		// runs 81 turns, about 20.25 s, unless clearAnimation stops it first. setFillAfter keeps
		// the last angle after it ends.
		refreshAnimation = new RotateAnimation(0f, 180f,
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
		refreshAnimation.setInterpolator(new LinearInterpolator());
		refreshAnimation.setDuration(250);
		refreshAnimation.setRepeatCount(80);
		refreshAnimation.setRepeatMode(Animation.RESTART);
		refreshAnimation.setFillAfter(true);

		hostLayout = (LinearLayout) findViewById(R.id.weituo_host_layout);
		pullToRefreshScroll = (PullToRefreshScrollView) findViewById(R.id.pullToRefreshScrollView);
	
		// A setting value of 0, or an absent setting, disables pulling. Any other value allows
		// pulling from the top and sets the label shown while refreshing.
		if (0 == RequestDispatcher.getSettings().getInt("firstpage_need_to_pull_to_refresh",0)) {
			pullToRefreshScroll.setMode(Mode.DISABLED);
		}else{
			pullToRefreshScroll.setMode(Mode.PULL_FROM_START);
			 scrollView=pullToRefreshScroll.getRefreshableView();
			 pullToRefreshScroll.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新中");
		}
		// These three arrays are read in parallel by index. The loop runs over names, so images
		// and ids must have at least as many entries, or the loop throws.
		String[] names = QsConfigManager.getInstance().getTitles(
				R.array.weituo_host_item_names);

		String[] images = QsConfigManager.getInstance().getImages(
				R.array.weituo_host_item_images);

		int[] ids = QsConfigManager.getInstance().getFrameIds(
				R.array.weituo_host_item_pageids);
		
		ListMenuItemModel[] mm = new ListMenuItemModel[names.length];
		for (int i = 0; i < names.length; i++) {
			String name = names[i];
			// getIdentifier returns 0 when no drawable has that name, so a wrong image name gives
			// a row without a valid icon resource rather than an error.
			int imageId = getResources().getIdentifier(images[i],
					"drawable", getContext().getPackageName());
			int id = ids[i];
			mm[i] = new ListMenuItemModel(name, imageId, id, false);
			addMenuItem(mm[i]);
		}
		// Page-level keyboard manager; it is separate from the one that bindKeyboard builds for
		// each login dialog.
		keyboardManager = new InputFieldManager(getContext());
		this.mzLoginMode = RequestDispatcher.getSettings().getInt("is_mz_ggqq_login_mode", 0);
	}

	/**
	 * A page id of 0 adds a divider row with no click handling. Any other id adds a clickable
	 * ListMenuItem; onClick reads the page id back from the item's model, not from the tag.
	 */
	private void addMenuItem(ListMenuItemModel model){
		LayoutInflater inflater = LayoutInflater.from(getContext());
		if (model.pageId == 0 ) {
			LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.view_list_menu_driver,
					null);
			hostLayout.addView(linearLayout);
		} else {
			ListMenuItem menuItem = (ListMenuItem) inflater.inflate(R.layout.view_list_menu_item_new,
					null);
			menuItem.setValue(model);
			menuItem.setTag(model.pageId);
			menuItem.setOnClickListener(this);
			hostLayout.addView(menuItem);
		}	
	}
	private void bindListeners() {
		menuBuy.setOnClickListener(this);
		menuSale.setOnClickListener(this);
		menuWithdrawal.setOnClickListener(this);
		menuHoldings.setOnClickListener(this);
		menuSearch.setOnClickListener(this);
		exitBtn.setOnClickListener(this);
		// The summary layout may omit the tips icon, so it only gets a listener when it exists.
		if (yingkuiTips != null) {
			yingkuiTips.setOnClickListener(this);
		}
		pullToRefreshScroll.setOnRefreshListener(this);
	}

	/**
	 * 更新主题资源
	 */
	private void refreshThemeColors() {
		// Runs on every onForeground, so the colours and drawables are always taken from the
		// current theme resources.
		int textColorDark = ResourceUtil.getColor(getContext(), R.color.text_dark_color);
		int textColorDefault = ResourceUtil.getColor(getContext(), R.color.weituo_firstpage_font_dark_color);
		int fourDarkTextColor = ResourceUtil.getColor(getContext(),  R.color.weituo_firstpage_font_light_color);
		int dividerColor = ResourceUtil.getColor(getContext(), R.color.list_divide_color);
		@SuppressWarnings("unused")
		int DrawableArrow =  ResourceUtil.getDrawableRes(getContext(), R.drawable.weituo_firstpage_icon_arrow_right);
		int menuItemBg = ResourceUtil.getDrawableRes(getContext(), R.drawable.weituo_firstpage_menu_item_seletor);
		
		setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.global_bg));
		
		accountLayout.setBackgroundResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.weituo_firstpage_menu_bg_color));

		menuBuy.setBackgroundResource(menuItemBg);
		menuSale.setBackgroundResource(menuItemBg);
		menuWithdrawal.setBackgroundResource(menuItemBg);
		
		menuHoldings.setBackgroundResource(menuItemBg);
		menuSearch.setBackgroundResource(menuItemBg);
	
		loadQsLogo();
		
		qsNameText.setTextColor(textColorDark);
		accountText.setTextColor(fourDarkTextColor);
		arrowImage.setImageResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.weituo_firstpage_icon_round_arrow_down));
		moreAccountBg.setBackgroundResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.more_accountbtn));
		moreAccountTxt.setTextColor(textColorDark);
		
		capitalTitleText.setTextColor(fourDarkTextColor);
		capitalValueText.setTextColor(textColorDark);
		
		shizhiTitleText.setTextColor(fourDarkTextColor);
		shizhiValueText.setTextColor(textColorDark);
		
		yingkuiTitleText.setTextColor(fourDarkTextColor);
		drykTitleText.setTextColor(fourDarkTextColor);
		if (yingkuiTips != null) {
			yingkuiTips.setImageResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.chicang_help_icon));
		}
		
		// The profit texts are recoloured from their current contents, because their colour
		// depends on the sign of the value shown.
		updateProfitColors();
		
		menuBuyText.setTextColor(fourDarkTextColor);
		menuBuyImage.setBackgroundResource(R.drawable.weituo_firstpage_icon_buy);
		
		menuSaleText.setTextColor(fourDarkTextColor);
		menuSaleImage.setBackgroundResource(R.drawable.weituo_firstpage_icon_sale);
		
		menuWithdrawalText.setTextColor(fourDarkTextColor);
		menuWithdrawalImage.setBackgroundResource(R.drawable.weituo_firstpage_icon_withdrawal);
		
		menuHoldingsText.setTextColor(fourDarkTextColor);
		menuHoldingsImage.setBackgroundResource(R.drawable.weituo_firstpage_icon_holdings);
		
		menuSearchText.setTextColor(fourDarkTextColor);
		menuSearchImage.setBackgroundResource(R.drawable.weituo_firstpage_icon_search);
		
		findViewById(R.id.line1).setBackgroundColor(dividerColor);

		exitBtn.setBackgroundResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.red_btn_bg));


	}

	/**
	 * Each profit text turns red when it parses above zero and new_blue when below. It stays dark
	 * for zero or non-numeric text, so "12.5" is red, "-3" is new_blue, and "0" or "--" stays
	 * dark.
	 */
	private void updateProfitColors(){
		int textColorDark = ResourceUtil.getColor(getContext(), R.color.text_dark_color);
		int greenTextColor = ResourceUtil.getColor(getContext(), R.color.new_blue);
		int redTextColor = ResourceUtil.getColor(getContext(), R.color.new_red);
		
		yingkuiValueText.setTextColor(textColorDark);
		
		drykValueText.setTextColor(textColorDark);
		
		String yingkui = yingkuiValueText.getText().toString();
		String dryk = drykValueText.getText().toString();
		if (ColorUtil.isNumber(yingkui)) {
			Double value = Double.parseDouble(yingkui);
			if (value > 0) {
				yingkuiValueText.setTextColor(redTextColor);
			} else if (value < 0){
				yingkuiValueText.setTextColor(greenTextColor);
			}
		}
		
		if (ColorUtil.isNumber(dryk)) {
			Double value = Double.parseDouble(dryk);
			if (value > 0) {
				drykValueText.setTextColor(redTextColor);
			} else if (value < 0){
				drykValueText.setTextColor(greenTextColor);
			}
		}
	}

	/**
	 * Values that are null or not numeric are dropped here, so the today-profit view keeps what it
	 * showed before. Valid values are posted to run on the UI thread.
	 */
	public void notifySetJRYKData(String value) {
		if (value != null && ColorUtil.isNumber(value)) {
			post(new JrykDataRunnable(this, value));
		}
	}

	/**
	 * Posts the reset of today's profit to the UI thread; setTextViewData uses it instead of a
	 * value during session index 2 of a trade day.
	 */
	public void notifySetDefaultJRYKData() {
		post(new DefaultJrykRunnable(this));
	}

	public void notifySetDefaultCapitalData() {
		post(new DefaultCapitalRunnable(this));
	}

	/**
	 * 加载券商logo
	 */
	private void loadQsLogo() {
		// The logo is chosen by the "qsid" property that ParamParser reads, then loaded as a
		// bitmap from the resource id that ColorUtil maps it to.
		ParamParser infoBuilder = new ParamParser(AppContext.getInstance().getContext());
		String qsId = infoBuilder.getProperty("qsid");
		int logoResId = ColorUtil.getQsLogoResId(getContext(), qsId);
		Bitmap logo = ResourceUtil.getBitmap(getContext(), logoResId);
		qsLogoImage.setImageBitmap(logo);
	}
	
	/**
	 * 初始化请求模块
	 */
	private void initRequestModules() {
		// dataModel must exist before onForeground calls requestRefresh, which dereferences it
		// without a null check.
		dataModel = new PositionPage();
		dataModel.viewCallback = this;
		accountRequest = new SessionRequestHandler(this, null);
	}

	/**
	 * Both the account line and the broker name come from ParamParser and LoginManager on each
	 * call, so a different logged-in account is picked up when the page returns to the foreground.
	 */
	private void updateAccountInfo() {
		ParamParser infoBuilder = new ParamParser(AppContext.getInstance().getContext());
	
		String qsName = infoBuilder.getProperty("qs");
		String accountId = LoginManager.getInstance(getContext()).getAccountId();
		// Clearing is skipped on the first call, when currentAccount is still null, and when the
		// same account is seen again.
		if(this.currentAccount != null && !this.currentAccount.equals(accountId)){
			clearDisplayedData();
		}
		this.currentAccount = accountId;
		 
		if(currentAccount !=null && qsName !=null ){
			int loginName = RequestDispatcher.getSettings().getInt("weituo_login_username", 0);
			// With weituo_login_username at 0 the broker name is rewritten every time; with any
			// other value it is only set while the text view is still empty.
			if( loginName == 0 || TextUtils.isEmpty(qsNameText.getText())){
				qsNameText.setText(qsName);
			}				
			WeituoAccountInfo yybInfo = AccountManager2.getInstance(getContext()).getCurrentAccount();
			// The prefix defaults to a string resource and is replaced by accountNo whenever
			// AccountManager2 has a current account.
			String tdxAccount = getResources().getString(R.string.weituo_firstpage_account_text_colon);
			if (yybInfo != null) {
				tdxAccount = yybInfo.accountNo;
			}
			
			// 0 shows a masked id, 10000 shows the full id, and any other value leaves the account
			// text as it was.
			int isFull = RequestDispatcher.getSettings().getInt("weituo_zjzh_show_isfull",0);
			if(isFull == 0){
				accountText.setText(tdxAccount + formatWeituoAccountStr(currentAccount));
			}else if(isFull == 10000){
				accountText.setText(tdxAccount + currentAccount);
			}
		}
	}
	
	/**
	 * Null or empty input gives "--". Four characters or fewer are returned unchanged, and longer
	 * ids keep only their last four, so "123456789" becomes "**6789" and "1234" stays "1234".
	 */
	public static String formatWeituoAccountStr(String accountNum) {
		if (TextUtils.isEmpty(accountNum)) {
			accountNum = "--";
		} else {
			int length = accountNum.length();
			if (length > 4) {
				accountNum = "**" + accountNum.substring(length - 4, length);
			}
		}
		return accountNum;
	}

	/**
	 * The dialog's left button cancels and its right button confirms. Both listeners get the
	 * dialog so they can close it, and the confirm listener is built with this page.
	 */
	private void showExitDialog() {
		String dialogTitle = getResources().getString(R.string.system_info);
		String dialogContent = getResources().getString(R.string.weituo_firstpage_exit_msg_text);
		String dialogLeftBtn = getResources().getString(R.string.button_cancel);
		String dialogRightBtn = getResources().getString(R.string.button_ok);
		Dialog confirmDialog = DialogFactory.createDialog(getContext(), dialogTitle,
				dialogContent, dialogLeftBtn, dialogRightBtn);
		 	
		 	Button cancleBtn = (Button) confirmDialog.findViewById(R.id.cancel_btn);
		 	cancleBtn.setOnClickListener(new DialogCancelClickListener(this, confirmDialog));
		 	Button okBtn = (Button) confirmDialog.findViewById(R.id.ok_btn);
		 	okBtn.setOnClickListener(new ResetAndCancelClickListener(this, confirmDialog));
		 	confirmDialog.show();
	}

	/**
	 * The logout request is sent first. The login state is then read before the cached items are
	 * cleared and clearLogin runs, and that state decides whether the page-2602 packet carries
	 * RuntimeParam(0, 2021) when it is submitted last.
	 */
	public void logout() {

		RequestPacket packet = new RequestPacket(0, 2602);
		sendLogoutRequest();
		boolean shouldVisitor = false;
		MainController mainController = AppContext.getInstance();
		if(mainController!=null){
			UserInfo userInfo = mainController.getUserInfo();
			if(userInfo != null){
				shouldVisitor = userInfo.isLoggedIn();
				if (userInfo.getCacheItems().size() != 0) {
					userInfo.getCacheItems().clear();
				}
			}
		}
		PreferenceStore.putBoolean(getContext(), "is_restore_gj_zx_login", "_key_guojin_zx_autologin", false);
		AccountManager.getInstance().clearLogin();
		if(shouldVisitor){
			packet.setParam(new RuntimeParam(0, Integer.valueOf(2021)));
		}
		RequestDispatcher.submitTask(packet);

	}

	private void sendLogoutRequest() {
		// Sends the fixed request with an empty parameter string; it does not depend on any page
		// state.
		RequestDispatcher.sendPacketWithType(2602, 20307, 10000, 1310720, "");

	}


	/**
	 * Used on each path that finds the user not logged in: menu items 2647 and 3075 and jump page
	 * 4. It submits a 2602 packet that is marked as not needing login.
	 */
	private void requestLogin() {
		RequestPacket packet = new RequestPacket(0, 2602);
		packet.setNeedLogin(false);
		RequestDispatcher.submitTask(packet);
	}

	/**
	 * 显示提示信息对话框
	 */
	public void showMsgDialog(String msg) {
		// Used for menu item 400. The single button's listener gets this page.
		new AlertDialog.Builder(getContext()).setTitle("提示").setMessage(msg)
				.setPositiveButton("确定", new CloseDialogClickListener(this))
				.create()
				.show();
	}

	/**
	 * Only MessageResponse messages are handled, and any other Response is ignored. getCount() is used
	 * as the page id. Name and url are kept in resultFirst and resultSecond for the tasks posted
	 * from here.
	 */
	@Override
	public void receive(Response message) {
		// 业务请求
		if (message instanceof MessageResponse) {
			MessageResponse newsEntry = (MessageResponse) message;
			int pageId = newsEntry.getCount();

			String myResultFirst = newsEntry.getName();
			String myResultSecond = newsEntry.getUrl();
			// Both values are stored before any task is posted, because the posted tasks run later
			// on the UI thread and read them through getResultFirst, getResultSecond and
			// getDialogTitle.
			resultFirst = myResultFirst;
			resultSecond = myResultSecond;

			int tmpPageId = pageId;
			// Id 3044 marks the credit account as logged in. It then saves or forgets the credit
			// account according to the checkbox state before opening the next page.
			if (tmpPageId == 3044) {
				AppContext.getInstance().getUserInfo()
						.setRzrqLoggedIn(true);
				if (isSaveAccount) {
					// Only an account set earlier through setReloginAccount is saved; if none was
					// set, the stored value stays as it was.
					if (rzrqReloginAccount != null) {
						PreferenceStore.putString(getContext(), "_sp_save_rzrq_relogin_account", "rzrq_relogin_account", rzrqReloginAccount);
					}
				} else {
					PreferenceStore.remove(getContext(), "_sp_save_rzrq_relogin_account", "rzrq_relogin_account");
				}
				
				post(new OpenPageTask(this));
			} else if (tmpPageId == 3058 || tmpPageId == 3049) {
				post(new QsidCheckTask(this));
			} else if (tmpPageId == 36807) {
				post(new NavigateTask(this));
			} else if (tmpPageId == 3073 || tmpPageId == 3074) {
				post(new ConfirmDialogTask(this, pageId));
			} else if (tmpPageId == 3100) {
				post(new LogoutConfirmTask(this));
			} else if(tmpPageId == 3121){
				post(new ReloginTask(this));
			}else if(tmpPageId == 3080){
				// Id 3080 goes through the handler, not a posted task, so onBackground can still
				// remove it if the page leaves the foreground first.
				Message msg = new Message();
                msg.obj =  RZRQ_RELOGIN_DIALOG_WITHOUT_ACCOUNT;
                msg.what = SHOW_POP_UP_NOTICE;
				handler.sendMessage(msg);
			}else if(tmpPageId == 4100){
				// For id 4100 the url field carries the number whose bits verifyYzzzAgreement
				// tests.
				verifyYzzzAgreement(resultSecond);
			}else{
                // Any page id not listed above shows an info dialog built from the stored name and
                // url.
                post(new InfoDialogTask(this));
			}
		}
	}

	/**
	 * Intentionally empty: data is loaded through dataModel and the other request objects instead.
	 */
	@Override
	public void request() {
	}

	/**
	 * 发送功能级请求
	 * 
	 * @param configId
	 *            是否发送请求的配置项
	 * @param commandId
	 *            跳转的页面ID
	 * @param jumpPageID
	 *            配置项开启时发送请求的页面ID
	 */
	private void sendFunctionRequest(String configId, int commandId,
			int jumpPageID) {
		// The function-level request with type 2601 is sent only when the named setting is 10000.
		// The packet for commandId is always submitted afterwards, so the page opens either way;
		// menu item 3641 uses this with otc_for_kcbp and 22283.
		if (RequestDispatcher.getSettings().getInt(configId, 0) == 10000) {// 是否发送功能级请求
			RequestDispatcher.sendRequestDefault(
					2601, jumpPageID,
					getInstanceId(), "");
		}
		RequestPacket packet = new RequestPacket(0, commandId);
		RequestDispatcher.submitTask(packet);
	}

	/**
	 * 发送货币基金相关的功能级请求
	 * 
	 * @param commandId
	 *            功能号
	 */
	private void sendHbjjRequest(int commandId) {
		// Same pattern as sendFunctionRequest but with a fixed setting key and function id. The
		// page opens whether or not the extra request was sent.
		if (RequestDispatcher.getSettings().getInt("has_to_hbjj_request", 0) == 10000) {
			RequestDispatcher.sendRequestDefault(
					2604, hbjjFunctionId,
					getInstanceId(), "");
		}

		RequestPacket packet = new RequestPacket(0, commandId);
		RequestDispatcher.submitTask(packet);
	}

	/**
	 * 验证当前是否需要跳过融资融券登陆
	 * 
	 * @return
	 */
	public boolean isSkipRzrqLogin() {
		// Any non-zero value of skip_rzrq_khjy skips the credit login, not only 10000.
		return 0 !=  RequestDispatcher.getSettings().getInt("skip_rzrq_khjy", 0);
	}

	/**
	 * 得到InstanceId
	 * 
	 * @return
	 */
	public int getInstanceId() {
		// Each call registers this page with RequestRegistry again and returns the id it gives. On
		// RequestException the stack trace is printed and -1 is returned, so the request is still
		// sent with -1.
		int instanceId = -1;
		try {
			instanceId = RequestRegistry.register(this);
		} catch (RequestException e) {
			e.printStackTrace();
		}
		return instanceId;
	}

	/**
	 * 显示信用账号登录对话框
	 */
	private void showRzrqReloginDialog(int commandId) {
		 LayoutInflater inflater = LayoutInflater.from(getContext());
         View view = inflater.inflate(
		 R.layout.component_weituo_rzrq_relogin_confirmdialog, null);
		 // Kept in a field so helpers can toggle it through getFirstToggleView; the handler
		 // messages below choose whether it is shown.
		 dialogAccountLayout = (LinearLayout) view.findViewById(R.id.account_layout); 
		 AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.JiaoYiDialog);     
		 builder.setTitle("信用账号登录");
		 builder.setView(view);   

		 dialogSaveAccountCb = (CheckBox) view.findViewById(R.id.save_account_cb);
		 dialogSaveAccountCb.setOnCheckedChangeListener(this);	
		 EditText rzrqAccountEditText = (EditText) view.findViewById(R.id.account_et);
		 // The fields get InputEntry objects of type 7 here, and bindKeyboard builds another pair
		 // for the same fields after the dialog is shown.
		 new InputEntry(rzrqAccountEditText, 7);
		 EditText rzrqPasswordEditText = (EditText) view.findViewById(R.id.tranction_password_et);
         new InputEntry(rzrqPasswordEditText, 7);
         // With password_input_char at 10000 the password accepts ordinary text characters, and
         // the transformation method keeps it masked.
         if(RequestDispatcher.getSettings().getInt("password_input_char", 0) == 10000){
        	 rzrqPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        	 rzrqPasswordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
         }
         // This local is read from preferences; the field with the same name is set only through
         // setReloginAccount. Style 0 pre-fills a saved account or focuses the empty field, and
         // style 10000 shows a saved account masked and read-only and moves focus to the password.
         int rzrqStyle = RequestDispatcher.getSettings().getInt("is_rzrq_login_style", 0);
         if(rzrqStyle == 0){
        	//如果信用账号已经保存则自动填入
        	String rzrqReloginAccount = PreferenceStore.getString(getContext(), "_sp_save_rzrq_relogin_account", "rzrq_relogin_account");
        	if(rzrqReloginAccount != null && !"".equals(rzrqReloginAccount)){
        		post(new FillInputTask(this, rzrqAccountEditText, rzrqReloginAccount, rzrqPasswordEditText));
        	} else {
        		post(new FocusUncheckTask(this, rzrqAccountEditText));
			}
         }else if(rzrqStyle == 10000){
        	String rzrqReloginAccount = PreferenceStore.getString(getContext(), "_sp_save_rzrq_relogin_account", "rzrq_relogin_account");
        	if(rzrqReloginAccount != null && !"".equals(rzrqReloginAccount)){  
				rzrqAccountEditText.setEnabled(false); 
				// A saved account shorter than 8 characters keeps at most its first 3 characters.
				// Characters 3 to 7 are replaced by five stars, so "12345678901" shows as "123*****901".
				String account = rzrqReloginAccount.substring(0, Math.min(3, rzrqReloginAccount.length())) + "*****"
						+ (rzrqReloginAccount.length() > 8 ? rzrqReloginAccount.substring(8) : "");
				rzrqAccountEditText.setText(account);
				
				((TextView) view.findViewById(R.id.tranction_password_tv))
						.setText("信用密码：");

				post(new FocusHideTask(this, rzrqPasswordEditText));
			}
         }

         // The handler shows or hides the account row only for styles other than 10000; under
         // style 10000 the row is left as inflated.
         if( rzrqStyle != 10000){
        	 if(RZRQ_RELOGIN_DIALOG_WITHOUT_ACCOUNT == commandId){
        		 handler.sendEmptyMessage(HIDE_RELOGIN_DIALOG_ACCOUNT);
        	 }else{
        		 handler.sendEmptyMessage(SHOW_RELOGIN_DIALOG_ACCOUNT);
        	 }
         }

         // The confirm listener receives the command id, both fields and the style, so it can tell
         // a masked saved account from one the user typed.
         builder.setPositiveButton("确定",
			new LoginConfirmListener(this, commandId, rzrqPasswordEditText,
					rzrqAccountEditText, rzrqStyle));
		builder.setNegativeButton("取消", new RzrqLoginCancelClickListener(this));
		Dialog dialog = builder.create();
		dialog = builder.show();
		// The dismiss listener is set on the dialog returned by show(), which is the one on
		// screen.
		dialog.setOnDismissListener(new RzrqLoginDismissListener(this));

		// Runs after the dialog is shown, so the new dialog keyboard manager and the chained focus
		// listeners are attached to the visible fields.
		bindKeyboard(dialog, new EditText[] { rzrqAccountEditText, rzrqPasswordEditText }, new int[] { 7, 7 }); // 为账号和密码输入框绑定键值
	}

	
	/**
	 * 获取股票期权自定义登录页面
	 * component_weituo_stock_option_relogin_confirmdialog.xml
	 */
	private Dialog createStockOptionDialog(Context context) {
		Dialog comfirmDialog = null;
		// A null context returns null without building a dialog.
		if (context != null) {
			comfirmDialog = new Dialog(context,
					R.style.JiaoYiDialog);

			LayoutInflater inflater = LayoutInflater.from(context);
			View view = null;
			view = inflater
					.inflate(
							R.layout.component_weituo_stock_option_relogin_confirmdialog,
							null);
			// Each part of the inflated layout is coloured from the current theme resources, so
			// the dialog matches the page's theme.
			view.setBackgroundColor(ResourceUtil.getColor(context,
					R.color.global_bg));
			// 标题栏
			TextView diagTitle = (TextView) view.findViewById(R.id.dialog_title);
			diagTitle.setTextColor(ResourceUtil.getColor(context,
					R.color.text_dark_color));
			View bottomLine = view.findViewById(R.id.bottom_line);
			bottomLine.setBackgroundColor(ResourceUtil.getColor(context,
					R.color.new_blue));
			// 账号输入框
			EditText accountText = (EditText) view
					.findViewById(R.id.tranction_account_et);
			accountText.setHintTextColor(ResourceUtil.getColor(getContext(),
					R.color.text_light_color));
			// 密码框
			EditText psText = (EditText) view
					.findViewById(R.id.tranction_password_et);
			psText.setHintTextColor(ResourceUtil.getColor(getContext(),
					R.color.text_light_color));
			// 确定按钮
			Button okBtn = (Button) view.findViewById(R.id.ok_btn);
			okBtn.setBackgroundResource(ResourceUtil.getDrawableRes(context,
					R.drawable.jiaoyi_dialog_btn_bg));
			okBtn.setTextColor(ResourceUtil.getColor(context,
					R.color.new_blue));
			// 取消按钮
			Button cancleBtn = (Button) view.findViewById(R.id.cancel_btn);
			cancleBtn.setBackgroundResource(ResourceUtil.getDrawableRes(context,
					R.drawable.jiaoyi_dialog_btn_bg));
			cancleBtn.setTextColor(ResourceUtil.getColor(context,
					R.color.text_light_color));

			// 两按钮中间的分割线
			View line = view.findViewById(R.id.vline1);
			line.setBackgroundColor(ResourceUtil.getColor(context,
					R.color.new_blue));

			// The caller finds the fields and buttons through the returned dialog, so the ids used
			// here must stay in this layout.
			comfirmDialog.setContentView(view);
		}
		return comfirmDialog;
	}

	/**
	 * 股票期权登录对话框
	 */
	private void showStockOptionReloginDialog(int commandId) {
		// Reset on every open so the helpers that read isLoginSent start from a fresh state for
		// this dialog.
		loginSent = false;
		Dialog dialog = createStockOptionDialog(getContext());
		EditText accountEditText = (EditText) dialog.findViewById(R.id.tranction_account_et);
		new InputEntry(accountEditText, 7);
		
		EditText pwdEditText = (EditText) dialog.findViewById(R.id.tranction_password_et);
		new InputEntry(pwdEditText, 7);
		
		Button buttonOK = (Button) dialog.findViewById(R.id.ok_btn);
		Button buttonCancel = (Button) dialog.findViewById(R.id.cancel_btn);

		// This dialog stores its saved account under its own preference keys, separate from the
		// credit login dialog's account.
		String rzrqReloginAccount = PreferenceStore.getString(getContext(), "_sp_save_stock_option_relogin_account", "stock_option_relogin_account");
		if(rzrqReloginAccount != null && !"".equals(rzrqReloginAccount)){
			post(new FillAccountRunnable(this, accountEditText, rzrqReloginAccount, pwdEditText));
		}

		// OK and Cancel get explicit listeners because this dialog has its own buttons instead of
		// AlertDialog's.
		buttonOK.setOnClickListener(new AccountLoginClickListener(this, accountEditText, pwdEditText, dialog));
		buttonCancel.setOnClickListener(new DialogCloseClickListener(this, dialog));
		dialog.setOnDismissListener(new PopupDismissListener(this));
		dialog.show();

		bindKeyboard(dialog, new EditText[] { accountEditText, pwdEditText }, new int[] { 7, 7 }); // 为账号和密码输入框绑定键值
	}


	/**
	 * 直接发送登录请求 ctrlcount=2 ctrlid_0=34305 ctrlvalue_0=账号+"88"
	 * ctrlid_1=34306 ctrlvalue_1=用户名
	 */
	private void sendRzrqLoginRequest() {
		// Nothing is sent unless both the fund id and the user name are non-empty. For fund id
		// "1234" and user "abc" the parameter is "ctrlcount=2", "ctrlid_0=34305",
		// "ctrlvalue_0=123488", "ctrlid_1=34306", "ctrlvalue_1=abc", one per line, and accountCode
		// becomes "123488".
		LoginManager manager = LoginManager.getInstance(getContext());
		StringBuffer param = new StringBuffer();
		String fundid = manager.getAccountId();
		String username = manager.getAccountName();

		if (fundid != null && !"".equals(fundid) && username != null
				&& !"".equals(username)) {
			param.append("ctrlcount=2\n");
			StringBuffer temp = new StringBuffer(fundid);
			temp.append("88");
			accountCode = temp.toString();
			param.append("ctrlid_0=34305\nctrlvalue_0=")
					.append(temp.toString());
			param.append("\nctrlid_1=34306\nctrlvalue_1=").append(username);
			RequestDispatcher.sendRequestDefault(3600, 22000, getInstanceId(),
					param.toString());
		}
	}

	// 二进制倒数第15位为1时发送查询，否则提示签署协议
	public void verifyYzzzAgreement(String commandId) {
		// A null or empty id does nothing. Otherwise the character fifteen from the right of the
		// binary string is bit 14: "16384" has 15 binary digits with a leading 1 and sends the
		// query, while "16383" has only 14 digits and shows the sign dialog.
		if (commandId != null && !"".equals(commandId)) {
			String bina = Integer.toBinaryString(Integer.parseInt(commandId));
			char[] cns = bina.toCharArray();
			if (cns.length > 14 && cns[cns.length - 15] == '1') {
				post(new SendQueryRunnable(this));
			} else {
				post(new SignAgreementDialogRunnable(this));
			}
		}
	}

	/**
	 * 
	 * 融资融券登录时是否记住账号
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Mirrors the checkbox of the credit login dialog; receive reads it when reply 3044
		// arrives.
		if (isChecked) {
			isSaveAccount = true;
		} else {
			isSaveAccount = false;
		}
	}
	
	/**
	 * UI对象，动画等； 加载数据； 按钮点击事件等
	 */
	@Override
	public void onForeground() {
		// The title refresh button is built on the first foreground, or after onRemove detached
		// it, and only shown again otherwise.
		if(titleSearchLayout == null){
			initTitleSearch();
		}else{
			titleSearchLayout.setVisibility(View.VISIBLE);
		}
		// The icon is reset on each foreground so it matches the current theme.
		titleSearchImage.setImageResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.hk_refresh_img));
		this.foreground = true;
		refreshThemeColors();
		updateAccountInfo();
		configureMoreAccountClicks();
		// Today's profit starts as "--" on every foreground until new data replaces it.
		setProfitText(drykValueText, "--");
	
		// The refresh is requested before the holdings, risk and account requests below.
		requestRefresh();

		UserInfo userInfo = RequestDispatcher.getUserInfo();
		// Holdings (2605) are requested when the app is active and the selected stock has both
		// code and name, or when the current stock is a StockPageInfo.
		if((HexinApplication.getInstance().isActive()
				&& SelectedStockHolder.getCurrent() !=null
				&& SelectedStockHolder.getCurrent().getFields() != null
				&& (
						!TextUtils.isEmpty((CharSequence) SelectedStockHolder.getCurrent().getFields().get("stockcode"))
						&& !TextUtils.isEmpty((CharSequence) SelectedStockHolder.getCurrent().getFields().get("stockname"))
				   ))
			|| (userInfo != null
					&& userInfo.getCurrentStock()!=null
					&& userInfo.getCurrentStock() instanceof StockPageInfo)
				){
			// The holdings packet points at page 2605 through buildMenuRequest, the same request
			// the holdings button sends.
			RequestDispatcher.submitTask(buildMenuRequest(2605));//持仓
		}

		// The risk level is checked at most once per login: only while the setting is 10000 and
		// UserInfo says it has not been checked.
		int riskAiInt = RequestDispatcher.getSettings().getInt("weituo_login_judge_risk_level", 0);
		if(riskAiInt == 10000 && userInfo != null && !userInfo.isRiskChecked()){
			riskLevelRequest = new RiskLevelRequest();
			riskLevelRequest.request();
		}
		
		int intCache = RequestDispatcher.getSettings().getInt("weituo_login_username", 0);
		ParamParser infoBuilder = new ParamParser(AppContext.getInstance().getContext());
		String qs = infoBuilder.getProperty("qs");
		// Runs only when the broker name shown equals the "qs" property, that is when
		// updateAccountInfo did not leave another name in the view.
		if( intCache == 10000 && qsNameText != null && qsNameText.getText().toString().equals(qs)){
			accountRequest.request();
		}
	}

	/**
	 * The whole header stops being clickable and only the more-account background opens the
	 * account page, through the more_account_bg case in onClick. Both click zones are hidden.
	 */
	private void configureMoreAccountClicks() {
		accountLayout.setOnClickListener(null);
		this.moreAccountBg.setOnClickListener(WeituoFirstPage.this);
		imgClickZone.setVisibility(View.GONE);
		moreAccountClickZone.setVisibility(View.GONE);
		moreAccountClickZone.setOnClickListener(WeituoFirstPage.this);
	}
	
	
	/**
	 * 组装菜单项请求
	 * 
	 * @param pageId
	 * @return
	 */
	private RequestBase buildMenuRequest(int pageId) {

		// Each shortcut button and the holdings request on foreground use this shape: a packet
		// whose page id is the target, plus a type-21 runtime parameter holding a StockPageInfo
		// with empty code and name.
		RequestBase packet = new RequestPacket(1, 4035, pageId);
		String stockcode = "";
		String stockName = "";		
		StockPageInfo stock = new StockPageInfo(stockcode, stockName);
		RuntimeParam runtimeParam = new RuntimeParam(21, stock);
		packet.setParam(runtimeParam);

		return packet;
	}

	/**
	 * A null table does nothing, and a missing key leaves that view as it was. Capital and market
	 * value pass through getShouldShowNumberValue, and the profit goes through setProfitText for
	 * sign and colour.
	 */
	private void setTextViewData(Hashtable<Integer, String> result) {
		if (result != null) {
			String value = result.get(IDS[0]);
			if (value != null) {
				capitalValueText.setText(getShouldShowNumberValue(value));
			}
			value = result.get(IDS[1]);
			if (value != null) {
				setProfitText(yingkuiValueText, value);
			}
			value = result.get(IDS[3]);
			if (value != null) {
				shizhiValueText.setText(getShouldShowNumberValue(value)); 
			}
			TradeDateCache dateCache = TradeDateCache.getInstance();
			// On a trade day in session index 2 today's profit is reset to its default, and key
			// 1000000 of the table is ignored.
			if (dateCache.isTradeDay() && dateCache.getSessionIndex() == 2) {
				notifySetDefaultJRYKData();
			} else {
				value = result.get(1000000);
				if (value != null) {
					notifySetJRYKData(value);
				}
			}
		}
	}

	/***
	 * 空值或非数值时显示"--"
	 */
	public static String getShouldShowNumberValue(String xxValueText) {
		// Null, empty or non-numeric text gives "--"; numeric text is returned unchanged, so
		// "1024.50" stays "1024.50" and "abc" becomes "--".
		if(TextUtils.isEmpty(xxValueText) || !ColorUtil.isNumber(xxValueText)){
			return "--";
		}
		
		return xxValueText;
	}
	
	
	/**
	 * Used when the logged-in account changes and through clearCapital, so no figures of another
	 * account stay on screen.
	 */
	private void clearDisplayedData(){
		capitalValueText.setText("--");
		setProfitText(yingkuiValueText, "--");
		shizhiValueText.setText("--");
		setProfitText(drykValueText, "--");
	}
	
	/**
	 * A null view is ignored. Null, empty or non-numeric text shows "--" in the dark colour; zero
	 * keeps its text in dark; positive values turn red and gain a "+" unless they already have
	 * one; negative values turn new_blue. So "12.30" shows "+12.30" in red and "-5" shows "-5" in
	 * new_blue.
	 */
	private void setProfitText(TextView text, String content) {
		if(text != null){
			if(content == null || "".equals(content) || !ColorUtil.isNumber(content)){
				text.setText("--");
				text.setTextColor(ResourceUtil.getColor(getContext(), R.color.text_dark_color));
			}else{
				Double value = Double.parseDouble(content);
				if (value.doubleValue() == 0d) {
					text.setTextColor(ResourceUtil.getColor(getContext(), R.color.text_dark_color));
				}else if(value > 0){
					text.setTextColor(ResourceUtil.getColor(getContext(), R.color.new_red));
					if(!content.startsWith("+")){
						content = "+" + content;
					}
				}else{
					text.setTextColor(ResourceUtil.getColor(getContext(), R.color.new_blue));
				}
				text.setText(content);
			}
		}
	}

	@Override
	public void onBackground() {
		// Clearing the flag first makes requestHangqing ignore calls that arrive after this point.
		this.foreground = false;
		if (keyboardManager != null) {
			keyboardManager.onBackPressed();
		}
		// Pending pop-up notices are dropped so no login prompt opens while the page is hidden.
		handler.removeMessages(SHOW_POP_UP_NOTICE);
		hideTitleSearch();
		/**
		 * 取消注册
		 */
		if (handHangqingRequest != null) {
			// The handler is set to null so the next requestHangqing in the foreground creates and
			// registers a new one.
			RequestRegistry.unregister(handHangqingRequest);
			handHangqingRequest = null;
		}

		RequestDispatcher.setProtocol(2250);
	}

	@Override
	public void onRemove() {
		/**
		 * 取消注册
		 */
		RequestRegistry.unregister(this);
		if(riskLevelRequest != null){
			riskLevelRequest.cancel();
		}

		/**
		 * 模块资源销毁
		 */
		if (handHangqingRequest != null) {
			RequestRegistry.unregister(handHangqingRequest);
		}
		
		if( keyboardManager != null){
			keyboardManager.release();
		}

		// The title button is detached and the fields are set to null only when it still has a
		// parent, so the next onForeground builds a new one.
		if (titleSearchLayout != null) {
			ViewGroup vg = (ViewGroup) titleSearchLayout.getParent();
			if (vg != null) {
				vg.removeView(titleSearchLayout);
				titleSearchLayout = null;
				titleSearchImage = null;
			}
		}

	}

	@Override
	public void onActivity() {

	}

	@Override
	public void lock() {
	}

	@Override
	public void unlock() {
	}

	/**
	 * Always returns 0 and ignores its argument.
	 */
	public int OnNotifyProcess(String paramString) {
		return 0;
	}

	/**
	 * 解析融资融券跳转列表执行不同的操作
	 * 
	 * @param runtimeParam0
	 */
	@Override
	public void parseRuntimeParam(RuntimeParam runtimeParam0) {
		// Type 49 carries a OptionContractInfo and starts the credit or stock option login. Type 34
		// carries the Integer page id to jump to.
		UserInfo userInfo = RequestDispatcher.getUserInfo();
		if ((runtimeParam0 != null)
				&& (runtimeParam0.getValueType() == 49)) {
			OptionContractInfo stock = (OptionContractInfo) runtimeParam0.getValue();
			// The parameter is kept only when it carries a non-null value; getRuntimeParam hands
			// it to the helpers. The login steps below run either way.
			if (stock != null) {
				runtimeParam = runtimeParam0;
			}
			// An already logged-in credit account opens page 3601 directly. Otherwise the login
			// runs by mzLoginMode: a direct request at 10000, else the stock option dialog for
			// command 3075.
			if (userInfo != null && userInfo.isRzrqAccount()) {
				RequestDispatcher
						.submitTask(new RequestPacket(0, 3601));
			} else {
				if(mzLoginMode == 10000){
					sendRzrqLoginRequest();
				}else{
					showStockOptionReloginDialog(3075);
				}
			}

		} else if ((runtimeParam0 != null)
				&& (runtimeParam0.getValueType() == 34)) {
			UserInfo userInfo2 = RequestDispatcher
					.getUserInfo();
			// The first type-34 parameter after start only sets initDone and jumps nowhere; later
			// ones are handled.
			if (!userInfo2.isInitDone()) {
				userInfo2.setInitDone(true);
			} else {
				int jumpPageId = (Integer) runtimeParam0.getValue();// 跳转页面ID
				// Only jump page 4 is handled. It follows the same steps as menu item 2647: login
				// if needed, page 2647 for a special account, else skip or prompt for the credit
				// login.
				if (jumpPageId == 4) {

					if (!userInfo.isLoggedIn()) {
						requestLogin();
					} else if (userInfo.isSpecialAccount()) {
						RequestPacket packet = new RequestPacket(0, 2647);
						RequestDispatcher.submitTask(packet);
					} else {
					 	// 判断是否可以跳过融资融券登陆
						if (isSkipRzrqLogin()) {
							// The skip request carries one control, id 2916 with value 1, under
							// reqctrl 2020.
							StringBuffer param = new StringBuffer();
							param.append("reqctrl=2020\n");
							param.append("ctrlcount=1\n");
							param.append("ctrlid_0=2916\n");
							param.append("ctrlvalue_0=1");

							RequestDispatcher
									.sendRequestDefault(
											2602,
											1989, getInstanceId(),
											param.toString());

						} else {
							// Otherwise the handler shows the credit login prompt with command id
							// 3051.
							Message msg = new Message();
							msg.obj = 3051;
							msg.what = SHOW_POP_UP_NOTICE;
							handler.sendMessage(msg);
						}
					}
				}
			}
		}

	}

	// ***************** 默认无实现或者返回 ****************** //
	@Override
	public PageViewState getTitleStruct() {
		// The home page has no back button in its title bar.
		PageViewState pageViewState = new PageViewState();
		pageViewState.setBackVisible(false);
		return pageViewState;
	}

	@Override
	public boolean getBottomVisiable() {
		return true;
	}

	@Override
	public boolean onMenuItemSelected(MenuItem menuItem) {
		return false;
	}

	@Override
	public void onComponentContainerForeground() {

	}

	@Override
	public void onComponentContainerBackground() {

	}

	@Override
	public void onComponentContainerRemove() {

	}

	@Override
	public void updateStockListView(ArrayList<StockRow> datalist) {

	}

	@Override
	public boolean isNeedUpdateStockListView() {
		return false;
	}

	@Override
	public void updateCaptialView(Hashtable<Integer, String> result) {
		// The table is handed to a posted runnable so the text views are changed on the UI thread.
		post(new ShowTableRunnable(this, result));
	}
	
	
	
	/**
	 * 请求行情
	 * @param account
	 */
	@Override
	public void requestHangqing(String account) {
		// Calls are ignored in the background or when the account is null or empty. The single
		// handler is reused, and its account is overwritten before each request.
		if (foreground && account != null && !"".equals(account)) {
			if (handHangqingRequest == null) {
				handHangqingRequest = new AccountRequestHandler(this);
			}
			handHangqingRequest.account = account;
			handHangqingRequest.request();
		}
	}
	
	/**
	 * A last time of zero or less, meaning never refreshed, always allows a request. Otherwise
	 * more than 3000 ms must have passed: with last 10000, 13000 is refused and 13001 is allowed.
	 */
	public boolean isCanRequest(long currentTime, long lastTime){
		if (lastTime <=0) {
			return true;
		} else {
			return (currentTime-lastTime)>3*1000;
		}
	}
	
	@Override
	public void onClick(View v) {
		if (v instanceof ListMenuItem) {// 点击菜单项
			int pageId = -1;
			// Several branches reuse this 2602 packet and only change its page id and parameter.
			// Others replace it or send a request without any packet.
			RequestPacket packet = new RequestPacket(0, 2602);
			
			ListMenuItem item = (ListMenuItem) v;
			pageId = item.getItemModel().pageId;
			/**
			 * 易智赚节点标志位控制
			 */
			int yzzzSign = RequestDispatcher.getSettings().getInt("is_yzzz_sign_agreement", 0);
			// These ids all open page 2642, and the clicked id goes along as a type-5 runtime
			// parameter.
			if (pageId == 2642 || pageId == 2643 ||pageId == 2644 ||pageId == 2645 || pageId == 2668 || pageId == 10000) {
				
				RuntimeParam param = new RuntimeParam(5, pageId);
				packet.setPageId(2642);
				packet.setParam(param);
				RequestDispatcher.submitTask(packet);

			} else if (pageId == 2647) {
				UserInfo userInfo = AppContext.getInstance().getUserInfo();
				if (!userInfo.isLoggedIn()) {
					requestLogin();
				} else if (userInfo.isSpecialAccount()) {
					packet = new RequestPacket(0, 2647);
					RequestDispatcher.submitTask(packet);
				} else {
						// 判断是否可以跳过融资融券登陆
						if (isSkipRzrqLogin()) {
							StringBuffer param = new StringBuffer();
							param.append("reqctrl=2020\n");
							param.append("ctrlcount=1\n");
							param.append("ctrlid_0=2916\n");
							param.append("ctrlvalue_0=1");

							RequestDispatcher
									.sendRequestDefault(
											2602,
											1989, getInstanceId(),
											param.toString());

						} else {
							Message msg = new Message();
							msg.obj = 3051;
							msg.what = SHOW_POP_UP_NOTICE;
							handler.sendMessage(msg);
						}
				}
			} else if (pageId == 3010) {
				// With the permission check on, the fund company query is sent only if its own
				// setting is 10000, and page 3010 opens either way. With it off, only the 2983
				// request is sent and no page is opened here.
				if (RequestDispatcher.getSettings().getInt("is_jhlc_competence_judge", 0) == 10000) {//交易权限判断
					if (RequestDispatcher.getSettings().getInt("need_to_querry_fund_company", 0) == 10000){
						RequestDispatcher.sendRequestDefault(2604,
								fundFunctionId, getInstanceId(), "");
					}
					packet = new RequestPacket(0, pageId);
					RequestDispatcher.submitTask(packet);
				} else {
					RequestDispatcher
							.sendRequestDefault(
									2983,
									20236, getInstanceId(), "");
				}
			} else if (pageId == 3058 || pageId == 3056) {
				// Ids 3058 and 3056 open page 3063 with the clicked id as a type-5 parameter.
				RuntimeParam param = new RuntimeParam(5, pageId);
				packet.setPageId(3063);
				packet.setParam(param);
				RequestDispatcher.submitTask(packet);
			} else if (pageId == 2987) {
				sendHbjjRequest(pageId);
			} else if (pageId == 3457) {
				// The fund information query is optional, but page 3457 is always submitted.
				if (RequestDispatcher.getSettings().getInt("jjphyw_cxjjxx", 0) == 10000) {
					RequestDispatcher.sendRequestDefault(
							2604,
							21793, getInstanceId(), "");
				}
				packet.setPageId(pageId);
				RequestDispatcher.submitTask(packet);
			} else if (pageId == 3075) {
				UserInfo userInfo = AppContext.getInstance().getUserInfo();
				if (!userInfo.isLoggedIn()) {
					requestLogin();
				} else {
					if (userInfo.isRzrqAccount()) {// 登录了信用账户
						RequestDispatcher.submitTask(new RequestPacket(0,
								3601));
					} else {// 没有登录信用账户
						if (mzLoginMode == 10000) {
							sendRzrqLoginRequest();
						} else {
							Message msg = Message.obtain();
							msg.obj = 3075;
							msg.what = SHOW_STOCK_OPTION_RELOGIN_DIALOG;
							handler.sendMessage(msg);
						}
					}
				}
			} else if (pageId == 3641) {
				sendFunctionRequest("otc_for_kcbp", 3641, 22283);
			} else if (yzzzSign == 10000 && pageId == 2621) {
				RequestDispatcher.sendRequestDefault(2621, 22421, getInstanceId(), "");
			} else if (pageId == 3052) {
				// Items mapped to a shared page pass their own id as a type-5 parameter so that
				// page knows which entry was chosen; the same holds for 3005, 3900, 3812 and 3813
				// below.
				packet.setParam(new RuntimeParam(5, pageId));
				packet.setPageId(3040);
				RequestDispatcher.submitTask(packet);
			} else if (pageId == 3200 || pageId == 3068) {
				// Items 3200 and 3068 only send this request and submit no packet from here.
				RequestDispatcher.sendRequestDefault(2604,
						stockFunctionId, getInstanceId(), "");
			} else if (pageId == 3006 || pageId == 3008 || pageId == 3074) {
				packet.setParam(new RuntimeParam(5, pageId));
				packet.setPageId(3005);
				RequestDispatcher.submitTask(packet);
			} else if (pageId == 3900 || pageId == 3903 || pageId == 3904 || pageId == 3905
					|| pageId == 3906 || pageId == 3907) {
				packet.setParam(new RuntimeParam(5, pageId));
				packet.setPageId(3900);
				RequestDispatcher.submitTask(packet);
			} else if (pageId == 3812) {
				packet.setParam(new RuntimeParam(5, pageId));
				packet.setPageId(3812);
				RequestDispatcher.submitTask(packet);
			} else if (pageId == 3813) {
				packet.setParam(new RuntimeParam(5, pageId));
				packet.setPageId(3813);
				RequestDispatcher.submitTask(packet);
			} else if (pageId == 400) {
				showMsgDialog("暂未开放此功能，敬请期待");
			}
			else{
					// Any id not listed above opens the page with that id directly.
					packet = new RequestPacket(0, pageId);
					RequestDispatcher.submitTask(packet);
			}

		} else if (v == titleSearchLayout) {
			// A running spin is stopped first. It restarts only with a network connection, and a
			// click refused by the 3-second limit stops it again.
			titleSearchImage.clearAnimation();
			if(NetworkUtil.isConnected()){
				titleSearchImage.startAnimation(refreshAnimation);
			}

			if (isCanRequest(System.currentTimeMillis(), lastRefreshTime)) {
				requestRefresh();
				// The time is stamped after the request, so the next allowed click or pull is more
				// than 3000 ms after this one.
				lastRefreshTime = System.currentTimeMillis();
	        }else if(titleSearchImage != null){
	        	titleSearchImage.clearAnimation();
	        }
		} else if (v == exitBtn) {
			showExitDialog();
		} else {
			RequestBase packet = null;
			// The header and summary views are matched by id. The more-account and tips cases act
			// at once, and the shortcut buttons only build the packet submitted at the end.
			switch (v.getId()) {
			case R.id.more_account_bg: {
					packet = new RequestPacket(0, 2012);
					RuntimeParam runtimeParam = new RuntimeParam(0, -1);
					packet.setParam(runtimeParam);
					RequestDispatcher.submitTask(packet);
				break;
			}
			case R.id.yingkui_tips:{
				showNoticeDialog(getResources().getString(R.string.notice)
						, getResources().getString(R.string.weituo_firstpage_yingkui_tips));
				break;
			}
			case R.id.menu_buy:
			{
				packet = buildMenuRequest(2682);
				break;
			}
			case R.id.menu_sale:
			{
				packet = buildMenuRequest(2604);
				break;
			}
			case R.id.menu_withdrawal:
			{
				packet = buildMenuRequest(2683);
				break;
			}
			case R.id.menu_holdings:
			{
				packet = buildMenuRequest(2605);
				break;
			}
			case R.id.menu_search:
			{
				packet = buildMenuRequest(2698);
				break;
			}
			default:
				break;
			}
			if (packet != null) {
				RequestDispatcher.submitTask(packet);
			}
		}
	}

	/*
	 * 显示单按钮提示对话框
	 */
	private void showNoticeDialog(String title, String message) {
		// Null from the factory is checked both when the listener is set and when the dialog is
		// shown. Any exception from show is printed and does not propagate.
		Dialog dialog = DialogFactory.createDialog(getContext(), title,
				message, getResources().getString(R.string.button_ok));
		if(dialog!=null){
			dialog.findViewById(R.id.ok_btn).setOnClickListener(new WeituoNoticeDismissClickListener(this, dialog));
		}
		try
		{
			if(dialog!=null){
				dialog.show();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	private void initTitleSearch() {
		// The layout and image are created here but only become visible once addTitleSearchView
		// finds a place for them in the title bar.
		titleSearchLayout = new RelativeLayout(getContext());
		titleSearchImage = new ImageView(getContext());
		titleSearchLayout.setBackgroundResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.title_bar_search));
		titleSearchLayout.setOnClickListener(this);
		addTitleSearchView();
	}

	private void addTitleSearchView() {
		// Before the page has a parent, the placement is retried by posting a ClearStateRunnable
		// 200 ms later. When the grandparent is not a RelativeLayout nothing is added and no retry
		// is posted.
		ViewGroup viewGroup = (ViewGroup) getParent();
		if( viewGroup == null ){
			postDelayed(new ClearStateRunnable(this), 200);
		}else {
			viewGroup = (ViewGroup) viewGroup.getParent();
			if (viewGroup != null && viewGroup instanceof RelativeLayout) {
				RelativeLayout layout = (RelativeLayout) viewGroup;
				// The button is a square of titlebar_height pinned to the right edge, and the
				// image inside it is centred vertically.
				RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(
					getResources().getDimensionPixelSize(R.dimen.titlebar_height),
					getResources().getDimensionPixelSize(R.dimen.titlebar_height));
				llp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				titleSearchLayout.setGravity(Gravity.CENTER);
				layout.addView(titleSearchLayout, llp);
			    // refresh image
				int imgWidth = getResources().getDimensionPixelSize(R.dimen.stock_add_warning_condition_edit_height);
				int imgHeight = getResources().getDimensionPixelSize(R.dimen.titlebar_height);
				RelativeLayout.LayoutParams flp = new RelativeLayout.LayoutParams(imgWidth, imgHeight);
				flp.addRule(RelativeLayout.CENTER_VERTICAL);
				titleSearchLayout.addView(titleSearchImage, flp);
			}		
		}
	}
	
	private void hideTitleSearch() {
		if( titleSearchLayout != null ){
			titleSearchLayout.setVisibility(View.GONE);
		}
	}
	
	private void requestRefresh() {
		// dataModel is set in onFinishInflate, so this must not run before inflation finishes.
		dataModel.refresh();
	}
	
	@Override
	public void onPageFinishInflate() {
		
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
			// A pull inside the 3-second window sends nothing, and the completion is still
			// scheduled.
			if (isCanRequest(System.currentTimeMillis(), lastRefreshTime)) {
				requestRefresh();
				lastRefreshTime = System.currentTimeMillis();
			}
			onRefreshComplete();
			
		}
		
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		
	}

	public void onRefreshComplete() {
		// Completion is always posted 3000 ms later, whether or not a request was sent, so the
		// pull indicator stays up for that long.
		postDelayed(new RefreshCompleteRunnable(this), 3000);
	}

	private void postQuoteUpdate(final CtrlDataReply snapshot) {
		// A null reply is ignored; otherwise the text update is posted to the UI thread.
		if (snapshot != null) {
			post(new ResponseTextRunnable(this, snapshot));
		}
	}

	/**
	 * The result is five key heights minus the space below the view: with key_height 100, screen
	 * height 1920, rect.bottom 1000 and location[1] 600 it is 500 - (1920 - 1000 - 600) = 180.
	 */
	private int getViewKeyboardOffset(final View view) {
		Rect rect = new Rect();
		view.getGlobalVisibleRect(rect);

		int[] location = new int[2];
		view.getLocationOnScreen(location);

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		int screenHeight = metrics.heightPixels;
		int offset = getResources().getDimensionPixelSize(R.dimen.key_height) * 5
				- (screenHeight - rect.bottom - location[1]);
		return offset;
	}

	/**
	 * Each call replaces dialogKeyboardManager with a new manager and registers that manager with
	 * RequestDispatcher. The types array must be at least as long as editTexts.
	 */
	private void bindKeyboard(Dialog dialog, EditText[] editTexts, int[] types) {
		dialogKeyboardManager = null;
		dialogKeyboardManager = new InputFieldManager(getContext());

		// The page's WindowOffsetListener is attached to the dialog, and the manager is handed to
		// RequestDispatcher through setPageChange.
		dialogKeyboardManager.setKeyboardListener((HkScrollCallback) null);
		dialogKeyboardManager.setKeyboardListener(new WindowOffsetListener(this, dialog));
		RequestDispatcher.setPageChange(dialogKeyboardManager);

		for (int i = 0; i < editTexts.length; i++) {
			// l1 is the field's focus listener before the entry is built and added, and l2 the one
			// after. Both go to ChainedFocusChangeListener, which becomes the field's listener.
			View.OnFocusChangeListener l1 = editTexts[i].getOnFocusChangeListener();
			InputEntry entry = new InputEntry(editTexts[i], types[i]);
			dialogKeyboardManager.addEntry(entry);

			// Hook onFocusChangeListeners
			View.OnFocusChangeListener l2 = editTexts[i].getOnFocusChangeListener();
			editTexts[i].setOnFocusChangeListener(new ChainedFocusChangeListener(this, l2, l1));
		}
	}

	// ---- state used by the page's helper classes ----

	/** Whether the stock option login dialog sent its login. */
	private boolean loginSent = false;

	/** How far a login dialog was moved up to keep its fields above the keyboard. */
	private int dialogOffset = 0;

	/**
	 * These static methods take the page as an argument and only read or write one field or
	 * forward one call; they add no logic of their own.
	 */
	public static String getResultFirst(WeituoFirstPage page) {
		return page.resultFirst;
	}

	public static String getResultSecond(WeituoFirstPage page) {
		return page.resultSecond;
	}

	/**
	 * Returns the same field as getResultFirst.
	 */
	public static String getDialogTitle(WeituoFirstPage page) {
		return page.resultFirst;
	}

	public static String getAccountCode(WeituoFirstPage page) {
		return page.accountCode;
	}

	/**
	 * Overwrites the same field that sendRzrqLoginRequest sets.
	 */
	public static void setLoginAccount(WeituoFirstPage page, String account) {
		page.accountCode = account;
	}

	public static boolean isLoginSent(WeituoFirstPage page) {
		return page.loginSent;
	}

	public static void setLoginSent(WeituoFirstPage page, boolean sent) {
		page.loginSent = sent;
	}

	/**
	 * The only place that sets the field receive saves for reply 3044 when the save box is
	 * checked.
	 */
	public static void setReloginAccount(WeituoFirstPage page, String account) {
		page.rzrqReloginAccount = account;
	}

	public static RuntimeParam getRuntimeParam(WeituoFirstPage page) {
		return page.runtimeParam;
	}

	/** The page's keyboard manager. */
	public static InputFieldManager getRefreshTarget(WeituoFirstPage page) {
		return page.keyboardManager;
	}

	/** The keyboard manager of the open login dialog. */
	public static InputFieldManager getDialogRefreshTarget(WeituoFirstPage page) {
		return page.dialogKeyboardManager;
	}

	public static CheckBox getSaveAccountCheckBox(WeituoFirstPage page) {
		return page.dialogSaveAccountCb;
	}

	/** The account row of the credit login dialog. */
	public static View getFirstToggleView(WeituoFirstPage page) {
		return page.dialogAccountLayout;
	}

	/** The save-account box of the credit login dialog (shown with the account row). */
	public static View getSecondToggleView(WeituoFirstPage page) {
		// Returns the same checkbox as getSaveAccountCheckBox.
		return page.dialogSaveAccountCb;
	}

	/** Shows the credit account login dialog for the command. */
	public static void onStatusMessage(WeituoFirstPage page, int commandId) {
		page.showRzrqReloginDialog(commandId);
	}

	/** Shows the stock option login dialog for the command. */
	public static void onLoginMessage(WeituoFirstPage page, int commandId) {
		page.showStockOptionReloginDialog(commandId);
	}

	public static TextView getDrykValueText(WeituoFirstPage page) {
		return page.drykValueText;
	}

	/** Shows a profit figure in a text view, coloured by its sign. */
	public static void setRzrqReloginAccount(WeituoFirstPage page, TextView text, String content) {
		page.setProfitText(text, content);
	}

	/** The broker name at the top of the page. */
	public static View getTitleBar(WeituoFirstPage page) {
		// Returns the same view as getTitleTextView.
		return page.qsNameText;
	}

	public static TextView getTitleTextView(WeituoFirstPage page) {
		return page.qsNameText;
	}

	public static void handleCtrlData(WeituoFirstPage page, CtrlDataReply reply) {
		page.postQuoteUpdate(reply);
	}

	/** The refresh icon of the title bar (it spins while data loads). */
	public static ImageView getAnimatedView(WeituoFirstPage page) {
		return page.titleSearchImage;
	}

	public static void showTable(WeituoFirstPage page, Hashtable<Integer, String> values) {
		page.setTextViewData(values);
	}

	public static PullToRefreshScrollView getPullRefreshView(WeituoFirstPage page) {
		return page.pullToRefreshScroll;
	}

	/** Places the title refresh button (again). */
	public static void clearState(WeituoFirstPage page) {
		// Calls addTitleSearchView, which places the button or schedules another attempt 200 ms
		// later.
		page.addTitleSearchView();
	}

	public static void loadData(WeituoFirstPage page) {
		// Requests a model refresh directly, without the 3-second limit that clicks and pulls go
		// through.
		page.requestRefresh();
	}

	public static int getDialogOffset(WeituoFirstPage page) {
		return page.dialogOffset;
	}

	public static void setDialogOffset(WeituoFirstPage page, int offset) {
		page.dialogOffset = offset;
	}

	public static int computeDialogOffset(WeituoFirstPage page, View view) {
		// Gives helpers the result of getViewKeyboardOffset for the view they pass.
		return page.getViewKeyboardOffset(view);
	}

	/** Today's profit of the capital (capital value 1000000) or "--" until it is known. */
	public static void showTodayProfit(WeituoFirstPage page, String value) {
		page.setProfitText(page.drykValueText, value);
	}

	/** The capital fields show "--" until the capital arrives. */
	public static void clearCapital(WeituoFirstPage page) {
		page.clearDisplayedData();
	}
}
