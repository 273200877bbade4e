/*
 * Runs an order-entry screen with a decimal annual-yield field and an integer borrow-amount field,
 * and sends them as one control-value string through RequestDispatcher. The fields are filled by
 * typing, by step buttons sized by market id, by preset fractions through applyAmountPresetFor, or
 * by a price set through notifySelectPrice. Helper classes get the page and use the public static
 * accessors at the end to feed in quote data (fee rate, term days, dates, the availableAmount
 * divisor). The yield, fee and interest labels are computed from that data. onFinishInflate must
 * run first to find views and build the requesters; onForeground then builds the keyboard, colors
 * the views, sends queries and may schedule the guide popup. Market id "19" gets 100000-unit
 * amounts, coarser steps and a 360-day year; "35" gets 1000-unit steps; any other id gets
 * zero-sized steps.
 */
package com.evtanix.android.weituo.component.gznhg;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.component.StockWDMMView;
import com.evtanix.android.view.CalenderView;
import com.evtanix.optimize.ColorUtil;
import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.HkScrollCallback;
import com.evtanix.optimize.InputEntry;
import com.evtanix.optimize.InputFieldManager;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.PageComponent;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.PreferenceStore;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.StockInfo;
import com.evtanix.optimize.TitleBarFactory;
import com.evtanix.optimize.StockInfoHolder;
import com.evtanix.optimize.GuoZhaiPageHandler;
import com.evtanix.optimize.DialogDismissFocusListener;
import com.evtanix.optimize.GuoZhaiErrorDismissListener;
import com.evtanix.optimize.ConfirmRequestClickListener;
import com.evtanix.optimize.GuoZhaiConfirmCancelClickListener;
import com.evtanix.optimize.PageActionClickListener;
import com.evtanix.optimize.SearchClickListener;
import com.evtanix.optimize.InputTextWatcher;
import com.evtanix.optimize.SecondInputTextWatcher;
import com.evtanix.optimize.ScrollKeyListener;
import com.evtanix.optimize.PageViewListener;
import com.evtanix.optimize.PageDataUpdateTask;
import com.evtanix.optimize.CalendarDismissListener;
import com.evtanix.optimize.PageQueryClickListener;
import com.evtanix.optimize.PageSubmitClickListener;
import com.evtanix.optimize.BalanceQueryReceiver;
import com.evtanix.optimize.ContractListReceiver;
import com.evtanix.optimize.RateQuoteRequester;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A layout-inflated page: the views it looks up by id in onFinishInflate must exist in the
 * inflated layout, or the casts and listener calls there fail.
 */
public class GuoZhaiJiaoYiPage extends RelativeLayout implements View.OnClickListener, PageComponent, ComponentLifecycle, ComponentContainer, DataReceiver {

	/**
	 * Decimal input, registered as the first InputFieldManager entry with type 1; stepped by
	 * adjustAnnualYield and passed as-is to the request.
	 */
	private EditText annualYieldEdit;

	/**
	 * Whole-number input, registered as the second entry with type 4; submitBorrowOrder parses it
	 * as a BigInteger, so it holds money text, not a count.
	 */
	private EditText borrowMoneyEdit;

	/**
	 * Built lazily by initKeyboard and set to null in onRemove; showCalendar and submitBorrowOrder
	 * call hideKeyboard on it, so they need onForeground to have run.
	 */
	private InputFieldManager keyboard;

	private View annualYieldSubButton;

	private View annualYieldAddButton;

	private View borrowMoneySubButton;

	private View borrowMoneyAddButton;

	private StockInfo stockInfo;

	private Button jiechuButton;

	private Button chedanButton;

	private Button chaxunButton;

	/**
	 * Filled from RequestRegistry in onFinishInflate; stays 0 if that lookup throws, and is passed
	 * with every four-argument request.
	 */
	private int instanceId = 0;

	/**
	 * Static, so it is shared by every instance: once any page has shown the guide,
	 * showGuideIfNeeded schedules nothing more while the class stays loaded, whatever the stored
	 * counter says.
	 */
	private static boolean guideShown = false;

	private TextView jiekuangText;

	private TextView zijinUseText;

	private TextView kejieText;

	/**
	 * Holds the entered amount in the readable form from formatAmountText(num, false), and is made
	 * invisible when the amount text is not an integer.
	 */
	private TextView jiechuTipText;

	private TextView yuqiShouyilvValueText;

	private TextView realShouyilvValueText;

	private ImageView realShouyiMathImage;

	private TextView factorageValueText;

	private TextView keyongText;

	private TextView kequText;

	/**
	 * Kept so repeated show calls while it is visible do nothing; dismissGuidePopup clears it.
	 */
	private PopupWindow guidePopup;

	/**
	 * The page registers itself as this view's select listener, and onBackground and onRemove stop
	 * or remove its real-time data.
	 */
	private StockWDMMView fiveBuySaleView;

	/**
	 * Reuses the manager while it is non-null and ready; otherwise it builds a new one. The yield
	 * entry is added before the amount entry, so it comes first in the manager's order. The new
	 * manager is also handed to RequestDispatcher.setPageChange.
	 */
	private void initKeyboard() {
		if (keyboard == null || !keyboard.isReady()) {
			keyboard = new InputFieldManager(getContext());
			InputEntry first = new InputEntry(annualYieldEdit, 1);
			keyboard.addEntry(first);
			InputEntry second = new InputEntry(borrowMoneyEdit, 4);
			keyboard.addEntry(second);
			keyboard.setKeyboardListener(keyboardListener);
			PageViewListener pagelistener = new PageViewListener(this);
			keyboard.setEventListener(pagelistener);
			RequestDispatcher.setPageChange(keyboard);
		}
	}

	/**
	 * Only stores context and attributes; the view lookups and requesters are set up in
	 * onFinishInflate.
	 */
	public GuoZhaiJiaoYiPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GuoZhaiJiaoYiPage(Context context) {
		super(context);
	}

