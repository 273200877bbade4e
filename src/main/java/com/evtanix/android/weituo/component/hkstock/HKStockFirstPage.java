/*
 * Builds the hkstock first page: a RelativeLayout whose menu tiles each dispatch a RequestPacket
 * when tapped, and whose refresh button sends a data request for the hgt and sgt quota figures.
 * onPageFinishInflate must run before anything else, because initViews looks up the views and
 * creates the handler that the theming, title-bar and reply paths all use. Replies arrive in
 * receive and are posted to the handler as Messages. The static updateQuota and showResult methods
 * let code holding a page apply a CtrlDataReply to the quota views or show a MessageResponse as a
 * dialog. formatNumberStr splits a raw amount into a display value and a 元, 万 or 亿 unit.
 */
package com.evtanix.android.weituo.component.hkstock;

import android.app.Dialog;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.DialogOkListener;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.HKStockFirstPageHandler;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.text.DecimalFormat;

/**
 * Acts as both the page component and the data receiver for its own requests, so replies to
 * request come back through receive on the same instance.
 */
public class HKStockFirstPage extends RelativeLayout implements View.OnClickListener,
		ComponentLifecycle, ComponentContainer, DataReceiver {

	/**
	 * 港股通新手文章id
     */
	public static final int EDU_PAGE_ID = 21628;

	/**
	 * Kept as fields, unlike the trade tiles, because applyTheme styles these layouts again after
	 * initViews has wired their clicks.
	 */
	private RelativeLayout ruleLayout;
	private RelativeLayout voteLayout;
	private RelativeLayout permActiveLayout;

	private TextView voteText;
	private TextView permText;
	/**
	 * The value and unit views are written separately from the two slots that formatNumberStr
	 * returns, so a failed parse can leave an older unit in place.
	 */
	private TextView hgtRestLimitValue;
	private TextView sgtRestLimitValue;
	private Button refreshButton;
    /**
     * Created in initViews; receive posts to it, so a reply that arrives before inflation finishes
     * would hit a null handler.
     */
    private HKStockFirstPageHandler handler;

	private TextView hgtTradeDate;
	private TextView sgtTradeDate;

	private TextView hgtRestLimitUnit;
	private TextView sgtRestLimitUnit;

	public HKStockFirstPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HKStockFirstPage(Context context) {
		super(context);
	}

	@Override
	public void onPageFinishInflate() {
		// initViews must come first: applyTheme dereferences refreshButton, voteText, permText and
		// the layout fields it assigns, and would throw a NullPointerException if the order were
		// swapped.
		initViews();
		applyTheme();
	}

	private void initViews() {
        // The handler takes this page, so it is built only once the page exists and before any
        // request can be sent.
        handler = new HKStockFirstPageHandler(this);
        findViewById(R.id.ggt_buy_layout).setOnClickListener(this);
        findViewById(R.id.ggt_sale_layout).setOnClickListener(this);
        findViewById(R.id.ggt_withdrawals_layout).setOnClickListener(this);
        findViewById(R.id.ggt_chicang_layout).setOnClickListener(this);
        findViewById(R.id.query_layout).setOnClickListener(this);
		voteLayout = (RelativeLayout) findViewById(R.id.vote_layout);
		voteLayout.setOnClickListener(this);
		permActiveLayout = (RelativeLayout) findViewById(R.id.perm_active_layout);
		permActiveLayout.setOnClickListener(this);
		ruleLayout = (RelativeLayout) findViewById(R.id.rule_layout);
		ruleLayout.setOnClickListener(this);

		hgtRestLimitValue = (TextView) findViewById(R.id.tv_hgt_rest_limit_value);
		sgtRestLimitValue = (TextView) findViewById(R.id.tv_sgt_rest_limit_value);
		refreshButton = (Button) findViewById(R.id.btn_refresh);
		refreshButton.setOnClickListener(this);

		hgtTradeDate = (TextView) findViewById(R.id.tv_hgt_is_trade_date);
		sgtTradeDate = (TextView) findViewById(R.id.tv_sgt_is_trade_date);
		voteText = (TextView) findViewById(R.id.tv_vote);
		permText = (TextView) findViewById(R.id.tv_perm);

		hgtRestLimitUnit = (TextView) findViewById(R.id.tv_hgt_rest_limit_value_unit);
		sgtRestLimitUnit = (TextView) findViewById(R.id.tv_sgt_rest_limit_value_unit);
	}

	private void applyTheme() {
		// The dark colour goes to primary labels and the light colour to the secondary query
		// description.
		int colorDark = ResourceUtil.getColor(getContext(), R.color.text_dark_color), colorLight = ResourceUtil.getColor(getContext(), R.color.text_light_color);
		int colorTitle = ResourceUtil.getColor(getContext(), R.color.titlebar_title_color);
		// 背景色
		setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.global_bg));
		// One selector drawable id is resolved here and reused for the vote and permission tiles.
		int drawableId = ResourceUtil.getDrawableRes(getContext(), R.drawable.weituo_firstpage_menu_item_seletor);

		int lineBg = ResourceUtil.getColor(getContext(),R.color.banner_line);
		// 夜间模式
		boolean isNightMode = ResourceUtil.getTheme() != 0;
		// Any theme value other than 0 counts as night mode, and only then are the trade info and
		// centre holder areas repainted with the night background.
		if (isNightMode){
			findViewById(R.id.trade_info_layout).setBackgroundColor(getResources().getColor(R.color.global_bg_night));
			findViewById(R.id.center_holder).setBackgroundColor(getResources().getColor(R.color.global_bg_night));
		}

		refreshButton.setTextColor(colorTitle);
		voteText.setTextColor(colorDark);
		voteLayout.setBackgroundResource(drawableId);
		permText.setTextColor(colorDark);
		permActiveLayout.setBackgroundResource(drawableId);
		ruleLayout.setBackgroundResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.weituo_firstpage_menu_item_seletor));

		((TextView)findViewById(R.id.ggt_buy)).setTextColor(colorDark);
		((TextView)findViewById(R.id.ggt_sale)).setTextColor(colorDark);
		((TextView)findViewById(R.id.ggt_withdrawals)).setTextColor(colorDark);
		((TextView)findViewById(R.id.ggt_chicang)).setTextColor(colorDark);
		((TextView)findViewById(R.id.tv_query)).setTextColor(colorDark);
		((TextView)findViewById(R.id.tv_query_content)).setTextColor(colorLight);
		((TextView)findViewById(R.id.tv_rule)).setTextColor(colorDark);
		((TextView)findViewById(R.id.tv_rule_go)).setTextColor(ResourceUtil.getColor(getContext(), R.color.new_yellow));
		// The eight divider lines all share the banner line colour, so the dividers change
		// together with the theme.
		findViewById(R.id.line1).setBackgroundColor(lineBg);
		findViewById(R.id.line2).setBackgroundColor(lineBg);
		findViewById(R.id.line3).setBackgroundColor(lineBg);
		findViewById(R.id.line4).setBackgroundColor(lineBg);
		findViewById(R.id.line5).setBackgroundColor(lineBg);
		findViewById(R.id.line6).setBackgroundColor(lineBg);
		findViewById(R.id.line7).setBackgroundColor(lineBg);
		findViewById(R.id.line8).setBackgroundColor(lineBg);

		findViewById(R.id.ght_navi_layout).setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.global_bg));

		findViewById(R.id.ggt_buy_layout).setBackgroundResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.weituo_firstpage_menu_item_seletor));
		findViewById(R.id.ggt_sale_layout).setBackgroundResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.weituo_firstpage_menu_item_seletor));
		findViewById(R.id.ggt_withdrawals_layout).setBackgroundResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.weituo_firstpage_menu_item_seletor));
		findViewById(R.id.ggt_chicang_layout).setBackgroundResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.weituo_firstpage_menu_item_seletor));

		((ImageView)findViewById(R.id.query_img)).setImageBitmap(ResourceUtil.getBitmap(this.getContext(), R.drawable.weituo_hkstock_query));
		((ImageView)findViewById(R.id.vote_img)).setImageBitmap(ResourceUtil.getBitmap(this.getContext(), R.drawable.weituo_hkstock_vote));
		((ImageView)findViewById(R.id.perm_img)).setImageBitmap(ResourceUtil.getBitmap(this.getContext(), R.drawable.weituo_hkstock_perm));
		((ImageView)findViewById(R.id.ggt_buy_img)).setImageBitmap(ResourceUtil.getBitmap(this.getContext(), R.drawable.weituo_hkstock_buy));
		((ImageView)findViewById(R.id.ggt_sale_img)).setImageBitmap(ResourceUtil.getBitmap(this.getContext(), R.drawable.weituo_hkstock_sale));
		((ImageView)findViewById(R.id.ggt_withdrawals_img)).setImageResource(ResourceUtil.getDrawableRes(this.getContext(), R.drawable.weituo_hkstock_withdrawals));
		((ImageView)findViewById(R.id.ggt_chicang_img)).setImageResource(ResourceUtil.getDrawableRes(this.getContext(), R.drawable.weituo_hkstock_chicang));

		((RelativeLayout)findViewById(R.id.query_layout)).setBackgroundResource(ResourceUtil.getDrawableRes(this.getContext(), R.drawable.weituo_firstpage_menu_item_seletor));
	}

	@Override
	public void onClick(View v) {
		// reqId stays 0 and isActivity stays false unless a case sets them; only the refresh
		// button leaves the method early without dispatching.
		int reqId = 0;
		boolean isActivity = false;
		switch (v.getId()) {
		// Refresh reuses request, the same call that loads the quota data, instead of building a
		// packet.
		case R.id.btn_refresh:
			request();
			return;
		case R.id.ggt_buy_layout:
			reqId = 3181;
			isActivity = true;
			break;
		case R.id.ggt_sale_layout:
			reqId = 3182;
			isActivity = true;
			break;
		case R.id.ggt_withdrawals_layout:
			reqId = 3184;
			isActivity = true;
			break;
		case R.id.ggt_chicang_layout:
			reqId = 3183;
			isActivity = true;
			break;
		case R.id.query_layout:
			reqId = 3185;
			isActivity = true;
			break;
		case R.id.vote_layout:
			reqId = 3331;
			break;
		case R.id.perm_active_layout:
			reqId = 3320;
			break;
		case R.id.rule_layout:
			reqId = 3319;
			break;
		default:
			isActivity = true;
			break;
		}
		// Trade entries go through RequestPacket tagged with this page's PAGEID. Vote,
		// permission and rule entries are sent as plain RequestPackets. An unknown view id falls
		// to default and is sent as an action with reqId 0.
		if (isActivity) {
			RequestDispatcher.submitTask(new RequestPacket(1,
					HKStockFirstPage.PAGEID, reqId));
		} else {
			RequestDispatcher.submitTask(new RequestPacket(1, reqId));
		}
	}

	/**
	 * Declared after onClick but still usable there, since static fields are resolved at class
	 * level regardless of source order.
	 */
	private static final int PAGEID = 3180;

    @Override
	public void request() {
		// Sends request 3330 with EDU_PAGE_ID and this page's registry instance id; if the lookup
		// fails the id sent is -1.
		RequestDispatcher.sendRequestDefault(3330, EDU_PAGE_ID, this.getInstanceid(), null);
	}

	/**
	 * Falls back to -1 when RequestRegistry throws a RequestException, logging the trace rather
	 * than letting the error reach the caller.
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
	 * The lifecycle and container callbacks below are empty, so the page keeps its views and
	 * pending state across lock, background, foreground and removal.
	 */
	@Override
	public void lock() {
	}

	@Override
	public void unlock() {
	}

	@Override
	public void onForeground() {
	}

	@Override
	public void onActivity() {
	}

	@Override
	public void onRemove() {
	}

	@Override
	public void parseRuntimeParam(RuntimeParam data) {
	}

	@Override
	public void receive(Response message) {
		// Replies are not applied to views here. They are posted to the handler: what 1 carries a
		// CtrlDataReply for the quota fields, and what 0 carries a MessageResponse for the dialog. The
		// handler is created in initViews, so this relies on onPageFinishInflate having run.
		if (message instanceof CtrlDataReply) {
			CtrlDataReply response = (CtrlDataReply) message;
            Message msg = new Message();
            msg.what = 1;
            msg.obj = response;
            handler.sendMessage(msg);
		} else if (message instanceof MessageResponse) {
			MessageResponse response = (MessageResponse) message;
            Message msg = new Message();
            msg.what = 0;
            msg.obj = response;
            handler.sendMessage(msg);
		}
	}


    /**
     * Returns 0 whatever the notification text is.
     */
    public int OnNotifyProcess(String notifyContent) {
        return 0;
    }

	@Override
	public void onBackground() {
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
	public boolean getBottomVisiable() {
		// The bottom bar stays hidden while this page is shown.
		return false;
	}

	@Override
	public PageViewState getTitleStruct() {
		PageViewState pageStructBean = new PageViewState();
		pageStructBean.setTitle(getResources().getString(R.string.hgt_name));

		// An Android View can have only one parent, so the refresh button is detached from the
		// page layout before being handed to the title bar; adding it while still attached would
		// throw IllegalStateException.
		if (refreshButton.getParent() != null) {
			((ViewGroup) refreshButton.getParent()).removeView(refreshButton);
		}
		pageStructBean.setRightView(refreshButton);
		refreshButton.setVisibility(View.VISIBLE);
		pageStructBean.setMenuVisible(true);
		pageStructBean.setTitleBarVisible(true);
		return pageStructBean;
	}

	@Override
	public boolean onMenuItemSelected(final MenuItem item) {
		return false;
	}

	/**
	 * Each of the four reply values is text whose second newline-separated line holds the figure.
	 * A value with fewer than two lines leaves its view unchanged, and since String.split drops
	 * trailing empty strings, "x\n" counts as one line. For example, "label\n1234567" shows 123.46
	 * with the unit 万.
	 */
	private void updateQuotaInfo(CtrlDataReply ctrlData0) {
		if (ctrlData0 != null) {
			String tmpHGTTradeDate = ctrlData0.getValue(34834);
			if (tmpHGTTradeDate != null) {
				String[] tmpnewsLists = tmpHGTTradeDate.split("\n");
				if (tmpnewsLists != null && tmpnewsLists.length > 1) {
					String date = tmpnewsLists[1];

					// An empty second line, possible only when further lines follow it, is shown
					// as "---" instead of nothing.
					if (date.equals(""))
						date = "---";

					hgtTradeDate.setText("今日为" + date);
				}
			}

			String tmpSGTTradeDate = ctrlData0.getValue(34835);
			if (tmpSGTTradeDate != null) {
				String[] tmpnewsLists = tmpSGTTradeDate.split("\n");
				if (tmpnewsLists != null && tmpnewsLists.length > 1) {
					String date = tmpnewsLists[1];

					if (date.equals(""))
						date = "---";

					sgtTradeDate.setText("今日为" + date);
				}
			}

			String tmpHGTRestLimitValue = ctrlData0.getValue(34820);
			if (tmpHGTRestLimitValue != null) {
				String[] tmpnewsLists = tmpHGTRestLimitValue.split("\n");
				if (tmpnewsLists != null && tmpnewsLists.length > 1) {
					String value = tmpnewsLists[1];
					// For example, "500.9" gives "500" with 元, and "250000000" gives "2.50" with
					// 亿.
					String[] values = formatNumberStr(value);
					hgtRestLimitValue.setText(values[0]);
					// A null unit means the text did not parse, so the unit view keeps whatever it
					// showed before.
					if (values[1] != null) {
						hgtRestLimitUnit.setText(values[1]);
					}

				}
			}

			String tmpSGTRestLimitValue = ctrlData0.getValue(34832);
			if (tmpSGTRestLimitValue != null) {
				String[] tmpnewsLists = tmpSGTRestLimitValue.split("\n");
				if (tmpnewsLists != null && tmpnewsLists.length > 1) {
					String value = tmpnewsLists[1];

					String[] values = formatNumberStr(value);
					sgtRestLimitValue.setText(values[0]);
					if (values[1] != null) {
						sgtRestLimitUnit.setText(values[1]);
					}
				}
			}
		}
	}

	/**
	 * 处理接口返回的结果
	 */
	private void showResultDialog(MessageResponse newsEntry) {
		// A dialog appears only when getCount() is 0, with the name as its title and the url text
		// as its message; any other count is ignored silently.
		if (newsEntry != null) {
			if (newsEntry.getCount() == 0) {
				showDialog(newsEntry.getName(), newsEntry.getUrl());
			}
		}
	}

	private void showDialog(String title, String message) {
		// The OK button is looked up in the dialog by R.id.ok_btn, so the layout DialogFactory
		// builds must contain that id or the cast target is null.
		Dialog dialog = DialogFactory.createDialog(getContext(), title, message, getContext().getResources().getString(R.string.label_ok_key));
		Button okBtn = (Button) dialog.findViewById(R.id.ok_btn);
		okBtn.setOnClickListener(new DialogOkListener(this, dialog));
		dialog.show();
	}

	/**
	 * 数字转换：返回数值和单位（元、万、亿）
	 */
	public static String[] formatNumberStr(String number) {
		// Slot 0 starts as the raw input and slot 1 as null. Both change only when the input is
		// non-empty and parses as a double, so null, empty or non-numeric input comes back
		// unchanged with no unit.
		String[] formatStr = new String[2];
		formatStr[0] = number;
		if (!TextUtils.isEmpty(number)) {
			try {
				double dNumber = Double.parseDouble(number);
				DecimalFormat df = new DecimalFormat("#.00");
				// Amounts below 10000, including negatives, are truncated toward zero by the int
				// cast rather than rounded, so 9999.99 shows as 9999.
				if (dNumber < 10000) {
					formatStr[0] = String.valueOf((int) dNumber);
					formatStr[1] = "元";
				} else if (dNumber < 100000000) {
					// Dividing by 10000 and formatting with "#.00" always keeps two decimals:
					// 10000 becomes "1.00" and 12345.6 becomes "1.23" 万.
					formatStr[0] = df.format(dNumber / 10000);
					formatStr[1] = "万";
				} else {
					formatStr[0] = df.format(dNumber / 100000000);
					formatStr[1] = "亿";
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}
		return formatStr;
	}

	/**
	 * Static forwarders give code outside the class access to the private update and dialog
	 * methods through a page reference; both must run on the UI thread, since they touch views.
	 */
	public static void updateQuota(HKStockFirstPage page,CtrlDataReply ctrlData0){
		page.updateQuotaInfo(ctrlData0);
	}
	public static void showResult(HKStockFirstPage page,MessageResponse newsEntry){
		page.showResultDialog(newsEntry);
	}
}
