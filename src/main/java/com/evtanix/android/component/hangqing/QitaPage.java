/*
 * Shows a page of text buttons in four groups and turns each tap into a navigation request. The
 * four bind methods, reached through the static init helpers, do the same steps for each button:
 * look it up, give it the page's background resource and text color, and register the page as its
 * click listener. They also hide some entries, depending on integer settings from
 * RequestDispatcher and on the "qsid" property. onClick matches the tapped view by identity to a
 * page id and an action id, records a buried point carrying the button's text, and submits a
 * RequestPacket. One fund button instead launches a separately installed app or offers to download
 * it.
 */
package com.evtanix.android.component.hangqing;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.BangdanConfig;
import com.evtanix.optimize.QuoteData;
import com.evtanix.optimize.QitaDownloadConfirmListener;
import com.evtanix.optimize.QitaDownloadCancelListener;
import com.evtanix.optimize.QitaPageAdapter;
import com.evtanix.optimize.DeviceUtils;
import com.evtanix.optimize.BuriedPointCollector;
import com.evtanix.optimize.DownloadRequest;
import com.evtanix.optimize.ThemeChangeListener;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.CurrentPage;
import com.evtanix.optimize.AppContext;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.ParamParser;
import com.evtanix.optimize.ColorUtil;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.io.File;
import java.util.HashMap;

/**
 * 版块导航页面的"其他"页面
 */
public class QitaPage extends ExpandablePage implements View.OnClickListener, ThemeChangeListener, ComponentLifecycle{
	/**
	 * 爱基金应用的安装信息
	 */
	public static final String mPackageName="com.evtanix.android.bank";
	public static final String mClassName="com.evtanix.android.bank.LogoActivity";
	/**
	 * A version code at or below this value means the companion app is treated as not installed;
	 * onClick only launches the app when ColorUtil reports a larger code.
	 */
	public static final int UNINSTALLED=0;
	
	/**
	 * Each button field is matched by reference in onClick, so a field must hold the exact view
	 * that was given the click listener.
	 */
	private TextView domesticFuturesButton, foreignFuturesButton;
	/** 外汇 */
	private TextView whButton;
	private TextView ggButton;
	private TextView mgButton;
	private TextView thsFundButton, fbFundButton, sazFundButton, shFundButton;
	private TextView kfsjjButton;
	private TextView sazAButton, sazBButton, shzAButton, shzBButton,
			zxbButton, cybButton, sbaButton, sbbButton, gzgpButton,
			fxjsButton, tszlButton;
	private TextView hszqButton, sazzqButton, shzzqButton;
	/**
	 * 爱基金下载地址
	 */
	private String downloadUrl;
	/**
	 * Stays null unless "is_support_ggqq_hq" equals 10000 when the futures views are bound; a null
	 * field never matches the non-null clicked view in onClick.
	 */
	private TextView ggOptionButton;
	private LinearLayout ggqqLayout;
	
	/**
	 * Assigned only when "is_support_gzfc" equals 10000; otherwise it stays null and onClick never
	 * selects its branch.
	 */
	private TextView gzNewButton;
	
	private ImageView attentionImage;

	/**
	 * These static helpers forward to the private binders, so code outside the class can bind a
	 * group's inflated view to this page. Each must run before taps on that group can be routed.
	 */
	public static void initFuturesViews(QitaPage page, View view) {
		page.bindFuturesViews(view);
	}

	public static void initFundViews(QitaPage page, View view) {
		page.bindFundViews(view);
	}

	public static void initStockViews(QitaPage page, View view) {
		page.bindStockViews(view);
	}

	public static void initWarrantViews(QitaPage page, View view) {
		page.bindWarrantViews(view);
	}

	public QitaPage(Context context) {
		super(context);
	}

	public QitaPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public QitaPage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Group arrays are sized here: four entries for data, expanded and loaded flags, and five for
	 * group ids. The download URL is read now because startDownloadApk relies on it later.
	 */
	@Override
	protected void initPage() {
		pageAdapter = new QitaPageAdapter(this, null);
		downloadUrl = getContext().getString(R.string.aijijin_download_url);
		groupData = new QuoteData[4];
		groupIds = new int[5];
		groupExpanded = new boolean[4];
		groupLoaded = new boolean[4];
	}

	/**
	 * This page shows static buttons only, so the header, footer, request and group-click hooks
	 * below do nothing and needRequestData returns false.
	 */
	@Override
	protected boolean hasGroupFooter() {
		return false;
	}

	@Override
	protected void sendPageRequest() {
	}

	@Override
	protected boolean hasGroupHeader() {
		return false;
	}