	/**
	 * Views must be found before the requesters are built, and instanceId must be set before any
	 * request, because request() sends it.
	 */
	@Override
	protected void onFinishInflate() {
		findView();
		instanceId = getInstance();
		positionRequester = new ContractListReceiver(this);
		capitalRequester = new RateQuoteRequester(this);
		dealRequester = new BalanceQueryReceiver(this);
	}

	/**
	 * Every button and the zijin_use_layout row route clicks to onClick, which tells them apart by
	 * identity or id. Each edit field gets its own watcher class holding the page.
	 */
	private void findView() {
		fiveBuySaleView = (StockWDMMView) findViewById(R.id.five_buy_sale);
		fiveBuySaleView.addStockWDMMSelectChangeListner(this);
		fiveBuySaleView.setPresType(2);
		annualYieldEdit = (EditText) findViewById(R.id.annual_yield_edit);
		annualYieldSubButton = findViewById(R.id.annual_yield_sub);
		annualYieldSubButton.setOnClickListener(this);
		annualYieldAddButton = findViewById(R.id.annual_yield_add);
		annualYieldAddButton.setOnClickListener(this);
		borrowMoneyEdit = (EditText) findViewById(R.id.borrow_money_edit);
		borrowMoneySubButton = findViewById(R.id.borrow_money_sub);
		borrowMoneySubButton.setOnClickListener(this);
		borrowMoneyAddButton = findViewById(R.id.borrow_money_add);
		borrowMoneyAddButton.setOnClickListener(this);
		kejieText = (TextView) findViewById(R.id.kejie_text);
		jiechuTipText = (TextView) findViewById(R.id.jiechu_tip_text);
		yuqiShouyilvValueText = (TextView) findViewById(R.id.yuqi_shouyilv_value_tx);
		realShouyilvValueText = (TextView) findViewById(R.id.real_shouyilv_value_tv);
		realShouyiMathImage = (ImageView) findViewById(R.id.real_shouyi_math_img);
		realShouyiMathImage.setOnClickListener(this);
		factorageValueText = (TextView) findViewById(R.id.factorage_value_tv);
		jiechuButton = (Button) findViewById(R.id.btn_jiechu);
		jiechuButton.setOnClickListener(this);
		chaxunButton = (Button) findViewById(R.id.btn_chaxun);
		chaxunButton.setOnClickListener(this);
		chedanButton = (Button) findViewById(R.id.btn_chedan);
		chedanButton.setOnClickListener(this);
		jiekuangText = (TextView) findViewById(R.id.jiekuang_text);
		keyongText = (TextView) findViewById(R.id.keyong_text);
		kequText = (TextView) findViewById(R.id.kequ_text);
		zijinUseText = (TextView) findViewById(R.id.zijin_use_text);
		findViewById(R.id.zijin_use_layout).setOnClickListener(this);
		// Watchers are attached after all views are found, so a text change they react to can
		// already reach every label.
		annualYieldEdit.addTextChangedListener(new InputTextWatcher(this));
		borrowMoneyEdit.addTextChangedListener(new SecondInputTextWatcher(this));
	}

