/*
 * Shows push messages sorted into forums: a title-bar dropdown picks a parent forum group, a row
 * of tab buttons picks one of its child forums, and a ViewScroller holds one PushMessageList page
 * per child. On first foreground the groups come from a locally built menu, from JSON cached in
 * UserInfo, or from blocking HTTP loaders run by a PageLoadTask on the ThreadPool. Parsed groups
 * are appended to forums, and applyForum then rebuilds the title, tabs and pages for currentForum.
 * currentIndex ties the selected tab, the visible scroller page and the list that receives
 * onForeground. The static accessors let outside tasks, dialogs and listeners read this state and
 * start the loaders.
 */
package com.evtanix.android.component.push;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.view.ViewScroller;
import com.evtanix.android.weituo.component.HexinSpinnerExpandView;
import com.evtanix.optimize.UiEvent;
import com.evtanix.optimize.AppContext;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.ChangeUserEvent;
import com.evtanix.optimize.ClearForumClickListener;
import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.ComponentContainerListener;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.DismissPageClickListener;
import com.evtanix.optimize.FilterGroup;
import com.evtanix.optimize.FilterItem;
import com.evtanix.optimize.FilterMenuBuilder;
import com.evtanix.optimize.ForumDataCallback;
import com.evtanix.optimize.LockableComponent;
import com.evtanix.optimize.UserInfo4;
import com.evtanix.optimize.HttpRequestHelper;
import com.evtanix.optimize.PageDismissListener;
import com.evtanix.optimize.PageLoadTask;
import com.evtanix.optimize.PreferenceStore;
import com.evtanix.optimize.PushBadgeManager;
import com.evtanix.optimize.PushRequestParams;
import com.evtanix.optimize.RefreshPageTask;
import com.evtanix.optimize.ReloadPageTask;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.ShowListTask;
import com.evtanix.optimize.ShowLoadingTask;
import com.evtanix.optimize.ThreadPool;
import com.evtanix.optimize.ToggleForumClickListener;
import com.evtanix.optimize.TitleBarFactory;
import com.evtanix.optimize.UserInfo;
import com.evtanix.optimize.Logger;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click handler for the title, arrows, tabs and the clear and alert rows, and as the
 * popup's item-click target. It also takes data callbacks from its PushMessageList children and
 * page changes from the scroller.
 */