	@Override
	protected void removeRequest() {
	}

	@Override
	protected void requestData(boolean isReLoad, boolean isFlushHeader) {

	}

	@Override
	protected void onGroupClick(View v, int index, boolean leftState) {

	}

	private void bindFuturesViews(View v) {
		domesticFuturesButton = (TextView) v.findViewById(R.id.gnqh);
		domesticFuturesButton.setOnClickListener(this);
		domesticFuturesButton.setBackgroundResource(buttonBackgroundRes);
		domesticFuturesButton.setTextColor(textColor);
		foreignFuturesButton = (TextView) v.findViewById(R.id.gwqh);
		foreignFuturesButton.setOnClickListener(this);
		foreignFuturesButton.setBackgroundResource(buttonBackgroundRes);
		foreignFuturesButton.setTextColor(textColor);
		// When the qsid property is "322", the foreign futures entry is removed with GONE, so the
		// remaining buttons close up.
		if("322".equals(new ParamParser(AppContext.getInstance().getContext()).getProperty("qsid"))){
			foreignFuturesButton.setVisibility(View.GONE);
		}
		whButton = (TextView) v.findViewById(R.id.wh);
		whButton.setOnClickListener(this);
		whButton.setBackgroundResource(buttonBackgroundRes);
		whButton.setTextColor(textColor);
		ggButton = (TextView) v.findViewById(R.id.gg);
		ggButton.setOnClickListener(this);
		ggButton.setBackgroundResource(buttonBackgroundRes);
		ggButton.setTextColor(textColor);
		mgButton = (TextView) v.findViewById(R.id.mg);
		mgButton.setOnClickListener(this);
		mgButton.setBackgroundResource(buttonBackgroundRes);
		mgButton.setTextColor(textColor);
		// INVISIBLE keeps the layout slots of the two buttons, so the grid alignment does not
		// shift in groups A and B.
		if(RequestDispatcher.isGroupA()||RequestDispatcher.isGroupB()){
			ggButton.setVisibility(View.INVISIBLE);
			mgButton.setVisibility(View.INVISIBLE);
		}
		ggqqLayout=(LinearLayout) v.findViewById(R.id.ggqq_hq_layout);
		// The option row is shown and bound only when the setting equals 10000. A missing setting
		// defaults to 0, which leaves the layout as inflated and the button unbound.
		if(RequestDispatcher.getSettings().getInt("is_support_ggqq_hq",0)==10000){
			ggqqLayout.setVisibility(View.VISIBLE);
			ggOptionButton=(TextView) v.findViewById(R.id.gg_option);
			ggOptionButton.setOnClickListener(this);
			ggOptionButton.setBackgroundResource(buttonBackgroundRes);
			ggOptionButton.setTextColor(textColor);
		}
		
		// This runs last, so a value of 10000 hides these three entries even if earlier checks had
		// left them visible.
		if(RequestDispatcher.getSettings().getInt("hangqing_qita_hide_nj",0)==10000){
			foreignFuturesButton.setVisibility(View.GONE);
			whButton.setVisibility(View.GONE);//外汇
			mgButton.setVisibility(View.GONE);
		}
	}

	private void bindFundViews(View v) {
		thsFundButton = (TextView) v.findViewById(R.id.thsajj);
		thsFundButton.setOnClickListener(this);
		thsFundButton.setBackgroundResource(buttonBackgroundRes);
		thsFundButton.setTextColor(textColor);
		fbFundButton = (TextView) v.findViewById(R.id.fbjj);
		fbFundButton.setOnClickListener(this);
		fbFundButton.setBackgroundResource(buttonBackgroundRes);
		fbFundButton.setTextColor(textColor);
		sazFundButton = (TextView) v.findViewById(R.id.sazjj);
		sazFundButton.setOnClickListener(this);
		sazFundButton.setBackgroundResource(buttonBackgroundRes);
		sazFundButton.setTextColor(textColor);
		shFundButton = (TextView) v.findViewById(R.id.shjj);
		shFundButton.setOnClickListener(this);
		shFundButton.setBackgroundResource(buttonBackgroundRes);
		shFundButton.setTextColor(textColor);
		kfsjjButton = (TextView) v.findViewById(R.id.kfsjjhq);
		kfsjjButton.setOnClickListener(this);
		kfsjjButton.setBackgroundResource(buttonBackgroundRes);
		kfsjjButton.setTextColor(textColor);
		// The parent container is hidden as well, so its whole row disappears instead of leaving
		// an empty cell.
		if(!shouldShowKfsjj()){
			kfsjjButton.setVisibility(View.GONE);
			((ViewGroup)kfsjjButton.getParent()).setVisibility(View.GONE);
		}
		attentionImage=(ImageView) v.findViewById(R.id.attention);
		attentionImage.setBackgroundResource(attentionDrawableRes);
	}
	
