/*
 * Button bar for a stock's price pages that picks a button from runtime parameters and gates some
 * buttons on the logged-in user. parseRuntimeParam either matches a StockPageInfo data id against
 * dataIdList and clicks that button, or moves focus to a given button or to the last one. onClick
 * passes most taps to the base class after recording a collection event. For data ids 1277 and
 * 2813 without a suitable login, it submits a ChangeUserEvent instead, delayed by a second while
 * pageState says the page is not in front. The lifecycle methods set pageState.index to 3 in
 * front, 2 in background and 4 after removal.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.evtanix.android.view.ButtonBar;
import com.evtanix.optimize.ChangeUserEvent;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DelayHandler;
import com.evtanix.optimize.DelayedSwitchTask;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.PageIndex;
import com.evtanix.optimize.BuriedPointCollector;
import com.evtanix.optimize.RequestBase;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.RzrqResultListener;
import com.evtanix.optimize.RzrqStatusRequester;
import com.evtanix.optimize.StockPageInfo;
import com.evtanix.optimize.UserInfo4;

public class GGPriceButtonBar extends ButtonBar implements ComponentLifecycle {

	private DelayHandler uiHandler = null;
	private PageIndex pageState;
	private int focusIndex = 0;
	private RzrqStatusRequester tipHelper;

	/**
	 * Static entry to the private buildTextButtons for code that holds only a bar reference.
	 */
	public static void refreshBar(GGPriceButtonBar bar) {
		bar.buildTextButtons();
	}

	public GGPriceButtonBar(Context context) {
		super(context);
		loadLinkMenu();
	}

	public GGPriceButtonBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadLinkMenu();
	}

	private void loadLinkMenu() {
		uiHandler = new DelayHandler(this);
		pageState = new PageIndex();
		tipHelper = new RzrqStatusRequester(new RzrqResultListener(this));
	}

	public void parseRuntimeParam(RuntimeParam arg) {
		// Type 21 carries a StockPageInfo, type 34 an Integer focus index (anything else throws
		// ClassCastException), and type 49 focuses the last button; other types are ignored.
		if (arg != null && arg.getValueType() == 21) {
			StockPageInfo stockInfo = (StockPageInfo) arg.getValue();
			if (stockInfo != null) {
				// Both branches reach selectById here; updateSelection is protected, so a subclass
				// can change the non-group-B case.
				if (RequestDispatcher.isGroupB()) {
					selectById(stockInfo);
				} else {
					updateSelection(stockInfo);
				}

			}
		} else if (arg != null && arg.getValueType() == 34) {
			Object argument = arg.getValue();
			if (argument instanceof Integer) {
				focusIndex = (Integer) argument;
				setButtonFocus(focusIndex);
			} else {
				throw new ClassCastException("The index's value is not Integer");
			}
		} else if (arg != null && arg.getValueType() == 49) {
			setButtonFocus(buttons.size() - 1);
		}
	}

	private void selectById(StockPageInfo stockInfo) {
		int id = stockInfo.getDataId();
		final int len = this.dataIdList.size();
		int index = -1;
		// Linear search in which the first matching data id wins; no match leaves the bar
		// unchanged, and a match is clicked through onClick so it passes the same checks as a tap.
		for (int i = 0; i < len; i++) {
			if (id == this.dataIdList.get(i)) {
				index = i;
				break;
			}
		}
		if (index != -1) {
			final TextView target = buttons.get(index);
			onClick(target);
		}
	}

	protected void updateSelection(StockPageInfo stockInfo) {
		selectById(stockInfo);
	}

	@Override
	public void unlock() {
	}

	@Override
	public void onClick(View view) {
		TextView nextButton = (TextView) view;
		int index = buttons.indexOf(nextButton);
		int dataId = getDataId(index);

		// 2647 only runs the status check and never reaches super.onClick.
		if (dataId == 2647) {
			boolean stockSupportSell = tipHelper.checkRzrqState("本字符无效");
		} else {
			if (dataId == 1277 || dataId == 2813) {
				UserInfo4 user = RequestDispatcher.getLoginInfo();
				// With no login or an isMtUser login, the button switch is skipped and an account
				// change is requested instead.
				if (user == null || user.isMtUser()) {
					applyTheme();
					return;
				}
			}

			// The event tag is tradePage_ plus the button index, for example tradePage_2.
			BuriedPointCollector.getInstance(getContext()).onCollect("", "", "", null, getContext(), null, "tradePage_" + index);

			super.onClick(view);
		}
	}

	private void applyTheme() {
		// 页面不在前台时延迟执行
		if (pageState.index != 3) {
			uiHandler.postDelayed(new DelayedSwitchTask(this), 1000);
		}else{
			buildTextButtons();
		}
	}

	private void buildTextButtons(){
		final int ACCOUNT = 25;
		// The account change is a RuntimeParam of type 25 with no value, wrapped in
		// ChangeUserEvent(1, 0, false) and submitted to the dispatcher.
		RuntimeParam param = new RuntimeParam(ACCOUNT, null);
		final boolean NOT_SWITCH = false;
		RequestBase task = new ChangeUserEvent(1, 0, NOT_SWITCH);
		task.setParam(param);
		RequestDispatcher.submitTask(task);
	}

	@Override
	public int OnNotifyProcess(String text) {
		return 0;
	}

	@Override
	public void lock() {
	}

	@Override
	public void onBackground() {
		pageState.index = 2;
	}

	@Override
	public void onForeground() {
		// Marking the page as in front before initThemeAndView lets a later applyTheme call run at
		// once instead of being delayed.
		pageState.index = 3;
		initThemeAndView();
	}

	@Override
	public void onActivity() {
	}

	@Override
	public void onPageFinishInflate() {
	}

	@Override
	public void onRemove() {
		pageState.index = 4;
	}
}
