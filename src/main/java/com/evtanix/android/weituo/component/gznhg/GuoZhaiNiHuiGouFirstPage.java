/*
 * Front page of the reverse-repo section: a header showing available funds with a button, plus
 * bottom buttons and text links that open other pages. When the container comes forward, views are
 * bound and then themed. Each onForeground then either opens the product introduction once,
 * flagged in preferences, or requests the funds data. receive takes the funds field from a
 * FundResponse and posts the text to the UI thread. Clicks map view ids to RequestPackets sent
 * through RequestDispatcher, and the query button shows an explanatory dialog on its first clicks
 * before navigating directly.
 */
package com.evtanix.android.weituo.component.gznhg;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.component.CommonBrowserLayout;
import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.DismissDialogClickListener;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.PreferenceStore;
import com.evtanix.optimize.RefreshClickListener;
import com.evtanix.optimize.RequestBase;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.SetTextRunnable;
import com.evtanix.optimize.TitleBarFactory;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 国债逆回购页面
 * 
 * 
 */
public class GuoZhaiNiHuiGouFirstPage extends LinearLayout implements View.OnClickListener, ComponentLifecycle,
		ComponentContainer, DataReceiver {

	/**
	 * The dialog is shown while the stored click count is at most this value. With 1, clicks one
	 * and two show the dialog (storing 1, then 2), and the third click finds 2 > 1 and opens page
	 * 4643.
	 */
	public static int CHAXUN_MAX = 1;

	private Button headButton;

	private Button bottomButton1;
	private Button bottomButton2;
	private TextView bottomText;
	private TextView bottomText1;
	private TextView bottomText2;
	private TextView headLeftText;
	private TextView availableFundsView;
	private RelativeLayout headLayout;
	private RelativeLayout bottomLayout;
	private String dialogTitle;
	private String dialogButtonText;

	private int functionId = 2605; // 资金功能号
	private int fieldId = 36625;// 当前可用资金字段

	/**
	 * Gives code outside the class the funds TextView of a page. It is null until initViews has
	 * run.
	 */
	public static TextView getAvailableFundsView(GuoZhaiNiHuiGouFirstPage page) {
		return page.availableFundsView;
	}

	public GuoZhaiNiHuiGouFirstPage(Context context) {
		super(context);
	}

	public GuoZhaiNiHuiGouFirstPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void initViews() {
		// All views are looked up here rather than in onFinishInflate, so no field is set until
		// onComponentContainerForeground runs.
		headLeftText = (TextView) findViewById(R.id.head_textviewleft);
		headButton = (Button) findViewById(R.id.head_button);
		bottomButton1 = (Button) findViewById(R.id.bottom_button1);
		bottomButton2 = (Button) findViewById(R.id.bottom_button2);
		bottomText1 = (TextView) findViewById(R.id.bottom_text1);
		bottomText2 = (TextView) findViewById(R.id.bottom_text2);
		headLayout = (RelativeLayout) findViewById(R.id.Head);
		bottomLayout = (RelativeLayout) findViewById(R.id.bottom);
		availableFundsView = (TextView) findViewById(R.id.dqkyzj);
		bottomText = (TextView) findViewById(R.id.bottom_text);
		bottomButton1.setOnClickListener(this);
		bottomButton2.setOnClickListener(this);
		headButton.setOnClickListener(this);
		bottomText2.setOnClickListener(this);
		bottomText1.setOnClickListener(this);
		// Cached for the dialog built when bottom_button2 is clicked.
		dialogTitle = getContext().getString(R.string.gzngh_chaxun_dialog_title);
		dialogButtonText = getContext().getString(R.string.gzngh_chaxun_dialog_btntext);
	}

	private int getInstanceId() {
		int instanceId = 0;
		// On RequestException the trace is printed and 0 is returned, so the caller still sends
		// its request with id 0.
		try {
			instanceId = RequestRegistry.getInstanceId(this);
		} catch (RequestException e) {
			e.printStackTrace();
		}
		return instanceId;
	}

	/**
	 * Dereferences the fields bound in initViews, so it must run after that method, as
	 * onComponentContainerForeground does.
	 */
	public void initTheme() {
		int headleftTextColor = ResourceUtil.getColor(getContext(), R.color.gzngh_index_head_textleft);
		int headbgColor = ResourceUtil.getColor(getContext(), R.color.gznhg_index_headbg);
		int bottombgColor = ResourceUtil.getColor(getContext(), R.color.gznhg_index_bottombg);
		int headButtonback = ResourceUtil.getDrawableRes(getContext(), R.drawable.gzngh_index_head_buttonsolid);
		int bottomButtonBack = ResourceUtil.getDrawableRes(getContext(), R.drawable.gzngh_index_buttonsolid);
		int bottomButtonTextColor = ResourceUtil.getColor(getContext(), R.color.gznhg_index_bottom_buttontext);
		headLeftText.setTextColor(headleftTextColor);
		availableFundsView.setTextColor(ResourceUtil.getColor(getContext(), R.color.gzngh_index_head_textright));
		headLayout.setBackgroundColor(headbgColor);
		bottomLayout.setBackgroundColor(bottombgColor);
		headButton.setBackgroundResource(headButtonback);
		headButton.setTextColor(ResourceUtil.getColor(getContext(), R.color.gzngh_index_head_buttontext));
		bottomButton2.setTextColor(bottomButtonTextColor);
		bottomButton1.setTextColor(bottomButtonTextColor);
		bottomButton2.setBackgroundResource(bottomButtonBack);
		bottomButton1.setBackgroundResource(bottomButtonBack);
		// 去掉按钮文字阴影
		bottomButton1.setShadowLayer(0, 0, 0, Color.WHITE);
		bottomButton2.setShadowLayer(0, 0, 0, Color.WHITE);
		bottomText2.setTextColor(headleftTextColor);
		bottomText1.setTextColor(headleftTextColor);
		bottomText.setTextColor(headleftTextColor);
		// getDimension returns pixels as a float, which is truncated here. Only top and bottom
		// padding are set, and horizontal padding becomes 0.
		int paddingTop = (int) getResources().getDimension(R.dimen.gzngh_index_head_button_paddingtop);
		bottomButton1.setPadding(0, paddingTop, 0, paddingTop);
		bottomButton2.setPadding(0, paddingTop, 0, paddingTop);
		headButton.setPadding(0, paddingTop, 0, paddingTop);
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
	}

	@Override
	public void onPageFinishInflate() {
	}

	@Override
	public PageViewState getTitleStruct() {
		PageViewState psv = new PageViewState();
		View titleRfresh = TitleBarFactory.createImageButton(getContext(), R.drawable.hk_refresh_img);
		titleRfresh.setOnClickListener(new RefreshClickListener(this));
		psv.setRightView(titleRfresh);
		psv.setTitle(getResources().getString(R.string.gznhg_firstpage_title));
		return psv;
	}

	@Override
	public void onActivity() {
	}

	@Override
	public void onRemove() {
		// Removes this page from RequestRegistry, the same registry getInstanceId reads.
		RequestRegistry.unregister(this);
	}

	@Override
	public void lock() {
	}

	@Override
	public void unlock() {
	}

	@Override
	public void parseRuntimeParam(RuntimeParam param) {
	}

	public int OnNotifyProcess(String command) {
		return 0;
	}

	@Override
	public void onBackground() {
	}

	@Override
	public void onForeground() {
		// The flag is stored as true before the intro page opens. Only the first foreground
		// therefore shows the intro and skips the funds request, and later ones request funds.
		if (!PreferenceStore.getBoolean(getContext(), "_sp_selfcode_tip",
				"guozhai_jiaoyi_shouye", false)) {
			PreferenceStore.putBoolean(getContext(), "_sp_selfcode_tip",
					"guozhai_jiaoyi_shouye", true);
			String title = getContext().getString(R.string.gznhg_introproduct);
			String url = getContext().getString(R.string.gzngh_introproduct_text);
			// The same intro request as the bottom_text1 click: page 2804 with a browser entity
			// built from the title and url strings.
			RequestPacket packet = new RequestPacket(1, 2804);
			packet.setParam(new RuntimeParam(19, CommonBrowserLayout
					.createCommonBrowserEnity(title, url)));
			RequestDispatcher.submitTask(packet);
		} else {
			requestCurrentPageData();
		}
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
		initViews();
		initTheme();
	}

	@Override
	public void onComponentContainerBackground() {
	}

	@Override
	public void onComponentContainerRemove() {
	}

	@Override
	public void onClick(View view) {
		RequestBase requestBase = null;
		switch (view.getId()) {
		case R.id.head_button:
			// The head button uses the three-argument packet form with 4629 and 4640.
			requestBase = new RequestPacket(1, 4629, 4640);
			break;
		case R.id.bottom_button1:
			requestBase = new RequestPacket(1, 4642);
			// 4643 is passed as a runtime parameter here rather than as the target page.
			requestBase.setParam(new RuntimeParam(5, 4643));
			break;
		case R.id.bottom_button2:// 逆回购查询
			// The same string serves as both the preference file and the key.
			int count = PreferenceStore.getInt(getContext(), "sp_key_gznhg_chaxun_count",
					"sp_key_gznhg_chaxun_count", 0);
			if (count > CHAXUN_MAX) {
				requestBase = new RequestPacket(1, 4643);
			} else {// 弹框提示
				View view1 = inflate(getContext(), R.layout.dialog_gznhg_chaxun, null);
				TextView textView = (TextView) view1.findViewById(R.id.prompt_content);
				textView.setTextColor(ResourceUtil.getColor(getContext(), R.color.text_dark_color));
				// 修改部分文字颜色
				String tips = getContext().getString(R.string.gzngh_chaxun_dialog_content);
				SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tips);
				ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ResourceUtil.getColor(getContext(),
						R.color.gznhg_index_bottom_buttontext));
				// Colours the text from the first 放贷 through the end of the first 帮助, hence the +
				// 2 for its two characters. Both words must occur in the string, or an index is -1
				// and setSpan throws.
				spannableStringBuilder.setSpan(foregroundColorSpan, tips.indexOf("放贷"), tips.indexOf("帮助") + 2,
						Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				textView.setText(spannableStringBuilder);
				int backColor = ResourceUtil.getColor(getContext(), R.color.global_bg);
				view1.setBackgroundColor(backColor);
				Dialog dialog = DialogFactory.createDialog(getContext(), dialogTitle, view1, dialogButtonText);
				View btn_cancel = dialog.findViewById(R.id.ok_btn);
				// The dialog's ok button dismisses it.
				btn_cancel.setOnClickListener(new DismissDialogClickListener(this, dialog));
				if (dialog != null) {
					// The count is stored only right before the dialog is shown, so each shown
					// dialog moves the count one step past CHAXUN_MAX.
					PreferenceStore.putInt(getContext(), "sp_key_gznhg_chaxun_count",
							"sp_key_gznhg_chaxun_count", ++count);
					dialog.show();
				}
			}
			break;
		case R.id.bottom_text1:// 国债逆回购产品介绍
			String title = getContext().getString(R.string.gznhg_introproduct);
			String url = getContext().getString(R.string.gzngh_introproduct_text);
			requestBase = new RequestPacket(1, 2804);
			requestBase.setParam(new RuntimeParam(19, CommonBrowserLayout
					.createCommonBrowserEnity(title, url)));
			break;
		case R.id.bottom_text2:// 国债逆回购交易帮助
			String text2 = getContext().getString(R.string.gznhg_jiaoyihelp);
			String text3 = getContext().getString(R.string.gzngh_jiaoyihelp_text);
			requestBase = new RequestPacket(1, 2804);
			requestBase.setParam(new RuntimeParam(19, CommonBrowserLayout
					.createCommonBrowserEnity(text2, text3)));
			break;
		}
		// Clicks that only show the dialog, and unmatched ids, leave requestBase null, so nothing
		// is submitted.
		if (requestBase != null) {
			RequestDispatcher.submitTask(requestBase);
		}
	}

	@Override
	public void receive(Response msg) {
		FundResponse bundle = null;
		// Other response types are ignored.
		if (msg instanceof FundResponse) {
			bundle = (FundResponse) msg;
			String item[] = bundle.getStringArray(fieldId);
			if (item != null) {
				// Only the first element is used. A null element shows "--", and a null array
				// leaves the text unchanged.
				String value = item[0] == null ? "--" : item[0];
				// post runs the text update on the view's UI thread.
				post(new SetTextRunnable(this, value));
			}
		}
	}

	@Override
	public void request() {
	}

	public void requestCurrentPageData() {
		// Sends functionId with 1807 and this page's instance id, with no extra request text.
		RequestDispatcher.sendRequestDefault(functionId, 1807, getInstanceId(), null);
	}
}