public class PushMessagePage extends LinearLayout implements View.OnClickListener,
		PopupWindow.OnDismissListener,ForumDataCallback ,ComponentLifecycle , ComponentContainer,LockableComponent,
		ComponentContainerListener {

	/**
	 * JSON keys for server responses; within this class only KEY_R, KEY_MSG, KEY_DATA, KEY_FID,
	 * KEY_FNAME and KEY_CFORUM are read.
	 */
	public static final String KEY_R = "r";
	public static final String KEY_MSG = "msg";
	public static final String KEY_MSGID = "msgid";
	public static final String KEY_TITLE = "title";
	public static final String KEY_CONTENT = "content";
	public static final String KEY_CREATETIME = "createtime";
	public static final String KEY_SOURCE = "source";
	public static final String KEY_ANNEX = "annex";
	public static final String KEY_SENDER = "sender";
	public static final String KEY_READ = "read";
	public static final String KEY_PAGE = "page";
	public static final String KEY_TOTALPAGE = "totalpage";
	public static final String KEY_TOTALELEM = "totalelem";
	public static final String KEY_DATA = "data";
	public static final String KEY_FID = "fid";
	public static final String KEY_FNAME = "fname";
	public static final String KEY_CFORUM = "cforum";
	public static final String KEY_CV = "cv";
	public static final String KEY_AUTHOR = "author";
	public static final String KEY_RID="rid";
	
	public static final String UNREAD = "0";
	/**
	 * parseForums gives every child-forum item the code READANDUNREAD.
	 */
	public static final String READANDUNREAD = "-1";
	/**
	 * Starting title-bar text, replaced by the group title once applyForum runs.
	 */
	public static final String DEFAULT_FORUM = "消息列表";
	public static final String DEFAULT_UNREAD = "未读";
	public static final String DEFAULT_ALL = "全部";

	private HexinSpinnerExpandView spinnerView;// 弹出的列表对象控件

	private DisplayMetrics displayMetrics;
	private int screenWidth;
	private TextView separator;

	private LinearLayout barLayout;// 栏目里的动态内容，由服务返回
	private ViewScroller viewScroller;
	private LayoutInflater inflater;
	/**
	 * One list per child forum of currentForum, in the same order as tabButtons and the scroller
	 * pages; it stays null until the first fillMessageList, and the clear and alert clicks check
	 * for that.
	 */
	private List<PushMessageList> messageLists;
	private Button selectedButton;
	private List<Button> tabButtons;
	private PopupWindow popupWindow;// 弹出窗口
	private RelativeLayout titleLayout;
	private TextView titleView;
	private ImageView upArrow;
	private ImageView downArrow;
	private RelativeLayout clearAllLayout;
	private RelativeLayout alertLayout;
	private TextView alertOption;
	private String forumUrl;

	/**
	 * Dropdown labels; built only when there is more than one group, so showForumPopup does
	 * nothing otherwise.
	 */
	private String[] forumNames;
	/**
	 * Groups are appended, never replaced, by both loadForums and loadForumList.
	 */
	private ArrayList<FilterGroup> forums = new ArrayList<FilterGroup>();
	private FilterGroup currentForum;
	private PushRequestParams pushParams;
	/**
	 * Parent and child forum ids to preselect; an empty string means no preference.
	 */
	private String parentForumId = "";
	private String forumId = "";
	private int currentIndex = 0;
	private int itemWidth;
	/**
	 * Shared builder; parseForums adds groups to its existing list and returns this same object.
	 */
	private FilterMenuBuilder forumList = new FilterMenuBuilder(this);// 自定义的列表构造者
	private PageViewState titleStruct;
	private Context context;
	public static final int WHAT_SHOW_DIALOG = 1;
	/**
	 * A server "r" of -1 marks failure, and parseForums then uses "msg" as the builder title.
	 */
	public static final int KEY_FAIL = -1;
	public static final int KEY_SUCSS = 1;
	public static final int NOAUTHORITY = 0;
	public static final int HASAUTHORITY = 1;
	/**
	 * Read from settings with default 10000; child items are tagged with an authority type only
	 * when it equals HASAUTHORITY (1).
	 */
	private int qsType;
	WindowManager windowManager;
	/**
	 * Set true only on the network branch of getForumList, so the local-menu branch repeats
	 * getForumList on every foreground.
	 */
	private boolean initialized;// 是否已经初始化
	private Button actionButton;
	/**
	 * Comma-joined fids from parseAuthority, e.g. "12,15"; parseForums tests child fids against
	 * it.
	 */
	private String authorizedForumIds= "";
	private Dialog confirmDialog;
	/**
	 * Makes sure the user-change request is sent only once while no usable login exists.
	 */
	private boolean loadRequested = false;
	private RelativeLayout clearAlertLayout;

	// 供页面外的任务和监听器访问页面状态
	public static ImageView getDownArrow(PushMessagePage page) {
		return page.downArrow;
	}

	public static ImageView getUpArrow(PushMessagePage page) {
		return page.upArrow;
	}

	public static int getCurrentIndex(PushMessagePage page) {
		return page.currentIndex;
	}

	public static List getMessageLists(PushMessagePage page) {
		return page.messageLists;
	}

	public static Dialog getConfirmDialog(PushMessagePage page) {
		return page.confirmDialog;
	}

	public static TextView getAlertOption(PushMessagePage page) {
		return page.alertOption;
	}

	/**
	 * Rebuilds views, so it must run on the UI thread.
	 */
	public static void refreshForums(PushMessagePage page) {
		page.selectCurrentForum();
	}

	public static int getQsType(PushMessagePage page) {
		return page.qsType;
	}

	/**
	 * Performs a blocking HTTP request; call it off the UI thread.
	 */
	public static void requestForumAuthority(PushMessagePage page) {
		page.loadForumAuthority();
	}

	/**
	 * Blocking HTTP as well, and it needs pushParams, which getForumList creates.
	 */
	public static void requestForumList(PushMessagePage page) {
		page.loadForumList();
	}

	/**
	 * Caches the WindowManager from the application context; onFinishInflate uses it to read the
	 * screen width.
	 */
	public PushMessagePage(Context context) {
		super(context);
		Context ctx = this.getContext()
				.getApplicationContext();
		windowManager = (WindowManager) ctx
				.getSystemService(Context.WINDOW_SERVICE);
		initialized = false;
		
	}

	public PushMessagePage(Context context, AttributeSet attrs) {
		super(context, attrs);
		Context ctx = this.getContext()
				.getApplicationContext();
		windowManager = (WindowManager) ctx
				.getSystemService(Context.WINDOW_SERVICE);
		initialized = false;
	}


	/**
	 * Finds the children of the inflated layout, so it must run after inflation and before any
	 * forum is applied.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		context = getContext();

		inflater = LayoutInflater.from(context);

		displayMetrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(displayMetrics);
		// screenWidth sets the tab width and chooses the tab text size.
		screenWidth = displayMetrics.widthPixels;

		barLayout = (LinearLayout) findViewById(R.id.push_bars);
		
		forumUrl = getContext().getResources()
				.getString(R.string.push_forum_url);

		// The title bar is not added to this layout; it reaches the container through titleStruct.
		titleLayout = (RelativeLayout) TitleBarFactory.createTitleBar(getContext(),
				DEFAULT_FORUM);
		titleView = (TextView) titleLayout.findViewById(R.id.browserlist_title);
		titleView.setOnClickListener(this);
		downArrow = (ImageView) titleLayout.findViewById(R.id.down);
		downArrow.setOnClickListener(this);
		upArrow = (ImageView) titleLayout.findViewById(R.id.up);
		upArrow.setOnClickListener(this);
		initTitleStruct();
		
		separator = (TextView) findViewById(R.id.separator2);
		separator.setVisibility(View.INVISIBLE);

		viewScroller = (ViewScroller) findViewById(R.id.queue_scroller);
		// An empty page gives the scroller content before any forum loads; fillMessageList removes
		// it.
		viewScroller.addView(new LinearLayout(context));
		viewScroller.initWorkspace(0);
		// Stored read-message ids are wiped each time the page inflates.
		PreferenceStore.remove(getContext(),
				"_sp_readed_push_msgids",
				"_key_readed_push_msgid");

		qsType = RequestDispatcher.getSettings().getInt(
				"qs_type", 10000);
		int showClearPrompt = RequestDispatcher.getSettings().getInt(
				"push_show_clear_and_prompt", 0);
		clearAlertLayout = (RelativeLayout) findViewById(R.id.clear_alert_layout);
		// The clear/alert area appears only when the setting equals 10000; the default 0 keeps it
		// in its layout state.
		if (showClearPrompt == 10000) {
			clearAlertLayout.setVisibility(View.VISIBLE);
		}
		
		clearAllLayout = (RelativeLayout) findViewById(R.id.clearall);
		clearAllLayout.setOnClickListener(this);
		alertOption = (TextView) findViewById(R.id.alertopt);
		alertLayout = (RelativeLayout) findViewById(R.id.alert_layout);
		alertLayout.setOnClickListener(this);
	}

    /**
     * Creates the title wrapper only once, so getTitleStruct always returns the same object.
     */
    private void initTitleStruct(){
    	if(titleStruct == null){
    		titleStruct = new PageViewState();
    		titleStruct.setCenterView(titleLayout);
    	}
    }
	public void setImageUp() {
		// Queued with post(), so the arrow change runs on the UI thread after the current event;
		// setImageDown is the counterpart used when the popup closes or an item is picked.
		post(new ShowLoadingTask(this));
		
	}

	public void setImageDown() {
		post(new ShowListTask(this));
		
	}

	@Override
	public void onClick(View v) {
		if(v == actionButton){
			RequestDispatcher.submitTask(new UiEvent(1));
		}else if (downArrow == v || titleView == v) {
			showForumPopup();

		} else if(v == clearAllLayout){
			// Each dialog's OK listener receives this page and does the work later; before the
			// lists exist, these clicks are ignored.
			if (messageLists != null) {
				showConfirmDialog(getContext(), "系统提示", "确认删除本栏目所有信息？", new ClearForumClickListener(this));
			}
		} else if (v == alertLayout) {
			if (messageLists != null) {
				// The question reuses the alert row's current label, so it matches what
				// updateAlertButton last set.
				showConfirmDialog(getContext(), "系统提示", "确认"+ alertOption.getText().toString() + "?", new ToggleForumClickListener(this));
			}
		}else if (v != selectedButton) {
			int idx = tabButtons.indexOf(v);
			viewScroller.setCurrentView(idx);
		}

	}

	/**
	 * Inflates a fresh spinner on every open. The width is the title width plus twice the left
	 * margin, e.g. 200 + 2*10 = 220 px, and the offsets shift the popup left and up by those
	 * margins. The background drawable together with outside touch lets taps outside close it.
	 */
	private void showForumPopup(){
		if (forumNames != null && forumNames.length > 0) {
			setImageUp();
			spinnerView =								
					(HexinSpinnerExpandView) LayoutInflater.from(this.getContext()).inflate(R.layout.component_weituo_login_yyb_list, null);
			spinnerView.setAdapter(context,
					forumNames, 0, PushMessagePage.this);
			popupWindow = new PopupWindow(titleView);
			float marginLeft = this.getResources().getDimension(R.dimen.weituo_login_popwindow_margin_left);
			float marginTop = this.getResources().getDimension(R.dimen.weituo_login_popwindow_margin_top);
			popupWindow.setWidth(titleView.getWidth()+(int)(marginLeft*2));
			popupWindow.setHeight(LayoutParams.WRAP_CONTENT);

			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
			popupWindow.setContentView(spinnerView);
			popupWindow.showAsDropDown(titleView,-(int)marginLeft, -(int)marginTop);
			popupWindow.setOnDismissListener(new PageDismissListener(PushMessagePage.this));
		}
	}
	/**
	 * position indexes forums directly, because forumNames was built from forums in the same
	 * order. Choosing a different group resets to its first tab and rebuilds; choosing the current
	 * group only closes the popup.
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id, int multiChoicePosition) {
		popupWindow.dismiss();
		setImageDown();
		currentForum = forums.get(position);
		if (!parentForumId.equals(currentForum.getHint())) {
			currentIndex = 0;
			parentForumId = currentForum.getHint();
			applyForum();
		}
	}

	@Override
	public void onDismiss() {
		setImageDown();
		// Releases the spinner so the next open starts from a new one.
		if (spinnerView != null) {
			spinnerView.clearData();
			spinnerView = null;
		}
	}

	
	/**
	 * Expects {"data":[{fid,fname,cforum:[{fid,fname},...]},...]}. Each child item stores its own
	 * fid as value, fname as label, and the parent fid as extra. Null or empty input returns the
	 * builder unchanged. A missing data or cforum yields "", which JSONArray rejects with a
	 * JSONException passed to the caller.
	 */
	private FilterMenuBuilder parseForums(String json) throws JSONException {
		ArrayList<FilterGroup> groupList = forumList.getGroups();
		if (groupList == null) {
			groupList = new ArrayList<FilterGroup>();
		}
		if (json == null || "".equals(json)) {
			return forumList;
		}
		JSONObject obj;
		obj = new JSONObject(json);
		if (obj.optInt(KEY_R, -1) == KEY_FAIL) {
			forumList.setTitle(obj.getString(KEY_MSG));
		} else {
			String objString = obj.optString(KEY_DATA);
			JSONArray objArray = new JSONArray(objString);
			for (int i = 0; i < objArray.length(); i++) {
				FilterGroup group = new FilterGroup(this);
				JSONObject groupObject = objArray.getJSONObject(i);
				String fid = groupObject.optString(KEY_FID);
				group.setHint(fid);
				group.setTitle(groupObject.optString(KEY_FNAME));
				ArrayList<FilterItem> itemList = group.getItems();
				if (itemList == null) {
					itemList = new ArrayList<FilterItem>();
				}
				String forumstring = groupObject.optString(KEY_CFORUM);

				JSONArray forumArray = new JSONArray(forumstring);
				for (int j = 0; j < forumArray.length(); j++) {
					FilterItem item = new FilterItem(this);
					JSONObject forumObject = forumArray.getJSONObject(j);
					String itemHint=forumObject.optString(KEY_FID);
					// Both sides are wrapped in commas so that only whole ids match: with "12,15",
					// child "15" finds ",15," and gets HASAUTHORITY, while child "1" looks for
					// ",1," and gets NOAUTHORITY.
					if (qsType == HASAUTHORITY) {
						
						if(!"".equals(itemHint) && ("," + authorizedForumIds + ",").contains("," + itemHint + ",")){
							item.setType(HASAUTHORITY);
						}else {
							item.setType(NOAUTHORITY);
						}
					}
					item.setValue(forumObject.optString(KEY_FID));
					item.setLabel(forumObject.optString(KEY_FNAME));
					item.setExtra(fid);
					item.setCode(READANDUNREAD);
					itemList.add(item);
				}
				group.setItems(itemList);
				groupList.add(group);
			}
			forumList.setGroups(groupList);
		}
		return forumList;
	}

	/**
	 * Returns null when there is no login or isMtUser is true; otherwise the trimmed user name,
	 * which becomes the request's phone parameter.
	 */
	private String getPhoneNum() {
		String phoneNum = null;
		UserInfo4 loginInfo = RequestDispatcher.getLoginInfo();
		if (loginInfo != null && !loginInfo.isMtUser()) {
			phoneNum = loginInfo.getUserName();
			if (phoneNum != null && !"".equals(phoneNum)) {
				phoneNum = phoneNum.trim();
			}
		}
		return phoneNum;
	}

	/**
	 * Uses the cached JSON only when both the forums and authority strings exist; otherwise a
	 * PageLoadTask fetches them in the background. Authority is parsed first because parseForums
	 * reads authorizedForumIds. A JSON error is only printed, and no refresh is posted.
	 */
	private void loadForums() {
		String userForums = null;
		String authority = null;
		UserInfo info = AppContext.getInstance().getUserInfo();
		if(info != null){
			userForums = info.getForumsJson();
			authority = info.getAuthorityJson();
		}
		if(userForums == null || authority == null){
			ThreadPool.getInstance().execute(new PageLoadTask(this, null));
		}else{
		try {
				parseAuthority(authority);
				FilterMenuBuilder filterMenus = parseForums(userForums);
				if (forums == null) {
					forums = new ArrayList<FilterGroup>();
				}
				if (filterMenus != null && filterMenus.getGroups().size() > 0) {
					forums.addAll(filterMenus.getGroups());
				}
				post(new RefreshPageTask(this));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onForeground() {
		// While logged out, the first foreground sends one ChangeUserEvent and later ones return
		// at once, so forums load only after a usable login.
		if(!initialized){
			// 未获取到登录信息时，只发送一次切换用户请求
			if(isLoggedOut() && !loadRequested){
		        loadRequested = true;
				RequestDispatcher.submitTask(new ChangeUserEvent(1, 0, false));
				return;
	        } else if (isLoggedOut() && loadRequested){
	        	return;
	        }
			
			getForumList();
		}
		// Whether or not this is the first visit, the visible list is told it is in the foreground
		// so it can load its data.
		if(messageLists != null){
			View v = messageLists.get(currentIndex);
			if (v instanceof ComponentLifecycle) {
				ComponentLifecycle comp = (ComponentLifecycle) v;
				comp.onForeground();
			}
		}
	}
	
	/**
	 * Same test that makes getPhoneNum return null.
	 */
	private boolean isLoggedOut(){
		UserInfo4 loginInfo = RequestDispatcher.getLoginInfo();
        return loginInfo == null || loginInfo.isMtUser();
	}
	
	/**
	 * Setting equal to 10000 (the default): forumList.build() supplies the groups locally, the
	 * dropdown is disabled, and the first group is shown. Otherwise the page loads through the
	 * network or cache path, and initialized is set even when no phone number exists, so there is
	 * no retry.
	 */
	private void getForumList() {
		int isRequestForum = RequestDispatcher.getSettings().getInt(
				"is_request_forum", 10000);
		if (isRequestForum == 10000) {
			upArrow.setVisibility(View.INVISIBLE);
			downArrow.setVisibility(View.INVISIBLE);
			titleView.setEnabled(false);
			forumList.build();
			currentForum = forumList.getGroups().get(0);
			applyForum();
		} else {
			String phoneNum = getPhoneNum();
			if (phoneNum != null) {
				if (pushParams == null) {
					pushParams = new PushRequestParams(phoneNum);
				}
				loadForums();
			}
			initialized = true;
		}
	}
	
	/**
	 * With several groups it selects the one whose hint equals parentForumId, falling back to
	 * index 0; e.g. hints ["a","b"] with "b" gives 1. It then sets currentIndex to the child
	 * matching forumId and leaves it unchanged when none matches. With one group the dropdown is
	 * disabled and that group is shown; with none the page is left as it is.
	 */
	private void selectCurrentForum() {
		if (forums != null && forums.size() > 1) {
			forumNames = new String[forums.size()];
			for (int i = 0; i < forums.size(); i++) {
				forumNames[i] = forums.get(i).getTitle();
			}
			int position = 0;
			if (!"".equals(parentForumId)) {
				for (int i = 0; i < forums.size(); i++) {
					if (parentForumId.equals(forums.get(i).getHint())) {
						position = i;
						break;
					}
				}
			}
			currentForum = forums.get(position);
			// This local forumList holds the group's items, not the field of the same name.
			ArrayList<FilterItem> forumList = currentForum.getItems();
			for (int j = 0; j < forumList.size(); j++) {
				if (!"".equals(forumId)
						&& forumList.get(j).getValue().equals(forumId)) {
					currentIndex = j;
					break;
				}
			}
			applyForum();
		} else {
			upArrow.setVisibility(View.INVISIBLE);
			downArrow.setVisibility(View.INVISIBLE);
			titleView.setEnabled(false);
			if (forums != null && forums.size() == 1) {
				currentForum = forums.get(0);
				applyForum();
			}
		}

	}

	/**
	 * Tabs are built before pages because both use currentIndex: one marks the selected tab, the
	 * other picks the starting scroller page.
	 */
	private void applyForum() {
		setForumTitle(currentForum.getTitle());
		buildTabButtons(currentForum);
		fillMessageList(currentForum);
		if (separator.getVisibility() != View.VISIBLE) {
			separator.setVisibility(View.VISIBLE);
		}
		if (titleView.getVisibility() != View.VISIBLE) {
			titleView.setVisibility(View.VISIBLE);
		}
	}

	private void setForumTitle(String text) {
		if (text != null && !"".equals(text)) {
			titleView.setText(text);
		}
	}

	private void buildTabButtons(FilterGroup summary) {
		if (barLayout != null) {
			barLayout.removeAllViews();
		}
		ArrayList<FilterItem> items = summary.getItems();
		final int tempSize = items.size();
		// The tabs split the screen evenly, e.g. 720 px / 3 children = 240 px each.
		itemWidth = screenWidth / tempSize;
		final Context ctx = getContext();
		if (tabButtons == null) {
			tabButtons = new ArrayList<Button>(tempSize);
		} else {
			tabButtons.clear();
		}
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth,
				LayoutParams.FILL_PARENT);
		for (int i = 0; i < tempSize; i++) {
			Button tabButton = new Button(ctx);
			tabButton.setGravity(Gravity.CENTER);
			tabButton
					.setBackgroundResource(R.drawable.news_selectitem_nevigationbar);
			tabButton.setText(items.get(i).getLabel());
			tabButton.setTextColor(getResources().getColorStateList(
					R.color.new_black));
			// Screens 480 px or wider get text size 12, narrower ones 18.
			if (screenWidth >= 480) {
				tabButton.setTextSize(12);
			} else {
				tabButton.setTextSize(18);
			}
			tabButton.setOnClickListener(this);
			tabButton.setPadding(3, 5, 3, 5);
			// The tab of the list shown (currentIndex) is marked selected.
			if (i == currentIndex) {
				selectedButton = tabButton;
				selectedButton.setSelected(true);
			} else {
				tabButton.setSelected(false);
			}
			tabButton.setVisibility(View.VISIBLE);
			tabButtons.add(tabButton);

			barLayout.addView(tabButton, lp);
		}
		invalidate();
	}

	/**
	 * Creates one PushMessageList per child item, adding each to the scroller and to messageLists
	 * at the same index. The scroller listener is registered in the same step that removes the old
	 * pages.
	 */
	private void fillMessageList(FilterGroup summary) {
		if (summary == null) {
			return;
		}
		ArrayList<FilterItem> items = summary.getItems();
		if (messageLists == null) {
			messageLists = new ArrayList<PushMessageList>();
		} else {
			messageLists.clear();
		}
		if (viewScroller == null) {
			return;
		}
		final int childCount = viewScroller.getChildCount();
		if (childCount != 0) {
			viewScroller.removeAllViews();
			viewScroller.setViewChangeListener(this);
		}
		PushMessageList messageList;
		FilterItem item;
		final int tempSize = items.size();
		for (int i = 0; i < tempSize; i++) {
			item = items.get(i);
			messageList = (PushMessageList) inflater.inflate(R.layout.view_pushmessage_list, null);
			messageList.setmPushChildForumStruct(item);
			messageList.setForumChangeListener(this);
			viewScroller.addView(messageList);
			messageLists.add(messageList);
		}
		// Opens the scroller at currentIndex and foregrounds that list, so the first visible page
		// loads without a swipe.
		viewScroller.initWorkspace(currentIndex);
		View v = messageLists.get(currentIndex);
		if (v instanceof ComponentLifecycle) {
			ComponentLifecycle comp = (ComponentLifecycle) v;
			comp.onForeground();
		}
	}
	
	@Override
	public void onPageFinishInflate() {

	}

	public int OnNotifyProcess(String pageInfo) {

		// Always returns 0.
		return 0;
	}

	@Override
	public void onBackground() {
		// Closes the dropdown so it does not stay on screen after the page leaves.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	@Override
	public void onRemove() {
	    // Clears the push badge when the page is removed.
	    PushBadgeManager.getInstance().clearBadge();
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
	public void parseRuntimeParam(RuntimeParam param) {
		// Only a value of type 12 is handled, and its value is read as a Bundle; "pforum" and
		// "forum" take effect when selectCurrentForum next runs, so they must arrive before the
		// forums load.
		if (param != null && param.getValueType() == 12) {
			Bundle bundle = (Bundle) param.getValue();
			parentForumId = bundle.getString("pforum");
			forumId = bundle.getString("forum");
		}
	}

	@Override
	public void onViewChange(int viewNum) {
		Logger.logDebug("PushMessage", "curIndex=" + viewNum);
		selectTab(viewNum);
		View v = messageLists.get(viewNum);
		if (v instanceof ComponentLifecycle) {
			ComponentLifecycle comp = (ComponentLifecycle) v;
			comp.onForeground();
		}
	}

	@Override
	public void onViewLocked(boolean locked) {

	}
	
	/**
	 * currentIndex changes only when another tab is chosen, so it always matches selectedButton.
	 */
	private void selectTab(int viewNum){
		Button btn = tabButtons.get(viewNum);
		if (btn != selectedButton) {
			selectedButton.setSelected(false);
			btn.setSelected(true);
			selectedButton = btn;
			// 当前要显示的view
			currentIndex = viewNum;
		}
	}

	
	/**
	 * Joins the fid of each object in "data" and drops the trailing comma:
	 * [{"fid":"12"},{"fid":"15"}] gives "12,15". Null or empty input, or a missing or empty array,
	 * keeps the previous value.
	 */
	private void parseAuthority(String json) throws JSONException{
		Logger.logDebug("PushForum", "authority=" + json);
		if(json == null || "".equals(json)){
			return;
		}
		JSONObject obj;
		obj = new JSONObject(json);
		JSONArray array = obj.optJSONArray(KEY_DATA);
		if(array == null || array.length() <= 0){
			return;
		}
		StringBuilder sb = new StringBuilder();
		for(int i = 0; i < array.length(); i++){
			JSONObject fob = array.optJSONObject(i);
			if(fob != null){
				sb.append(fob.optString(KEY_FID)).append(",");
			}
		}
		authorizedForumIds = sb.deleteCharAt(sb.length() - 1).toString();
	}
	
	/**
	 * Sends the phone number and station type "SJ", then parses the result and caches the raw JSON
	 * in UserInfo so loadForums can skip the network later. A parse error skips the caching, and
	 * every failure is only printed.
	 */
	private void loadForumAuthority(){
		try {
			ArrayList<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
			list.add(new BasicNameValuePair("phone", getPhoneNum()));
			list.add(new BasicNameValuePair("stationtype", "SJ"));
			String authority = HttpRequestHelper.request(context.getResources()
					.getString(R.string.push_forum_user_url), list, 2);
			parseAuthority(authority);
			UserInfo info = AppContext.getInstance().getUserInfo();
			if(info != null){
				info.setAuthorityJson(authority);
			}
			
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Parses the forum list, appends it to forums, posts a ReloadPageTask to the UI thread, then
	 * caches the raw result for loadForums. If parsing fails, neither the post nor the caching
	 * happens.
	 */
	private void loadForumList(){
		try {
			Logger.logDebug("PushMessage", "requestURl=" + forumUrl);
			String result = HttpRequestHelper.request(forumUrl,
					pushParams.buildBasicParams(), 2);
			Logger.logDebug("PushForum", "forums=" + result);
			FilterMenuBuilder filterMenus = parseForums(result);
			if (forums == null) {
				forums = new ArrayList<FilterGroup>();
			} 
			if (filterMenus != null && filterMenus.getGroups().size() > 0) {
				forums.addAll(filterMenus.getGroups());
			}
			post(new ReloadPageTask(this));
			UserInfo info = AppContext.getInstance().getUserInfo();
			if(info != null){
				info.setForumsJson(result);
			}
			
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public PageViewState getTitleStruct() {
		// The same title wrapper each time, created in onFinishInflate.
		return titleStruct;
	}

	@Override
	public boolean getBottomVisiable() {
		return false;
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
	
	/**
	 * Keeps the dialog in confirmDialog so that getConfirmDialog lets the OK and cancel listeners
	 * close it; each call replaces the previous one. OK runs the supplied listener, and cancel
	 * runs a DismissPageClickListener.
	 */
	public void showConfirmDialog(Context ctx, String title, String confirmTex, View.OnClickListener listener){
		String okBtn = ctx.getResources().getString(R.string.button_ok);
		String noBtn = ctx.getResources().getString(R.string.button_cancel);
		confirmDialog = DialogFactory.createDialog(ctx, title, confirmTex, noBtn, okBtn);
    	Button okBtns = (Button) confirmDialog.findViewById(R.id.ok_btn);
    	okBtns.setOnClickListener(listener);
        Button cancelBtn = (Button) confirmDialog.findViewById(R.id.cancel_btn);
    	cancelBtn.setOnClickListener(new DismissPageClickListener(this));
    	confirmDialog.show();
	}

	@Override
	public void forumForceGround(FilterItem filterItem) {
		alertLayout.setVisibility(View.INVISIBLE);
		alertLayout.setClickable(false);
		updateAlertButton(filterItem.selected);
	}

	@Override
	public void forumDataBack(int type, JSONObject jsonObject) {
		if(type == 1){
		    clearAllLayout.setVisibility(View.VISIBLE);
		    clearAllLayout.setClickable(true);
		}else if(type == 2){
		    updateAlertButton(jsonObject.optInt("r"));
		}
		
	}

	/**
	 * r = 1 offers to turn reminders off, and r = -1 offers to turn them on. Any other value
	 * leaves the row unchanged, hidden if forumForceGround just hid it.
	 */
	private void updateAlertButton(int r) {
	    if(r == 1){
            alertLayout.setVisibility(View.VISIBLE);
            alertLayout.setClickable(true);
            alertOption.setText("关闭提醒");
        }else if(r == -1){
            alertLayout.setVisibility(View.VISIBLE);
            alertLayout.setClickable(true);
            alertOption.setText("开启提醒");
        }
	}
    
}