	/**
	 * Re-run on each onForeground, so resource colors and drawables are applied again every time
	 * the page returns. The borrow hint is set here rather than in findView because it depends on
	 * stockInfo's market id, which parseRuntimeParam may set after inflation.
	 */
	private void applyThemeColors() {
		int textColorLight = ResourceUtil.getColor(getContext(), R.color.text_light_color);
		int textColorDark = ResourceUtil.getColor(getContext(), R.color.text_dark_color);
		int listDivideColor = ResourceUtil.getColor(getContext(), R.color.list_divide_color);
		int red = ResourceUtil.getColor(getContext(), R.color.systemsetting_dividercolor_red);
		setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.global_bg));
		annualYieldEdit.setHintTextColor(textColorLight);
		annualYieldEdit.setTextColor(textColorDark);
		annualYieldEdit.setBackgroundResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.jiaoyi_input_buy_bg));
		annualYieldSubButton.setBackgroundResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.qiquan_sub_bg));
		annualYieldAddButton.setBackgroundResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.qiquan_add_bg));
		borrowMoneyEdit.setHintTextColor(textColorLight);
		borrowMoneyEdit.setTextColor(textColorDark);
		borrowMoneyEdit.setBackgroundResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.jiaoyi_input_buy_bg));
		borrowMoneyEdit.setHint(getBorrowHintString());
		borrowMoneySubButton.setBackgroundResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.qiquan_sub_bg));
		borrowMoneyAddButton.setBackgroundResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.qiquan_add_bg));
		jiekuangText.setTextColor(ResourceUtil.getColor(getContext(), R.color.new_blue));
		keyongText.setTextColor(textColorLight);
		kequText.setTextColor(textColorLight);
		zijinUseText.setTextColor(red);
		realShouyilvValueText.setTextColor(red);
		factorageValueText.setTextColor(textColorDark);
		yuqiShouyilvValueText.setTextColor(textColorDark);
		chaxunButton.setBackgroundResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.guozhai_chedan_bg));
		chaxunButton.setTextColor(ResourceUtil.getColor(getContext(), R.color.hangqing_xuangu_peroid_textcolor));
		chedanButton.setBackgroundResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.guozhai_chedan_bg));
		chedanButton.setTextColor(ResourceUtil.getColor(getContext(), R.color.hangqing_xuangu_peroid_textcolor));
		jiechuButton.setBackgroundResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.red_btn_bg));
		jiechuButton.setTextColor(ResourceUtil.getColor(getContext(), R.color.gzngh_index_head_buttontext));
		jiechuTipText.setBackgroundResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.buy_price_value));
		ImageView img = (ImageView) findViewById(R.id.zijin_use_img);
		img.setImageResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.rili_img));
		img = (ImageView) findViewById(R.id.line4);
		img.setImageResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.guozhai_xuxian_bg));
		img = (ImageView) findViewById(R.id.line5);
		img.setImageResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.guozhai_xuxian_bg));
		realShouyiMathImage.setImageResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.info));
		((TextView) findViewById(R.id.yuqi_shouyilv_tv)).setTextColor(textColorDark);
		((TextView) findViewById(R.id.real_shouyilv_tv)).setTextColor(textColorDark);
		((TextView) findViewById(R.id.factorage_tv)).setTextColor(textColorDark);
		((TextView) findViewById(R.id.line0)).setBackgroundColor(listDivideColor);
		TextView tv = (TextView) findViewById(R.id.jiekuang_text_coner);
		tv.setTextColor(ResourceUtil.getColor(getContext(), R.color.new_blue));
		tv.setBackgroundResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.guozhai_blue_stroke_bg));
		tv = (TextView) findViewById(R.id.keyong_text_coner);
		tv.setTextColor(textColorLight);
		tv.setBackgroundResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.guozhai_corners_bg));
		tv = (TextView) findViewById(R.id.kequ_text_coner);
		tv.setTextColor(textColorLight);
		tv.setBackgroundResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.guozhai_corners_bg));
		((TextView) findViewById(R.id.line1)).setBackgroundColor(textColorLight);
		((TextView) findViewById(R.id.line2)).setBackgroundColor(textColorLight);
		((TextView) findViewById(R.id.line3)).setBackgroundColor(listDivideColor);
		tv = (TextView) findViewById(R.id.wudan_title);
		tv.setTextColor(textColorDark);
		tv.setBackgroundColor(listDivideColor);
		tv = (TextView) findViewById(R.id.zijin_use_tip_tv);
		tv.setTextColor(textColorDark);
		tv = kejieText;
		tv.setTextColor(textColorDark);
		findViewById(R.id.tips_layout).setBackgroundResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.guozhai_red_stroke_bg));
	}

	private int mYCach = 0;

	/**
	 * Works out a vertical shift once and caches it in mYCach; a computed 0 is not cached and is
	 * recomputed next call. d is the distance from option_layout's top to the screen bottom. With
	 * a keyboard, the result is the keyboard's current index minus d, where index 0 is replaced by
	 * four key heights plus 6. Example: screen 1920, top 1200, so d = 720. With key height 100 and
	 * index 0, the result is 406 - 720 = -314. With no keyboard, it is -1 - 720 = -721.
	 */
	private int getContainerMoveY() {
		int result = 0;
		if (mYCach != 0) {
			result = mYCach;
		} else {
			LinearLayout layout = (LinearLayout) findViewById(R.id.option_layout);
			Rect rect = new Rect();
			layout.getGlobalVisibleRect(rect);
			int d = getResources().getDisplayMetrics().heightPixels;
			d = d - rect.top;
			int h = getResources().getDimensionPixelSize(R.dimen.key_height);
			if (keyboard != null) {
				int t = keyboard.getCurrentIndex();
				if (t == 0) {
					t = h * 4 + 6;
				}
				d = t - d;
			} else {
				d = -1 - d;
			}
			mYCach = d;
			result = mYCach;
		}
		return result;
	}

	/**
	 * Set through setAnnualYieldRate and multiplied straight by the amount in
	 * updateBorrowInterest: a rate of 0.00001 on 100000 shows "1.00元".
	 */
	private float annualYearDate;// 手续费率

	/**
	 * Must be above 0 for setAnnualYieldValue and updateBorrowInterest to show figures; it is the
	 * day count in both formulas.
	 */
	private int borrowTermDays = 0;// 期限

	/**
	 * A yyyyMMdd string parsed in showCalendar; if it is missing or bad, the calendar starts from
	 * today.
	 */
	private String beginDate;// 日历控件开始日期

	private String endDate;// 日历控件结束日期

	/**
	 * Written by setBeginDate (not setBeginDateFor) and used as the calendar's selected day.
	 */
	private String currentDate;

	/**
	 * Set through setAvailableAmount; setAnnualYieldValue divides by it, so it must be above 0
	 * before any yield figure is shown.
	 */
	private int availableAmount = 0;

	private ContractListReceiver positionRequester;

	private RateQuoteRequester capitalRequester;

	private BalanceQueryReceiver dealRequester;

	/**
	 * Base for applyAmountPreset, written by formatAmountText only in edit mode; it stays 0 until
	 * then.
	 */
	private BigInteger borrowAmountValue = BigInteger.valueOf(0);// 借款数额

	/**
	 * Replaces the field text with a fraction of borrowAmountValue using integer division: -60000
	 * whole, -60001 half, -60002 third, -60003 quarter. From 100000, a third gives 33333. Any
	 * other id writes "0". Views that are not EditText are left alone.
	 */
	private void applyAmountPreset(int functionId, View view, int[] position) {
		EditText et = null;
		if (view instanceof EditText) {
			et = (EditText) view;
			BigInteger value = BigInteger.valueOf(0);
			BigInteger original = borrowAmountValue;
			switch (functionId) {
			case -60003:
				value = original.divide(BigInteger.valueOf(4));
				break;
			case -60002:
				value = original.divide(BigInteger.valueOf(3));
				break;
			case -60001:
				value = original.divide(BigInteger.valueOf(2));
				break;
			case -60000:
				value = original;
				break;
			}
			et.setText(value.toString());
		}
	}

	/**
	 * Bound to the main looper, so the delayed guide messages are handled on the UI thread
	 * whatever thread sends them.
	 */
	private Handler handler = new GuoZhaiPageHandler(this, Looper.getMainLooper());

	/**
	 * A field initializer, so it exists before onFinishInflate and initKeyboard can hand it to the
	 * manager.
	 */
	private HkScrollCallback keyboardListener = new ScrollKeyListener(this);

	/**
	 * Only MessageResponse messages are handled. The update runs through post, so it runs on the view's
	 * thread.
	 */
	@Override
	public void receive(Response message) {
		if (message instanceof MessageResponse) {
			MessageResponse entry = (MessageResponse) message;
			// Each message gets its own task holding the page and the entry, so label updates
			// happen in arrival order on the view's queue.
			post(new PageDataUpdateTask(this, entry));
		}
	}

	/**
	 * Left empty; sending goes through the four-argument overload from submitBorrowOrder.
	 */
	@Override
	public void request() {

	}

	/**
	 * The parameter names do not match what submitBorrowOrder passes: buyableNumber gets the stock
	 * code (ctrlid 2102), annualYear gets the yield text (2127), borrowNumber gets the computed
	 * count (36621), and amount gets the raw money text (36659). reqctrl=4530 sits inside the
	 * string while ctrlcount stays 4.
	 */
	public void request(String annualYear, String amount, String buyableNumber, String borrowNumber) {
		String ctrlValue = String.format("ctrlcount=4\nctrlid_0=2102\nctrlvalue_0=%s\nctrlid_1=2127\nctrlvalue_1=%s\nctrlid_2=36621\nctrlvalue_2=%s\nreqctrl=4530\nctrlid_3=36659\nctrlvalue_3=%s",
				buyableNumber, annualYear, borrowNumber, amount);
		RequestDispatcher.sendRequestDefault(2626, 1805, instanceId, ctrlValue);
	}

	@Override
	public void parseRuntimeParam(RuntimeParam param) {
		// Only value types 21 and 1 are taken; anything else, or null, leaves the previous
		// stockInfo in place.
		if (param != null && (param.getValueType() == 21 || param.getValueType() == 1)) {
			stockInfo = (StockInfo) param.getValue();
			// Overwrites the market id on the passed object with the dispatcher's lookup for the
			// code, so every "19"/"35" choice on this page follows that lookup.
			stockInfo.marketId = RequestDispatcher.getPageValue(stockInfo.stockCode);
		}
	}

	/**
	 * Returns 0 whatever text it gets.
	 */
	public int OnNotifyProcess(String text) {
		return 0;
	}

	@Override
	public void lock() {

	}

	@Override
	public void unlock() {

	}

	/**
	 * Stops quote streaming and clears the shared StockInfoHolder; the three requesters are left
	 * as they are until onRemove.
	 */
	@Override
	public void onBackground() {
		if (fiveBuySaleView != null) {
			fiveBuySaleView.requestStopRealTimeData();
		}
		StockInfoHolder info = RequestDispatcher.getStockInfoHolder();
		if (info != null) {
			info.setStockInfo(null);
		}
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

	/**
	 * Order matters: the keyboard must exist before any click can call hideKeyboard, and theming
	 * reads stockInfo for the hint before refreshData sends queries.
	 */
	@Override
	public void onForeground() {
		initKeyboard();
		applyThemeColors();
		refreshData();
		showGuideIfNeeded();
	}

	/**
	 * The persisted counter only rises when the popup actually shows, so the guide appears at most
	 * twice across launches. The delay lets the page attach before showAtLocation runs, and
	 * showGuidePopup ignores repeats while the popup is visible.
	 */
	private void showGuideIfNeeded() {
		int showCount = PreferenceStore.getInt(getContext(), "_sp_selfcode_tip", "guozhai_yindao_tip", 0);
		if (showCount < 2 && !guideShown) {
			// 最多显示2次
			handler.sendEmptyMessageDelayed(MSG_SHOW_GUIDE_POPUP, 500);
		}
	}

	/**
	 * Reads, then writes the incremented value back under the same file and key that
	 * showGuideIfNeeded checks.
	 */
	private void incrementGuideCount() {
		int showCount = PreferenceStore.getInt(getContext(), "_sp_selfcode_tip", "guozhai_yindao_tip", 0);
		PreferenceStore.putInt(getContext(), "_sp_selfcode_tip", "guozhai_yindao_tip", ++showCount);
	}

	/**
	 * Builds a full-screen popup (-1 is MATCH_PARENT) whose content click goes to
	 * SearchClickListener, then queues the follow-up finger message 2000 ms later. If inflating or
	 * showing throws, the error is printed. When that happens before guideShown is set, a later
	 * onForeground can try again.
	 */
	private void showGuidePopup() {
		if (guidePopup == null || !guidePopup.isShowing()) {
			try {
				RelativeLayout layout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_guozhai_yindao_tip, null);
				guidePopup = new PopupWindow(layout, -1, -1);
				guidePopup.showAtLocation(this, Gravity.CENTER, 0, 0);
				guidePopup.setOutsideTouchable(true);
				guidePopup.update();
				guidePopup.getContentView().setOnClickListener(new SearchClickListener(this));
				guideShown = true;
				handler.sendEmptyMessageDelayed(MSG_SHOW_FIRST_FINGER, 2000);
				incrementGuideCount();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Drops the reference after dismissing, so the next showGuidePopup builds a fresh window; any
	 * exception from dismiss is ignored.
	 */
	private void dismissGuidePopup() {
		try {
			if (guidePopup != null && guidePopup.isShowing()) {
				guidePopup.dismiss();
				guidePopup = null;
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Does nothing until parseRuntimeParam has supplied stockInfo. positionRequester is asked only
	 * while inputEdited is false, that is before the yield was stepped or a price was picked, or
	 * after it was reset through the accessors.
	 */
	private void refreshData() {
		if (stockInfo != null) {
			fiveBuySaleView.setStockInfo(stockInfo);
			fiveBuySaleView.request();
			capitalRequester.request();
			dealRequester.request();
			if (!inputEdited) {
				positionRequester.request();
			}
		}
	}

	@Override
	public void onActivity() {

	}

	/**
	 * Releases what onFinishInflate and onForeground set up. Clearing keyboard makes the next
	 * initKeyboard build a new manager instead of reusing this one.
	 */
	@Override
	public void onRemove() {
		RequestRegistry.removeInstance(this);
		fiveBuySaleView.onRemove();
		positionRequester.registerListener();
		capitalRequester.stop();
		dealRequester.registerListener();
		keyboard = null;
	}

	/**
	 * Set true by the yield step buttons and notifySelectPrice but not by the amount buttons;
	 * cleared only through resetInputEditedFor or setInputEdited.
	 */
	private boolean inputEdited = false;

	private void resetInputEdited() {
		inputEdited = false;
	}

	/**
	 * Buttons are matched by identity because their references are kept; the calendar row has no
	 * field and is matched by id. chedan sends 4642 and chaxun sends 4643.
	 */
	@Override
	public void onClick(View v) {
		if (v == jiechuButton) {
			submitBorrowOrder();
		} else if (v == chedanButton) {
			sendTradeRequest(4642);
		} else if (v == chaxunButton) {
			sendTradeRequest(4643);
		} else if (v == annualYieldSubButton) {
			inputEdited = true;
			adjustAnnualYield(-getAnnualYieldMoneyLevel());
		} else if (v == annualYieldAddButton) {
			inputEdited = true;
			adjustAnnualYield(getAnnualYieldMoneyLevel());
		} else if (v == borrowMoneySubButton) {
			adjustBorrowMoney(-getBorrowMoneyLevel());
		} else if (v == borrowMoneyAddButton) {
			adjustBorrowMoney(getBorrowMoneyLevel());
		} else if (v == realShouyiMathImage) {
			// Passes no field, so closing this formula notice moves focus nowhere.
			showErrorDialog(null, getResources().getString(R.string.guozhai_shouyilv_math), getResources().getString(R.string.notice), 0);
		} else if (v.getId() == R.id.zijin_use_layout) {
			showCalendar();
		}
	}

	private PopupWindow calendarPopup;

	/**
	 * Parses begin, current and end in that order. A failure keeps the dates already parsed and
	 * leaves the rest as today: if currentDate is bad, begin is parsed while current and end stay
	 * now. A null string fails the same way and is caught by the broad catch.
	 */
	private void showCalendar() {
		if (calendarPopup == null || !calendarPopup.isShowing()) {
			keyboard.hideKeyboard();
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
			Date endDate = new Date();
			Date curDate = new Date();
			Date beginDate = new Date();
			try {
				beginDate = format.parse(this.beginDate);
				curDate = format.parse(currentDate);
				endDate = format.parse(this.endDate);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			CalenderView calenderView = createCalendarView(beginDate, curDate, endDate);
			calendarPopup = new PopupWindow(calenderView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			calendarPopup.setFocusable(true);
			calendarPopup.setOutsideTouchable(true);
			calendarPopup.setAnimationStyle(R.style.PopupAnimationSlide);
			// Together with focusable and outside-touchable, a background drawable lets a touch
			// outside close the popup, which then fires CalendarDismissListener.
			calendarPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.ggqq_yindao_bg));
			calendarPopup.showAtLocation((View) findViewById(R.id.inputcontainer), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			calendarPopup.setOnDismissListener(new CalendarDismissListener(this, calenderView));
		}
	}

	/**
	 * Calendar type 1 is used with cur both as the selected date and as the middle bound passed to
	 * show, between begin and end. The close row and the head row each get their own listener
	 * holding the page.
	 */
	private CalenderView createCalendarView(Date beginDate, Date curDate, Date endDate) {
		CalenderView calenderView = (CalenderView) LayoutInflater.from(getContext()).inflate(R.layout.calendar, null);
		calenderView.findViewById(R.id.close_layout).setOnClickListener(new PageQueryClickListener(this));// 关闭按钮
		calenderView.findViewById(R.id.head_layout).setOnClickListener(new PageSubmitClickListener(this));
		calenderView.setCalendarType(1);
		calenderView.setCalendarDate(curDate);
		calenderView.show(false, beginDate, curDate, endDate);
		return calenderView;
	}

	/**
	 * Clearing the reference lets the next showCalendar build a new calendar with the dates
	 * current at that time.
	 */
	private void dismissCalendar() {
		if (calendarPopup != null && calendarPopup.isShowing()) {
			calendarPopup.dismiss();
			calendarPopup = null;
		}
	}

	/**
	 * Validates, then sends. The yield must be a number and the amount an integer. For market "19"
	 * the amount must be a multiple of 100000 and is divided by 1000, so 300000 gives 300. Any
	 * other market needs a multiple of 1000 and divides by 100, so 5000 gives 50. A non-zero
	 * zqhg_rzrq_stock_price setting replaces that divisor: with 100, 5000 gives 50. On the success
	 * path value still holds the yield text.
	 */
	private void submitBorrowOrder() {
		keyboard.hideKeyboard();
		if (stockInfo != null) {
			String value = annualYieldEdit.getText().toString();
			boolean valid = ColorUtil.isNumber(value);
			if (!valid) {
				value = getResources().getString(R.string.guozhai_jiaoyi_nianhuashouye_tip);
				showErrorDialog(annualYieldEdit, value, null, 0);
				return;
			}
			String borrowNumber = borrowMoneyEdit.getText().toString();
			boolean isMoneyNum = ColorUtil.isInteger(borrowNumber);
			if (!isMoneyNum) {
				value = getResources().getString(R.string.guozhai_jiaoyi_shengzheng_jine_tip);
				if ("19".equals(stockInfo.marketId)) {
					value = getResources().getString(R.string.guozhai_jiaoyi_shangzheng_jine_tip);
				}
				showErrorDialog(borrowMoneyEdit, value, null, 0);
				return;
			}
			BigInteger big = BigInteger.valueOf(0);
			big = new BigInteger(borrowNumber);
			BigInteger bamountNum;
			if ("19".equals(stockInfo.marketId)) {
				BigInteger remainderBi = big.remainder(BigInteger.valueOf(100000));
				// A remainder is always smaller than its divisor, so intValue cannot lose digits
				// here.
				if (remainderBi.intValue() != 0) {
					value = getResources().getString(R.string.guozhai_jiaoyi_shangzheng_jine_tip);
					showErrorDialog(borrowMoneyEdit, value, null, 0);
					return;
				}
				bamountNum = big.divide(BigInteger.valueOf(1000));
			} else {
				BigInteger remainderBi = big.remainder(BigInteger.valueOf(1000));
				if (remainderBi.intValue() != 0) {
					value = getResources().getString(R.string.guozhai_jiaoyi_shengzheng_jine_tip);
					showErrorDialog(borrowMoneyEdit, value, null, 0);
					return;
				}
				bamountNum = big.divide(BigInteger.valueOf(100));
			}
			String amountNum = bamountNum.toString();
			int flag = RequestDispatcher.getSettings().getInt("zqhg_rzrq_stock_price", 0);
			if (flag != 0) {
				amountNum = big.divide(BigInteger.valueOf(flag)).toString();
			}
			request(value, borrowNumber, stockInfo.stockCode, amountNum);
		}
	}

	/**
	 * A null or empty title falls back to the notice string. editText may be null. flag reaches
	 * only the dismiss listener.
	 */
	private void showErrorDialog(final EditText editText, String content, String title, final int flag) {
		String okBtn = getResources().getString(R.string.ok_str);
		if (title == null || "".equals(title)) {
			title = getResources().getString(R.string.notice);
		}
		final Dialog dialog = DialogFactory.createDialog(getContext(), title, content, okBtn);
		dialog.findViewById(R.id.ok_btn).setOnClickListener(new DialogDismissFocusListener(this, dialog, editText));
		dialog.setOnDismissListener(new GuoZhaiErrorDismissListener(this, flag));
		dialog.show();
	}

	/**
	 * Shows nothing for a null or empty message. The passed title is ignored and replaced by the
	 * confirm string, which also labels the OK button.
	 */
	private void showConfirmDialog(String title, String message, int flag) {
		if (message != null && !"".equals(message)) {
			title = getResources().getString(R.string.guozhai_jiaoyi_ok_confirm);
			String okBtn = getResources().getString(R.string.guozhai_jiaoyi_ok_confirm);
			String ansel = "取消";
			final Dialog dialog = DialogFactory.createDialog(getContext(), title, message, ansel, okBtn);
			dialog.findViewById(R.id.ok_btn).setOnClickListener(new ConfirmRequestClickListener(this, dialog));
			dialog.findViewById(R.id.cancel_btn).setOnClickListener(new GuoZhaiConfirmCancelClickListener(this, dialog));
			dialog.show();
		}
	}

	/**
	 * Non-numeric text counts as 0. A result below 0 clears the field; anything else is written
	 * with three decimals. Example: "2.5" plus 0.005 gives "2.505", and empty text minus 0.005
	 * gives -0.005, which clears the field.
	 */
	private void adjustAnnualYield(float num) {
		if (stockInfo != null) {
			String valueS = annualYieldEdit.getText().toString();
			boolean isNum = ColorUtil.isNumber(valueS);
			float val = isNum ? Float.valueOf(valueS) : 0;
			val += num;
			if (val < 0) {
				annualYieldEdit.setText("");
			} else {
				DecimalFormat df = new DecimalFormat("#0.000");
				annualYieldEdit.setText(String.valueOf(df.format(val)));
			}
		}
	}

	/**
	 * Non-integer text counts as 0, and a result of 0 or less clears the field: 100000 minus the
	 * 100000 step leaves it blank.
	 */
	private void adjustBorrowMoney(int num) {
		if (stockInfo != null) {
			String valueS = borrowMoneyEdit.getText().toString();
			boolean isNum = ColorUtil.isInteger(valueS);
			BigInteger val = BigInteger.valueOf(0);
			val = isNum ? new BigInteger(valueS) : val;
			val = val.add(BigInteger.valueOf(num));
			if (val.compareTo(BigInteger.valueOf(0)) <= 0) {
				borrowMoneyEdit.setText("");
			} else {
				borrowMoneyEdit.setText(val.toString());
			}
		}
	}

	/**
	 * Marks the input as edited before writing, so refreshData stops re-requesting positions; the
	 * write also fires the yield field's text watcher.
	 */
	@Override
	public void notifySelectPrice(String price) {
		inputEdited = true;
		annualYieldEdit.setText(price);
	}

	/**
	 * The refresh button is always added; the name-and-code center view appears only once
	 * stockInfo is known.
	 */
	@Override
	public PageViewState getTitleStruct() {
		PageViewState titleState = new PageViewState();
		View right = TitleBarFactory.createImageButton(getContext(), R.drawable.hk_refresh_img);
		right.setOnClickListener(new PageActionClickListener(this));
		if (stockInfo != null) {
			View center = LayoutInflater.from(getContext()).inflate(R.layout.view_weituo_guozhai_jiaoyi_title, null);
			((TextView) center.findViewById(R.id.navi_title)).setText(stockInfo.stockName);
			((TextView) center.findViewById(R.id.navi_title)).setTextColor(ResourceUtil.getColor(getContext(), R.color.titlebar_title_color));
			((TextView) center.findViewById(R.id.al_viewfilpper_text2)).setText(stockInfo.stockCode);
			((TextView) center.findViewById(R.id.al_viewfilpper_text2)).setTextColor(ResourceUtil.getColor(getContext(), R.color.titlebar_title_color));
			titleState.setCenterView(center);
		}
		titleState.setRightView(right);
		return titleState;
	}

	@Override
	public boolean getBottomVisiable() {

		return false;
	}

	@Override
	public boolean onMenuItemSelected(MenuItem paramMenuItem) {
		return false;
	}

	@Override
	public void onPageFinishInflate() {

	}

	/**
	 * Step for the amount buttons and, through submitBorrowOrder, the matching unit: "19" gives
	 * 100000, "35" gives 1000, and anything else gives 0, so the buttons then only re-check the
	 * value.
	 */
	private int getBorrowMoneyLevel() {
		int result = 0;
		if (stockInfo != null) {
			if ("19".equals(stockInfo.marketId)) {
				result = 100000;
			} else if ("35".equals(stockInfo.marketId)) {
				result = 1000;
			}
		}
		return result;
	}

	/**
	 * Year length used as the divisor for expected interest: 360 days for "19", 365 otherwise.
	 */
	private int getRealYearDate() {
		int result = 365;
		if (stockInfo != null) {
			if ("19".equals(stockInfo.marketId)) {
				result = 360;
			}
		}
		return result;
	}

	private final int MSG_SHOW_FIRST_FINGER = 2;

	private final int MSG_SHOW_GUIDE_POPUP = 1;

	/**
	 * Yield step of 0.005 for "19" and 0.001 for "35"; 0 for other ids, so those buttons only
	 * reformat the text to three decimals.
	 */
	private float getAnnualYieldMoneyLevel() {
		float result = 0;
		if (stockInfo != null) {
			if ("19".equals(stockInfo.marketId)) {
				result = 0.005f;
			} else if ("35".equals(stockInfo.marketId)) {
				result = 0.001f;
			}
		}
		return result;
	}

	private String getBorrowHintString() {
		String result = getResources().getString(R.string.guozhai_jiaoyi_yiqian_hint);
		if (stockInfo != null) {
			if ("19".equals(stockInfo.marketId)) {
				result = getResources().getString(R.string.guozhai_jiaoyi_shiwan_hint);
			}
		}
		return result;
	}

	/**
	 * Only 4642 carries a parameter, value type 5 holding the other id 4643; 4643 is sent bare.
	 */
	private void sendTradeRequest(int requestId) {
		RequestPacket request = new RequestPacket(1, requestId);
		if (requestId == 4642) {
			request.setParam(new RuntimeParam(5, Integer.valueOf(4643)));
		}
		RequestDispatcher.submitTask(request);
	}

	/**
	 * Returns 0 when the registry throws, so requests then go out under instance 0.
	 */
	private int getInstance() {
		int i = 0;
		try {
			i = RequestRegistry.getInstanceId(this);
		} catch (RequestException e) {
			e.printStackTrace();
		}
		return i;
	}

	/**
	 * Computes yield × term days / availableAmount to three decimals: 2.5 × 7 / 8 = 2.1875, shown
	 * as "2.188%". It then refreshes the interest labels. When a precondition fails, only the two
	 * yield labels are reset to "--".
	 */
	private void setAnnualYieldValue(String annualYieldValue) {
		if (borrowTermDays > 0 && availableAmount > 0 && ColorUtil.isNumber(annualYieldValue)) {
			DecimalFormat df = new DecimalFormat("#0.000");
			float result = Float.valueOf(annualYieldValue);
			result = result * borrowTermDays;
			result = result / availableAmount;
			String resultS = df.format(result);
			realShouyilvValueText.setText(resultS + "%");
			updateBorrowInterest(borrowMoneyEdit.getText().toString());
		} else {
			yuqiShouyilvValueText.setText("--");
			realShouyilvValueText.setText("--");
		}
	}

	/**
	 * An integer amount shows the readable amount, then the fee (annualYearDate × amount) and the
	 * expected interest (yield / 100 × amount × days / year length). Example: 3, 100000, 7 days,
	 * market "19" gives 58.33元. If the yield or quote data is not usable, it falls through, so the
	 * tip just written is cleared and hidden again.
	 */
	private void updateBorrowInterest(String text) {
		if (ColorUtil.isInteger(text)) {
			double num = new BigInteger(text).doubleValue();
			jiechuTipText.setVisibility(View.VISIBLE);
			jiechuTipText.setText(formatAmountText(num, false));
			String annualYieldValue = annualYieldEdit.getText().toString();
			if (ColorUtil.isNumber(annualYieldValue) && availableAmount > 0 && borrowTermDays > 0) {
				DecimalFormat df = new DecimalFormat("#0.00");
				text = df.format(annualYearDate * num) + "元";
				// Ending the span at length - 1 leaves the closing 元 uncolored.
				setColoredText(factorageValueText, text, R.color.systemsetting_dividercolor_red, 0, text.length() - 1);
				text = df.format(Float.valueOf(annualYieldValue) / 100 * num * borrowTermDays / getRealYearDate()) + "元";
				setColoredText(yuqiShouyilvValueText, text, R.color.systemsetting_dividercolor_red, 0, text.length() - 1);
				return;
			}
		}
		yuqiShouyilvValueText.setText("--");
		jiechuTipText.setText("");
		jiechuTipText.setVisibility(View.INVISIBLE);
		factorageValueText.setText("--");
	}

	/**
	 * Display mode writes the amount in 万 units plus the remainder: 123456 gives "12万3456元", and
	 * under 10000 the plain number. Edit mode rounds down, stores borrowAmountValue and rewrites
	 * the field. Market "19" keeps whole 100000s, so 350000 becomes 300000, and less than 100000
	 * becomes 0. Other markets keep thousands, so 123456 becomes 123000; under 10000, "35" keeps
	 * thousands and others give 0. Edit mode reads stockInfo, so it must be set.
	 */
	private String formatAmountText(double num, boolean changeEdit) {
		double d = 1000;
		int int100 = (int) (num / d);
		String amountText = null;
		if (int100 < 10) {
			int int500 = (int) num;
			if (changeEdit) {
				amountText = "0元";
				if ("35".equals(stockInfo.marketId) && int100 >= 1) {
					amountText = int100 + "000元";
				}
				borrowAmountValue = new BigInteger(amountText.substring(0, amountText.length() - 1));
			} else {
				amountText = int500 + "元";
			}
		} else {
			int int500w = int100 / 10;
			int int500 = (int) (num % 10000);
			int int5001 = int500 / 1000;
			if (changeEdit) {
				if ("19".equals(stockInfo.marketId)) {
					if (int500w < 10) {
						amountText = 0 + "元";
						borrowAmountValue = BigInteger.valueOf(0);
					} else {
						amountText = int500w / 10 + "0万元";
						borrowAmountValue = new BigInteger(int500w / 10 + "00000");
					}
				} else {
					if (int5001 > 0) {
						amountText = int500w + "万" + int5001 + "000元";
						borrowAmountValue = new BigInteger(int500w + "" + int5001 + "" + "000");
					} else {
						amountText = int500w + "万元";
						borrowAmountValue = new BigInteger(int500w + "0000");
					}
				}
			} else {
				if (int500 != 0) {
					amountText = int500w + "万" + int500 + "元";
				} else {
					amountText = int500w + "万元";
				}
			}
		}
		if (changeEdit) {
			borrowMoneyEdit.setText(borrowAmountValue.toString());
		}
		return amountText;
	}

	/**
	 * Turns yyyyMMdd into yyyy/MM/dd; input that does not parse is returned unchanged.
	 */
	private String formatDate(String dateText) {// 8位
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
		SimpleDateFormat format1 = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
		try {
			dateText = format1.format(format.parse(dateText));
		} catch (ParseException exc) {
			exc.printStackTrace();
		}
		return dateText;
	}

	/**
	 * end is exclusive, so text past it keeps the view's own color; EXCLUSIVE_INCLUSIVE lets text
	 * added at the span's end take the color.
	 */
	private void setColoredText(TextView tv, String text, int colorId, int start, int end) {
		SpannableStringBuilder ssb = new SpannableStringBuilder(text);
		ssb.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(getContext(), colorId)), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		tv.setText(ssb);
	}

	// ---- accessors of the page's helpers (com.evtanix.optimize) ----

	public static int getInstanceIdFor(GuoZhaiJiaoYiPage page) {
		return page.instanceId;
	}

	public static void resetInputEditedFor(GuoZhaiJiaoYiPage page) {
		page.resetInputEdited();
	}

	/**
	 * Lets helpers set the flag either way; true stops refreshData from asking positionRequester.
	 */
	public static void setInputEdited(GuoZhaiJiaoYiPage page, boolean edited) {
		page.inputEdited = edited;
	}

	public static void refreshDataFor(GuoZhaiJiaoYiPage page) {
		page.refreshData();
	}

	public static void showGuidePopupFor(GuoZhaiJiaoYiPage page) {
		page.showGuidePopup();
	}

	public static void dismissGuidePopupFor(GuoZhaiJiaoYiPage page) {
		page.dismissGuidePopup();
	}

	public static PopupWindow getGuidePopupFor(GuoZhaiJiaoYiPage page) {
		return page.guidePopup;
	}

	public static Handler getHandlerFor(GuoZhaiJiaoYiPage page) {
		return page.handler;
	}

	public static StockInfo getStockInfoFor(GuoZhaiJiaoYiPage page) {
		return page.stockInfo;
	}

	public static EditText getAnnualYieldEditFor(GuoZhaiJiaoYiPage page) {
		return page.annualYieldEdit;
	}

	public static void applyAnnualYieldValue(GuoZhaiJiaoYiPage page, String value) {
		page.setAnnualYieldValue(value);
	}

	public static void applyBorrowInfoFor(GuoZhaiJiaoYiPage page, String text) {
		// Fills the amount tip, fee and expected-interest labels from the given text, not from the
		// field.
		page.updateBorrowInterest(text);
	}

	public static String formatAmountFor(GuoZhaiJiaoYiPage page, double num, boolean changeEdit) {
		// Passing true rewrites the amount field and borrowAmountValue, which the presets then
		// divide.
		return page.formatAmountText(num, changeEdit);
	}

	public static void setColoredTextFor(GuoZhaiJiaoYiPage page, TextView tv, String text, int colorId, int start, int end) {
		page.setColoredText(tv, text, colorId, start, end);
	}

	public static TextView getKejieTextFor(GuoZhaiJiaoYiPage page) {
		return page.kejieText;
	}

	public static void showConfirmFor(GuoZhaiJiaoYiPage page, String title, String message, int flag) {
		page.showConfirmDialog(title, message, flag);
	}

	public static void showInputErrorFor(GuoZhaiJiaoYiPage page, EditText editText, String content, String title, int flag) {
		page.showErrorDialog(editText, content, title, flag);
	}

	public static void dismissCalendarFor(GuoZhaiJiaoYiPage page) {
		page.dismissCalendar();
	}

	public static void applyAmountPresetFor(GuoZhaiJiaoYiPage page, int functionId, View view, int[] position) {
		// Entry point for the preset ids -60000 to -60003.
		page.applyAmountPreset(functionId, view, position);
	}

	public static int getContainerMoveYFor(GuoZhaiJiaoYiPage page) {
		// Returns the cached shift once a non-zero value has been computed, even if the layout
		// later moves.
		return page.getContainerMoveY();
	}

	/** The fee rate of the quote (3036). */
	public static void setAnnualYieldRate(GuoZhaiJiaoYiPage page, float rate) {
		page.annualYearDate = rate;
	}

	public static void setBorrowTermDays(GuoZhaiJiaoYiPage page, int days) {
		// Must be above 0 for any yield or interest figure to appear.
		page.borrowTermDays = days;
	}

	/** The trade date of the quote (3038): the calendar's current day. */
	public static void setBeginDate(GuoZhaiJiaoYiPage page, String date) {
		// Stored in currentDate, which showCalendar parses as the selected day, not in beginDate.
		page.currentDate = date;
	}

	public static String getCurrentDateFor(GuoZhaiJiaoYiPage page) {
		return page.currentDate;
	}

	public static void setEndDate(GuoZhaiJiaoYiPage page, String date) {
		// Parsed by showCalendar as the calendar's last day.
		page.endDate = date;
	}

	public static String getEndDateFor(GuoZhaiJiaoYiPage page) {
		return page.endDate;
	}

	/** The day the money is lent from (3040): the calendar's first day. */
	public static void setBeginDateFor(GuoZhaiJiaoYiPage page, String date) {
		page.beginDate = date;
	}

	public static String getBeginDateFor(GuoZhaiJiaoYiPage page) {
		return page.beginDate;
	}

	public static String formatDateFor(GuoZhaiJiaoYiPage page, String date) {
		return page.formatDate(date);
	}

	public static TextView getKeyongTextFor(GuoZhaiJiaoYiPage page) {
		return page.keyongText;
	}

	public static TextView getKequTextFor(GuoZhaiJiaoYiPage page) {
		return page.kequText;
	}

	public static TextView getJiekuangTextFor(GuoZhaiJiaoYiPage page) {
		return page.jiekuangText;
	}

	/** The days the money is used (3041). */
	public static void setAvailableAmount(GuoZhaiJiaoYiPage page, int days) {
		// Stored in availableAmount, the divisor in setAnnualYieldValue; 0 keeps every yield
		// figure at "--".
		page.availableAmount = days;
	}

	public static TextView getZijinUseTextFor(GuoZhaiJiaoYiPage page) {
		return page.zijinUseText;
	}

}
