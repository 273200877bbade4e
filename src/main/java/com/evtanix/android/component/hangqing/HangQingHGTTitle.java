/*
 * Header strip for the Stock Connect page that shows an index value, trade-day status and the last
 * update time. request() starts the quote requester and then the page requester. The page
 * requester reports back through the ZTDataListener callbacks. These callbacks only package the
 * data into messages (what 2 for raw JSON, 3 for a formatted time) and send them to the handler,
 * which receives this view. The static accessors let other classes reach the private views and the
 * trade-day formatter. onBackground unregisters both requesters. initTheme needs initViews to have
 * run first.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.PageRequester;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.QuoteRequester;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.TitleHandler;
import com.evtanix.optimize.ZTDataListener;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HangQingHGTTitle extends LinearLayout implements ComponentLifecycle, DataReceiver, ZTDataListener {
	/**
	 * 二端指数获取
	 */
	private QuoteRequester quoteRequester = new QuoteRequester(this);
	/**
	 * 交易日和更新时间获取
	 */
	private PageRequester pageRequester = new PageRequester();
    /**
     * 二端视图
     */
	private TextView erduValueView = null;
	/**
	 * 交易日视图
	 */
	private TextView tradeDayView = null;
	/**
	 * 更新时间视图
	 */
	private TextView updateTimeView = null;
	/**
	 * 二端描述文本
	 */
	private TextView erduLabel = null;
	/**
	 * 标题栏底部分割线
	 */
	private View dividerView = null;
	/**
	 * 时间解析格式
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
	/**
	 * 主线程用于更新界面Handler
	 */
	private Handler handler = new TitleHandler(this);

	/**
	 * These static accessors are the only way code outside this class reaches the private views,
	 * handler and trade-day text.
	 */
	public static TextView getErduValueView(HangQingHGTTitle title) {
		return title.erduValueView;
	}

	public static String formatTradeDay(HangQingHGTTitle title, String resp) {
		return title.tradeDayText(resp);
	}

	public static TextView getTradeDayView(HangQingHGTTitle title) {
		return title.tradeDayView;
	}

	public static TextView getUpdateTimeView(HangQingHGTTitle title) {
		return title.updateTimeView;
	}

	public static Handler getHandler(HangQingHGTTitle title) {
		return title.handler;
	}
	
	public HangQingHGTTitle(Context context) {
		super(context);
	}

	public HangQingHGTTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initViews();
	}

	/**
	 * 切换主题
	 */
	public void initTheme() {
		// All views are found in initViews during onFinishInflate; calling this earlier
		// dereferences null.
		setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.global_bg));
		int color = ResourceUtil.getColor(getContext(), R.color.text_dark_color);
		erduLabel.setTextColor(color);
		erduValueView.setTextColor(color);
		tradeDayView.setTextColor(color);
		updateTimeView.setTextColor(color);
		dividerView.setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.list_divide_color));
	}

    /**
     * 视图初始化
     */
	private void initViews() {
		erduLabel = (TextView) findViewById(R.id.erdu);
		erduValueView = (TextView) findViewById(R.id.erdu_value);
		tradeDayView = (TextView) findViewById(R.id.jiaoyiri);
		updateTimeView = (TextView) findViewById(R.id.gengxinsj);
		dividerView = findViewById(R.id.lgt_header_divider);
		// Page data callbacks are connected only once inflation has found the views they update.
		pageRequester.setZTDataListener(this);
	}
	
	/**
	 * 反馈是否交易日描述信息
	 * @param resp 第3位为1表示交易日
	 * @return	是否交易日描述，数据不足时为"--"
	 */
	private String tradeDayText(String resp) {
		// Only the third character counts. "001" gives the trade-day text, "000" the non-trade-day
		// text, and null or "01" gives "--".
		if (resp != null && resp.length() >= 3) {
			if (resp.charAt(2) == '1') {
				return "今天为交易日";
			}
			return "今日为非交易日";
		}
		return "--";
	}
	
	@Override
	public void onPageFinishInflate() {

	}

	public int OnNotifyProcess(String extraInfo) {
		return 0;
	}

	@Override
	public void onBackground() {
		// Both requesters are removed from the registry when the header goes to the background.
		RequestRegistry.unregister(quoteRequester);
		RequestRegistry.unregister(pageRequester);
	}

	@Override
	public void onForeground() {

	}

	@Override
	public void onRemove() {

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

	@Override
	public void parseRuntimeParam(RuntimeParam paramActionData) {

	}

	@Override
	public void receive(Response response) {

	}

	@Override
	public void request() {
		if (quoteRequester != null) {
			// The quote request goes first, then the page request that supplies trade day and
			// update time.
			quoteRequester.request();
		}
		if (pageRequester != null) {
			pageRequester.request();
		}
	}

	@Override
	public void onReceiveZT(final String jsonData) {
		// obtainMessage takes a pooled Message bound to this handler. what 2 tells it that obj is
		// the raw JSON string.
		Message msg = handler.obtainMessage();
		msg.obj = jsonData;
		msg.what = 2;
		handler.sendMessage(msg);
	}
	
	@Override
	public void onReceiveZTUpdateTime(long response) {
		// A time of 0 counts as no data: nothing is sent and the view keeps its previous text.
		if (0 == response)
			return;
		// The epoch milliseconds are formatted as "yyyy/MM/dd HH:mm" in the default time zone
		// before sending, so the handler gets a ready string under what 3.
		String timeText = dateFormat.format(new Date(response));
		Message msg = handler.obtainMessage();
		msg.obj = timeText;
		msg.what = 3;
		handler.sendMessage(msg);
	}
}