	/**
	 * Shows the entry unless qsid is "33" or "hangqing_qita_kfsjj" equals 10000. For example, qsid
	 * "12" with no setting gives control 0, so the result is true.
	 */
	private boolean shouldShowKfsjj(){
		String qsid = new ParamParser(AppContext.getInstance().getContext()).getProperty("qsid");
		int control = RequestDispatcher.getSettings().getInt("hangqing_qita_kfsjj", 0);
		return (!"33".equals(qsid) && (control != 10000));
	}
	
	private void bindStockViews(View v) {
		sazAButton = (TextView) v.findViewById(R.id.saza);
		sazAButton.setOnClickListener(this);
		sazAButton.setBackgroundResource(buttonBackgroundRes);
		sazAButton.setTextColor(textColor);
		sazBButton = (TextView) v.findViewById(R.id.sazb);
		sazBButton.setOnClickListener(this);
		sazBButton.setBackgroundResource(buttonBackgroundRes);
		sazBButton.setTextColor(textColor);
		shzAButton = (TextView) v.findViewById(R.id.shza);
		shzAButton.setOnClickListener(this);
		shzAButton.setBackgroundResource(buttonBackgroundRes);
		shzAButton.setTextColor(textColor);
		shzBButton = (TextView) v.findViewById(R.id.shzb);
		shzBButton.setOnClickListener(this);
		shzBButton.setBackgroundResource(buttonBackgroundRes);
		shzBButton.setTextColor(textColor);
		zxbButton = (TextView) v.findViewById(R.id.zxb);
		zxbButton.setOnClickListener(this);
		zxbButton.setBackgroundResource(buttonBackgroundRes);
		zxbButton.setTextColor(textColor);
		cybButton = (TextView) v.findViewById(R.id.cyb);
		cybButton.setOnClickListener(this);
		cybButton.setBackgroundResource(buttonBackgroundRes);
		cybButton.setTextColor(textColor);
		sbaButton = (TextView) v.findViewById(R.id.sba);
		sbbButton = (TextView) v.findViewById(R.id.sbb);
		// Only a value of 0, which is also the default, binds the two sanban buttons. Any other
		// value hides both and leaves them without a listener.
		int sanbanControl = RequestDispatcher.getSettings().getInt("is_hide_sanban_in_qita", 0);
		if (sanbanControl==0) {
			sbaButton = (TextView) v.findViewById(R.id.sba);
			sbaButton.setOnClickListener(this);
			sbaButton.setBackgroundResource(buttonBackgroundRes);
			sbaButton.setTextColor(textColor);
			sbbButton.setOnClickListener(this);
			sbbButton.setBackgroundResource(buttonBackgroundRes);
			sbbButton.setTextColor(textColor);
		} else {
			sbaButton.setVisibility(View.GONE);
			sbbButton.setVisibility(View.GONE);
		}
		gzgpButton = (TextView) v.findViewById(R.id.gzgp);
		int hideGzgp = RequestDispatcher.getSettings().getInt("hangqing_qita_hide_gzgp", 0);
		// A GONE set here is never reversed below. In the final else branch the button still gets
		// a listener, but it stays hidden.
		if (hideGzgp == 10000) {// 有这个控制点并配置了值的情况需要隐藏入口
			gzgpButton.setVisibility(View.GONE);
		}
		fxjsButton = (TextView) v.findViewById(R.id.fxjs);
		tszlButton = (TextView) v.findViewById(R.id.tszl);
		int hideTuishi = RequestDispatcher.getSettings().getInt("hangqing_qita_tuishi", 0);
		if (hideTuishi == 10000) {
			tszlButton.setVisibility(View.GONE);
		}
		ParamParser cibuilder = new ParamParser(AppContext.getInstance().getContext());
		String qsidString = cibuilder.getProperty("qsid");
		// For qsid "32", none of these three buttons receives a listener, so even the INVISIBLE
		// ones never reach onClick. For "49", only fxjs is bound.
		if ("32".equals(qsidString)) {
			fxjsButton.setVisibility(View.INVISIBLE);
			tszlButton.setVisibility(View.INVISIBLE);
			gzgpButton.setVisibility(View.GONE);
		} else if("49".equals(qsidString)){
			tszlButton.setVisibility(View.INVISIBLE);
			gzgpButton.setVisibility(View.GONE);
			fxjsButton.setOnClickListener(this);
			fxjsButton.setBackgroundResource(buttonBackgroundRes);
			fxjsButton.setTextColor(textColor);
		}else {
			gzgpButton.setOnClickListener(this);
			gzgpButton.setBackgroundResource(buttonBackgroundRes);
			gzgpButton.setTextColor(textColor);
			fxjsButton.setOnClickListener(this);
			fxjsButton.setBackgroundResource(buttonBackgroundRes);
			fxjsButton.setTextColor(textColor);
			tszlButton.setOnClickListener(this);
			tszlButton.setBackgroundResource(buttonBackgroundRes);
			tszlButton.setTextColor(textColor);
		}
		
		// This is checked after the qsid branches, so a value of 10000 replaces gzgp with the new
		// entry in every branch.
		int supportLevelNew = RequestDispatcher.getSettings().getInt("is_support_gzfc",0);
		if(supportLevelNew==10000){//有值就显示入口
			gzNewButton = (TextView)v.findViewById(R.id.gzNew);
			gzNewButton.setOnClickListener(this);
			gzNewButton.setBackgroundResource(buttonBackgroundRes);
			gzNewButton.setTextColor(textColor);
			gzNewButton.setVisibility(View.VISIBLE);
			gzgpButton.setVisibility(View.GONE);
		}

	}

