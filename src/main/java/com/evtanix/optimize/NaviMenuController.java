/*
 * Holds one shared two-tab navigation menu. createMenu or attachMenu puts it into a PageViewState,
 * applyTabStyle colours the tabs and updateTabState records which tab is selected. The tab
 * listeners and dispatchRequest read that selection and the optional callback. checkLoginState
 * turns the selection into a relogin or a session check, and dispatchRequest forwards a response
 * only when no such action ran.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.HongtaSecurity.R;

public class NaviMenuController {

	/**
	 * Created lazily by getInstance and shared by every caller, so the tab flags and callback
	 * carry over between pages.
	 */
	private static NaviMenuController instance = null;
	/**
	 * When non-null, both tab listeners call this instead of sending their default requests.
	 */
	NaviMenuCallback callback;

	/**
	 * Holds one flag per tab: index 0 is the left tab and 1 the right. updateTabState finds the
	 * other tab as length - 1 - type, which relies on there being exactly two entries.
	 */
	private boolean[] tabSelected = {false, false};
	/**
	 * -1 means no tab is selected. checkLoginState and dispatchRequest act only on 0 or 1.
	 */
	private int selectedTab = -1;

	private NaviMenuController() {

	}

	public static synchronized NaviMenuController getInstance() {
		if (instance == null) {
			instance = new NaviMenuController();
		}
		return instance;
	}
	
	/**
	 * Inflates a fresh menu each time, so calling this again replaces the center view and its
	 * listeners. attachMenu calls it only when no center view exists yet.
	 */
	public PageViewState createMenu(int type, int SelectedNum,
			PageViewState pageViewState) {
		View view = LayoutInflater.from(HexinApplication.getInstance()).inflate(
				R.layout.view_weituo_navi_menu, null);
		TextView leftBtn = (TextView) view.findViewById(R.id.tab_a);
		TextView rightBtn = (TextView) view.findViewById(R.id.tab_gm);
		applyTabStyle(leftBtn, rightBtn, type);
		updateTabState(type,SelectedNum);

		rightBtn.setOnClickListener(new GmgTabClickListener(this));
		leftBtn.setOnClickListener(new AgTabClickListener(this));

		pageViewState.setBackVisible(false);
		pageViewState.setCenterView(view);
		return pageViewState;
	}

	public void setTabState(int type, int SelectedNum) {
		updateTabState(type, SelectedNum);
	}


	/**
	 * Only restyles the tabs and leaves the selection flags unchanged. Does nothing if there is no
	 * center view or if it lacks either tab.
	 */
	public void refreshTabs(int type, PageViewState pageViewState) {
		View view = pageViewState.getCenterView();
		if (view != null) {
			TextView leftBtn = (TextView) view.findViewById(R.id.tab_a);
			TextView rightBtn = (TextView) view.findViewById(R.id.tab_gm);
			if (leftBtn != null && rightBtn != null) {
				applyTabStyle(leftBtn, rightBtn, type);
			}
		}
	}

	public void attachMenu(int type, int SelectedNum,
			PageViewState pageViewState) {
		if (pageViewState.getCenterView() == null) {
			createMenu(type, SelectedNum, pageViewState);
		} else {
			refreshTabs(type, pageViewState);
			updateTabState(type, SelectedNum);
		}
	}

	/**
	 * SelectedNum 1 selects the tab given by type. SelectedNum 0 clears it and falls back to the
	 * other tab if that one is still flagged. For example, type 0 with SelectedNum 0 and
	 * tabSelected[1] true gives selectedTab 1; otherwise -1. Other SelectedNum values, and types
	 * of 2 or more, change nothing.
	 */
	private void updateTabState(int type, int SelectedNum) {
		if (type < tabSelected.length) {
			if (SelectedNum == 1) {
				tabSelected[type] = true;
				selectedTab = type;
			} else if (SelectedNum == 0) {
				tabSelected[type] = false;
				if (tabSelected[tabSelected.length - 1 - type])
				{
				selectedTab=tabSelected.length - 1 - type;
				}else {
					selectedTab=-1;
				}
			}
		}
	}

	/**
	 * Type 0 highlights the left tab and 1 the right one; any other type leaves both styles as
	 * they were.
	 */
	private void applyTabStyle(TextView leftBtn, TextView rightBtn, int type) {

		switch (type) {
		case 0:

			rightBtn.setTextColor(ResourceUtil.getColor(HexinApplication.getInstance(),
					R.color.stock_price_prewarning_unselected_color));
			rightBtn.setBackgroundResource(R.drawable.stock_warning_menu_right_normal);
			leftBtn.setTextColor(ResourceUtil.getColor(
					HexinApplication.getInstance(), R.color.stock_price_prewarning_color));
			leftBtn.setBackgroundResource(R.drawable.stock_warning_menu_left_selected);

			break;
		case 1:
			rightBtn.setTextColor(ResourceUtil.getColor(HexinApplication.getInstance(),
					R.color.stock_price_prewarning_color));
			rightBtn.setBackgroundResource(R.drawable.stock_warning_menu_right_selected);
			leftBtn.setTextColor(ResourceUtil.getColor(
					HexinApplication.getInstance(), R.color.stock_price_prewarning_unselected_color));
			leftBtn.setBackgroundResource(R.drawable.stock_warning_menu_left_normal);

			break;
		default:
			break;
		}
	}


	/**
	 * Returns true only when it acts. Tab 0 with a current account triggers auto relogin, provided
	 * the LoginManager lookup is non-null. Tab 1 with a balance above 0 calls ensureSession.
	 */
	public boolean checkLoginState(boolean createSession) {
		boolean isNaviMenuAction = false;

		WeituoAccountInfo agAccount = AccountManager2.getInstance((Context) null).getCurrentAccount();
		UserAccount account=ModalManager.getInstance().getSession();
		// The balance falls back to 0 when there is no session or no account info, so tab 1 then
		// reports false.
		long availFund = account!=null&&account.getAccountInfo() != null ? account.getAccountInfo().getBalance() : 0L;
		
		if(agAccount!=null&&selectedTab==0){
			LoginManager loginManager = LoginManager.getInstance((Context) null);
			if(loginManager != null){
				loginManager.doAutoRelogin();
				isNaviMenuAction = true;
			}
			
		}else if(0L < availFund&&selectedTab==1){
			ModalManager.getInstance().ensureSession(createSession);
			isNaviMenuAction = true;
		}
		return isNaviMenuAction;
	}
	
	/**
	 * Forwards only when checkLoginState did nothing; with selectedTab -1 the packet is dropped,
	 * and tab 0 needs a MessageResponse.
	 */
	public void dispatchRequest(Response requestPacket) {
		boolean isActionDone = checkLoginState(false);
		if (!isActionDone) {
			if(selectedTab==0)
			{
				sendTextRequest((MessageResponse)requestPacket);
			}else if(selectedTab==1){
				ModalManager.getInstance().dispatchResponse(requestPacket);
			}
		}
	}

	/**
	 * Wraps the response itself as the runtime parameter of packet (0, 2602), with login not
	 * needed.
	 */
	private void sendTextRequest(MessageResponse request) {
		RequestPacket requestPacket = new RequestPacket(0, 2602);
		requestPacket.setNeedLogin(false);
		RuntimeParam param = new RuntimeParam(0, request);
		requestPacket.setParam(param);
		RequestDispatcher.submitTask(requestPacket);
	}

	public void setCallback(NaviMenuCallback callback) {
		this.callback = callback;
	}
	
	/**
	 * Restores the default tab behaviour; without this call the singleton keeps routing clicks to
	 * the last callback set.
	 */
	public void clearCallback() {
		callback = null;
	}


}