	private void bindWarrantViews(View v) {
		hszqButton = (TextView) v.findViewById(R.id.hszq);
		hszqButton.setOnClickListener(this);
		hszqButton.setBackgroundResource(buttonBackgroundRes);
		hszqButton.setTextColor(textColor);
		sazzqButton = (TextView) v.findViewById(R.id.sazzq);
		sazzqButton.setOnClickListener(this);
		sazzqButton.setBackgroundResource(buttonBackgroundRes);
		sazzqButton.setTextColor(textColor);
		shzzqButton = (TextView) v.findViewById(R.id.shzzq);
		shzzqButton.setOnClickListener(this);
		shzzqButton.setBackgroundResource(buttonBackgroundRes);
		shzzqButton.setTextColor(textColor);
	}

	/**
	 * Restores the entry chosen through parseRuntimeParam and sets the navigation tag from the
	 * fourth entry of BangdanConfig.naviNames, index 3.
	 */
	@Override
	public void onForeground() {
		initTheme();
		if (visibilityListener != null) {
			visibilityListener.visibleChanged(true);
		}
		if (selectedIndex != -1) {
			listView.setSelection(selectedIndex);
		}
		naviTag = BangdanConfig.naviNames[3] + ".navi.3";
	}

	@Override
	public void onBackground() {
		
	}

	@Override
	public void onRemove() {
		
	}

	/**
	 * Only an Integer value of 2731 with value type 5 preselects group 3. Any other parameter
	 * leaves selectedIndex unchanged.
	 */
	@Override
	public void parseRuntimeParam(RuntimeParam param) {
		if (param != null && param.getValueType() == 5) {
			final Object obj = param.getValue();
			if (obj instanceof Integer && 2731 == ((Integer) obj).intValue()) {
				selectedIndex = 3;
			}
		}
	}

	/**
	 * Buttons without their own action keep the default action 2203 and only change the page id.
	 * For example, sazA sends action 2203 with page 4060, while domestic futures sends 2274 with
	 * page 4076. gzNew keeps page 4068 but uses action 2880.
	 */
	@Override
	public void onClick(View v) {
		// 默认跳转的页面和动作
		int pageId = 4068;
		int actionId = 2203;
		if (v == domesticFuturesButton) {
			pageId = 4076;
			actionId = 2274;
		} else if (v == foreignFuturesButton) {
			pageId = 4077;
			actionId = 2278;
		} else if (v == whButton) {
			pageId = 4078;
			actionId = 2275;
		} else if (v == ggButton) {
			pageId = 4079;
			actionId = 2276;
		} else if (v == mgButton) {
			pageId = 4080;
			actionId = 2277;
		}else if(v==kfsjjButton){
			pageId = 4094;
			actionId = 2272;
		}
		else if(v==thsFundButton){
			// The companion app is launched if it is installed; otherwise the install dialog is
			// shown. In both cases no request packet or buried point is sent.
			if (ColorUtil.getVersionCode(mPackageName, mClassName, getContext()) > UNINSTALLED){
				ColorUtil.launchApp(getContext(), mPackageName, mClassName);
				return;
			}
			showInstallDialog();
			return;
		}else if (v == fbFundButton) {
			pageId = 4073;
		} else if (v == sazFundButton) {
			pageId = 4074;
		} else if (v == shFundButton) {
			pageId = 4075;
		} else if (v == sazAButton) {
			pageId = 4060;
		} else if (v == sazBButton) {
			pageId = 4061;
		} else if (v == shzAButton) {
			pageId = 4062;
		} else if (v == shzBButton) {
			pageId = 4063;
		} else if (v == zxbButton) {
			pageId = 4066;
		} else if (v == cybButton) {
			pageId = 4067;
		} else if (v == sbaButton) {
			pageId = 4068;
		} else if (v == sbbButton) {
			pageId = 4069;
		} else if (v == gzgpButton) {
			pageId = 4093;
		} else if (v == fxjsButton) {
			pageId = 4065;
		} else if (v == tszlButton) {
			pageId = 4064;
		} else if (v == hszqButton) {
			pageId = 4070;
		} else if (v == sazzqButton) {
			pageId = 4071;
		} else if (v == shzzqButton) {
			pageId = 4072;
		} else if (v == ggOptionButton) {
			pageId = 4096;
			actionId = 4001;
		}else if(v==gzNewButton){
			actionId=2880;
		} else {
			// An unknown view gets -1 for both ids, and the guard below then skips the request
			// entirely.
			actionId = -1;
			pageId = -1;
		}
		if (pageId != -1 && actionId != -1) {
			RequestPacket request = new RequestPacket(1, actionId);
			request.setParam(new RuntimeParam(40, Integer.valueOf(pageId)));
			// The map is cleared right after collection so the next click does not carry this
			// button's name.
			extraParams.put("otherName", ((TextView)v).getText().toString());
			BuriedPointCollector.getInstance(getContext()).onCollect("", "", "", null, getContext(), extraParams, "qitaPage");
			extraParams.clear();
			RequestDispatcher.submitTask(request);

		}
	}

	/**
	 * Reused across clicks and filled with only the "otherName" entry for each collected event.
	 */
	private HashMap<String,String> extraParams=new HashMap<String,String>();

	/**
	 * Reports a click of the page (a statistics key such as "2314.lovejj.ok") as a buried point.
	 */
	public void recordClick(String key) {
		RequestDispatcher.recordEvent(key);
	}
	
	/**
	 * Both dialog listeners receive this page, so they can act on it once the user chooses.
	 */
	private void showInstallDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		LayoutInflater mInflater = LayoutInflater.from(getContext());
		View view = mInflater.inflate(R.layout.view_install_tip, null);
		builder.setTitle(R.string.qitapage_titile_text)
				.setView(view)
				.setNegativeButton(R.string.button_cancel, new QitaDownloadCancelListener(this))
				.setPositiveButton(R.string.button_ok, new QitaDownloadConfirmListener(this))
				.create().show();
	}

	/**
	 * Does nothing when ColorUtil returns no storage directory. The target folder is created on
	 * demand. The URL comes from initPage, so that must have run first. If no activity host is
	 * available the download is skipped, and any exception from startDownload is printed and
	 * swallowed.
	 */
	public void startDownloadApk() {
		DownloadRequest request = new DownloadRequest();
		File sdcardDir = ColorUtil.getSdcardDir();
		if (sdcardDir != null) {
			String savePath = sdcardDir.getPath() + File.separator + "examplefin" + File.separator + "downApk";
			File saveDir = new File(savePath);
			if (!saveDir.exists()) {
				saveDir.mkdirs();
			}
			request.setUrl(downloadUrl);
			request.setFileName("Ifund.Apk");
			request.setSavePath(savePath);
			request.setTitle("爱基金");
			
			try{
				CurrentPage currentPage = RequestDispatcher.getActivityHost();
				if (currentPage != null) {
					currentPage.startDownload(request);
				}	
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * Always returns 0 regardless of the message.
	 */
	public int OnNotifyProcess(String message) {
		return 0;
	}

	@Override
	public void notifyMessage(String message) {
		// The message is forwarded only when a DeviceUtils instance is available; otherwise it is
		// dropped.
		DeviceUtils c = RequestDispatcher.getDeviceUtils();
		if(c!=null){
			c.sendMessage(message, 1, DeviceUtils
					.getDefaultFlag());
		}
	
	}
	

	@Override
	public void lock() {
		
	}

	@Override
	public void unlock() {
		
	}

	@Override
	public void onActivity() {
		
	}

	@Override
    protected boolean needRequestData() {
	    return false;
    }

	@Override
	public void notifyThemeChanged() {
		initTheme();
	}

	/**
	 * Registration here is what lets notifyThemeChanged reapply the theme later.
	 */
	@Override
	public void onPageFinishInflate() {
		ResourceUtil.addThemeListener(this);
	}

}
