/*
 * A settings page that, once inflated, hides every row in RESOURCE_SYSTEM_CONFIG and then shows
 * only the rows named in the system_config_ids string array. It fills its switches and spinners
 * from Settings.System and PreferenceStore, and writes user changes back to the same keys.
 * Navigation rows submit a RequestPacket with a fixed number to RequestDispatcher. Separate
 * listener classes receive this view and reach its private state through the static accessors,
 * then call the refresh methods. The view registers itself with the login info on inflate and
 * unregisters in onRemove. A sid change clears the stored server index and posts a
 * SidChangeRunnable on this view's handler.
 */
package com.evtanix.android.component.v14;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evtanix.android.component.HXRecommendApp;
import com.evtanix.android.view.HXSwitchButton;
import com.evtanix.optimize.RotateSwitchListener;
import com.evtanix.optimize.AddSelfCodeSwitchListener;
import com.evtanix.optimize.KeepAliveSwitchListener;
import com.evtanix.optimize.ScreenTimeoutChoiceListener;
import com.evtanix.optimize.ScreenTimeoutDismissListener;
import com.evtanix.optimize.LoginLengthOkListener;
import com.evtanix.optimize.LoginLengthCancelListener;
import com.evtanix.optimize.SidChangeRunnable;
import com.evtanix.optimize.DownloadManager;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.FrameController;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.AppContext;
import com.evtanix.optimize.MainController;
import com.evtanix.optimize.SettingsStore;
import com.evtanix.optimize.UserInfo;
import com.evtanix.optimize.UserInfo4;
import com.evtanix.optimize.ChangeUserEvent;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.PreferenceStore;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.UserInfoListener;
import com.evtanix.optimize.ParamParser;
import com.evtanix.optimize.ColorUtil;
import com.evtanix.plat.android.CommunicationService;
import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;

/**
 * Acts as the click listener for every row, the selection listener for both spinners, a page
 * lifecycle component, and a user info listener registered under the key "systemConfig".
 */
public class SystemConfig extends LinearLayout implements View.OnClickListener, AdapterView.OnItemSelectedListener, ComponentLifecycle, UserInfoListener {

	private HXSwitchButton rotateSwitch; // 自动旋转开关
	private HXSwitchButton addSelfCodeSwitch; // 自选股同步开关
	private HXSwitchButton keepAliveSwitch; // 保持交易联网开关

	private Spinner screenTimeSpinner; // 屏幕待机的spinner
	private Spinner loginLengthSpinner;// 登录时长设置的spinner

	

	// 定义所有layout的id
	public final static int[] RESOURCE_SYSTEM_CONFIG = { R.id.system_config_server, R.id.system_config_kline,
			R.id.account_login_length_layout, R.id.screen_standby_layout, R.id.system_config_auto_rotate,
			R.id.trans_auto_keep_alive, R.id.system_config_power_saving_setting, R.id.system_config_push_setting, R.id.system_config_switch_account,
			R.id.system_config_feedback, R.id.system_config_about_us, R.id.system_config_check_update,
			R.id.system_config_software_share, R.id.system_config_help, R.id.system_config_app_recommend,
			R.id.system_config_more, R.id.system_config_auto_addselfcode, R.id.system_config_show_version,
			R.id.system_config_contact_us };

	// 屏幕超时值
	private ArrayList<Integer> screenTimeoutValues;

	// 登录时长值
	private ArrayList<Integer> loginLengthValues;

	// 服务器设置
	private RelativeLayout serverLayout;
	/**
	 * Shows the entry of R.array.select_server at serverIndex. While it is null,
	 * setupServerSelection does nothing.
	 */
	private TextView selectServerText;

	// K线显示
	private RelativeLayout klineLayout;

	// 登录时长
	private RelativeLayout loginLengthLayout;

	// 保持交易联网
	private RelativeLayout keepAliveLayout;

	// 自动旋转
	private RelativeLayout autoRotateLayout;

	// 屏幕待机
	private RelativeLayout standbyLayout;

	// 节电设置
	private RelativeLayout powerSavingLayout;

	// 推送设置
	private RelativeLayout pushLayout;

	// 切换账号
	private RelativeLayout switchAccountLayout;

	// 功能反馈
	private RelativeLayout feedbackLayout;

	// 关于我们
	private RelativeLayout aboutUsLayout;

	// 检查更新
	private RelativeLayout checkUpdateLayout;

	// 软件分享
	private RelativeLayout softwareShareLayout;

	// 使用帮助
	private RelativeLayout helpLayout;

	// 更多
	private RelativeLayout moreLayout;

	// 同步自选股
	private RelativeLayout addSelfCodeLayout;

	// 版本显示
	private RelativeLayout showVersionLayout;

	// 联系我们
	private RelativeLayout contactUsLayout;

	// 推荐应用视图
	private HXRecommendApp recommendApp;

	// 应用推荐
	private RelativeLayout appRecommendLayout;
	/**
	 * These are bound in bindViews and recolored in changeBackground, so they stay null until
	 * bindViews has run.
	 */
	TextView settingText, helpText, serverText, klineText, loginLengthText, keepAliveText, autoRotateText,
			addSelfCodeText, powerSavingText, pushText, switchAccountText, showVersionText, showSvnText, moreText,
			feedbackText, aboutUsText, checkUpdateText, softwareShareText, standbyText;

	public int configType;

	/**
	 * Holds -1 until showScreenTimeoutDialog sets it. It stays -1 when the device timeout is not
	 * one of the six listed values.
	 */
	private int selectedTimeoutIndex = -1;

	/**
	 * A new dialog replaces this reference on every showLoginLengthDialog call.
	 */
	private Dialog loginLengthDialog;// 登录时长弹框

	// 当前屏幕锁屏时长
	private int currentScreenTimeout = 0;

	// 是否自动旋转屏幕
	private boolean autoRotateEnabled = true;

	// 是否同步自选股
	private boolean addSelfCodeEnabled = true;

	// 读取到的服务器index
	private int serverMode;

	// 服务器选择项下标
	private int serverIndex;

	boolean enabled = true;

	/**
	 * The static accessors take the instance as an argument, so code outside the class can read
	 * and write private fields without instance methods.
	 */
	public static int getSelectedTimeoutIndex(SystemConfig config) {
		return config.selectedTimeoutIndex;
	}

	/**
	 * Returns the index it stored, so a caller can assign and use the value in one expression.
	 */
	public static int setSelectedTimeoutIndex(SystemConfig config, int index) {
		config.selectedTimeoutIndex = index;
		return index;
	}

	public static int getCurrentScreenTimeout(SystemConfig config) {
		return config.currentScreenTimeout;
	}

	public static int setCurrentScreenTimeout(SystemConfig config, int timeout) {
		config.currentScreenTimeout = timeout;
		return timeout;
	}

	/**
	 * Returns the field itself, not a copy, so changes to it also change what
	 * setupLoginLengthSpinner and onItemSelected see.
	 */
	public static ArrayList getLoginLengthValues(SystemConfig config) {
		return config.loginLengthValues;
	}

	public static Dialog getLoginLengthDialog(SystemConfig config) {
		return config.loginLengthDialog;
	}

	/**
	 * Re-reads the stored server index and redraws the server label.
	 */
	public static void refreshServerText(SystemConfig config) {
		config.setupServerSelection();
	}

	/**
	 * Changes only the flag. The switch and the system setting are left untouched.
	 */
	public static void setAutoRotateEnabled(SystemConfig config, boolean enabled) {
		config.autoRotateEnabled = enabled;
	}

	/**
	 * Changes only the flag. Neither the switch nor the stored preference is updated here.
	 */
	public static void setAddSelfCodeEnabled(SystemConfig config, boolean enabled) {
		config.addSelfCodeEnabled = enabled;
	}

	/** Shows the saved login length again (after the login length dialog). */
	public static void refreshLoginLength(SystemConfig config) {
		config.setupLoginLengthSpinner();
	}

	/** Shows the screen timeout again (after the timeout dialog). */
	public static void refreshScreenStandby(SystemConfig config) {
		config.setupScreenStandbySpinner();
	}

	/**
	 * The value lists are built here, before inflation finishes, because onFinishInflate's spinner
	 * setup looks values up in them.
	 */
	public SystemConfig(Context context, AttributeSet attrs) {
		super(context, attrs);
		initTimeoutLists();
	}

	public SystemConfig(Context context) {
		this(context, null);
	}

	/**
	 * Each list's order must match its string array (screen_time_out or trade_time_out), because a
	 * spinner position is used directly as a list index. Screen values are in milliseconds, as
	 * SCREEN_OFF_TIMEOUT expects; for example, position 2 gives 60000, which is one minute.
	 */
	private void initTimeoutLists() {
		// 屏幕超时值
		screenTimeoutValues = new ArrayList<Integer>();
		screenTimeoutValues.add(15000);
		screenTimeoutValues.add(30000);
		screenTimeoutValues.add(60000);
		screenTimeoutValues.add(120000);
		screenTimeoutValues.add(600000);
		screenTimeoutValues.add(1800000);

		// 登录时长设置值
		loginLengthValues = new ArrayList<Integer>();
		// Stored login lengths are 15, 30 and -1. The stored default of 30 therefore maps to
		// position 1.
		loginLengthValues.add(15);
		loginLengthValues.add(30);
		loginLengthValues.add(-1);
	}

	/**
	 * Created when the view is constructed, so it posts to the looper of the thread that built the
	 * view. onSidChanged uses it.
	 */
	private Handler handler = new Handler();

	/**
	 * Order matters here. Every row is hidden first. The spinners and switches are set up before
	 * bindViews. initTagViews and bindViews must both run before changeBackground, which uses the
	 * text views, layouts, dividers, red lines and arrows they look up.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		for (int i = 0; i < RESOURCE_SYSTEM_CONFIG.length; i++) {
			// Each id in the table must exist in the layout; otherwise the cast result is null and
			// setVisibility throws.
			RelativeLayout layout = (RelativeLayout) findViewById(RESOURCE_SYSTEM_CONFIG[i]);
			layout.setVisibility(GONE);
			// The add-self-code row gets no click listener here. Its state is changed through the
			// switch listener set in setupAddSelfCodeSwitch.
			if (!(RESOURCE_SYSTEM_CONFIG[i] == R.id.system_config_auto_addselfcode)) {
				layout.setOnClickListener(this);
			}
		}

		recommendApp = (HXRecommendApp) findViewById(R.id.recommed_view);
		appRecommendLayout = (RelativeLayout) findViewById(R.id.system_config_app_recommend);

		loginLengthSpinner = (Spinner) findViewById(R.id.account_login_length);
		selectServerText = (TextView) findViewById(R.id.select_server);
		setupServerSelection();
		setupLoginLengthSpinner();
		loginLengthSpinner.setOnItemSelectedListener(this);

		screenTimeSpinner = (Spinner) findViewById(R.id.screen_standby_spinner);
		setupScreenStandbySpinner();
		screenTimeSpinner.setOnItemSelectedListener(this);

		rotateSwitch = (HXSwitchButton) findViewById(R.id.auto_rotate_screen_setting);
		setupAutoRotateSwitch();

		addSelfCodeSwitch = (HXSwitchButton) findViewById(R.id.system_config_auto_addselfcode_check);
		setupAddSelfCodeSwitch();

		keepAliveSwitch = (HXSwitchButton) findViewById(R.id.trans_auto_keep_alive_check);
		keepAliveLayout = (RelativeLayout) findViewById(R.id.trans_auto_keep_alive);
		keepAliveLayout.setOnClickListener(this);
		setupKeepAliveSwitch();
		// bindViews later re-shows some of the dividers hidden here, depending on the configured
		// ids.
		initTagViews();
		bindViews();
		changeBackground();

		// The login info may be null at this point; if so, this view never receives sid changes.
		UserInfo4 loginInfo = RequestDispatcher.getLoginInfo();
		if (loginInfo != null) {
			loginInfo.addLicense(this);
		}
	}

	/**
	 * Dividers tagged "30" to "44" (i + 30 for i = 0..14) start GONE. Arrows tagged "60" to "69"
	 * are collected for changeBackground. Tags "45" and "50" fall outside this range, so bindViews
	 * can show them but they are never recolored.
	 */
	private void initTagViews() {
		for (int i = 0; i <= 14; i++) {
			dividerViews[i] = findViewWithTag("" + (i + 30));
			if (dividerViews[i] != null) {
				dividerViews[i].setVisibility(View.GONE);
			}
		}
		redLines[0] = findViewById(R.id.system_setting_redline0);
		redLines[1] = findViewById(R.id.system_setting_redline1);
		redLines[1].setVisibility(View.GONE);

		for (int i = 0; i < 10; i++) {
			// changeBackground uses every arrow without a null check, so all ten tags must exist.
			arrowImages[i] = (ImageView) findViewWithTag("" + (i + 60));
		}
		// When the application is active, dividers 1 and 3 to 13 become INVISIBLE, so they keep
		// their space. Indices 0, 2 and 14 stay GONE. The view tagged "12" must exist, or this
		// call throws.
		if (HexinApplication.getInstance().isActive()) {
			for (int i = 0; i <= 13; i++) {
				if (i != 0 && i != 2) {
					if (dividerViews[i] != null) {
						dividerViews[i].setVisibility(View.INVISIBLE);
					}
				}
			}
			findViewWithTag("12").setVisibility(View.INVISIBLE);
			redLines[1].setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Runs on every layout pass. The recommend refresh is attempted only when the user info asks
	 * for it and the setting system_avaible_hxCommond, which defaults to 1, is nonzero. The
	 * settings store is read only after both earlier checks pass.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		UserInfo userInfo = RequestDispatcher.getUserInfo();
		SettingsStore store = RequestDispatcher.getSettings();
		if (userInfo != null && userInfo.needRefreshRecommend() && store.getInt("system_avaible_hxCommond", 1) != 0) {
			refreshAncestorLayouts();
			// 判断获取推荐数据的时机
			if (recommendApp.isSetData()) {
				userInfo.setNeedRefreshRecommend(false);
			}
		}
	}

	private void refreshAncestorLayouts() {
		refreshAncestorLayoutsFrom(this);
	}

	// 沿父布局向上遍历，直到ScrollView为止
	private void refreshAncestorLayoutsFrom(ViewGroup parent) {
		if (parent != null && !(parent instanceof ScrollView)) {
			ViewParent grandParent = parent.getParent();
			refreshAncestorLayoutsFrom((ViewGroup) grandParent);
		}
	}

	public int OnNotifyProcess(String funcstring) {
		return 0;
	}

	@Override
	public void lock() {
	}

	@Override
	public void onBackground() {
	}

	/**
	 * The recommend row is visible only if bindViews found system_config_app_recommend in the
	 * configured ids, so the request is skipped otherwise.
	 */
	@Override
	public void onForeground() {
		if (appRecommendLayout.getVisibility() == View.VISIBLE) {
			recommendApp.requestData();
		}
	}

	@Override
	public void onPageFinishInflate() {
	}

	/**
	 * This undoes the listener registration made in onFinishInflate. UserInfo4 may be null at
	 * either point.
	 */
	@Override
	public void onRemove() {
		// The recommend view's listener is cleared before the login info registration is removed.
		recommendApp.clearListener();
		UserInfo4 loginInfo = RequestDispatcher.getLoginInfo();
		if (loginInfo != null) {
			loginInfo.removeLicense(this);
		}
	}

	@Override
	public void onActivity() {
	}

	@Override
	public void parseRuntimeParam(RuntimeParam param) {
	}

	@Override
	public void unlock() {
	}

	/**
	 * The default index is 6 when the server type counts as simulation and 100 otherwise. For
	 * example, in simulation with nothing stored, 6 maps to item 3; with no activity host, the
	 * stored value comes back as 0 and maps to item 4. R.array.select_server needs at least five
	 * entries.
	 */
	private void setupServerSelection() {
		if (selectServerText != null) {
			Resources res = getContext().getResources();
			String[] selectServerArray = res.getStringArray(R.array.select_server);
			serverMode = readDiyServerIndex(ColorUtil.isSimulation(RequestDispatcher.getServerType()) ? 6
					: 100);
			serverIndex = mapServerSelection(2, serverMode);
			selectServerText.setText(selectServerArray[serverIndex]);
		}
	}

	/**
	 * 根据映射方向, 在服务器index与服务器选择项目之间映射
	 * 
	 * @param type
	 *            1 由选择项目映射为服务器index；2 由服务器index映射为选择项目
	 * @param serverIndex
	 *            待映射的index
	 * @return 映射后的index
	 */
	private int mapServerSelection(int type, int serverIndex) {
		// Type 1 and type 2 are near inverses. Items 0 to 3 correspond to server values 1, 2, 3
		// and 6, and item 4 corresponds to 100. Server 7 also maps to item 3, but item 3 maps back
		// to 6. Any other type returns 0. In this file only type 2 is called.
		int mapIndex = 0;

		if (type == 1) {
			switch (serverIndex) {
			case 0:
				mapIndex = 1;
				break;
			case 1:
				mapIndex = 2;
				break;
			case 2:
				mapIndex = 3;
				break;
			case 3:
				mapIndex = 6;
				break;
			case 4:
				mapIndex = 100;
				break;
			default:
				mapIndex = 100;
				break;
			}
		} else if (type == 2) {
			switch (serverIndex) {
			case 1:
				mapIndex = 0;
				break;
			case 2:
				mapIndex = 1;
				break;
			case 3:
				mapIndex = 2;
				break;
			case 100:
				mapIndex = 4;
				break;
			case 6:
			case 7:
				mapIndex = 3;
				break;
			default:
				mapIndex = 4;
				break;
			}
		}
		return mapIndex;
	}

	/**
	 * 初始化password登录时长的Spinner
	 */
	private void setupLoginLengthSpinner() {
		Context context = getContext();
		String[] quit_time_out = context.getResources().getStringArray(R.array.trade_time_out);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, quit_time_out);
		adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
		loginLengthSpinner.setAdapter(adapter);

		int timeout = PreferenceStore.getInt(getContext(), "_sp_quitweituo_timeout",
				"quitweituo_timeout", 30);

		int loginTimeOutIndex = loginLengthValues.indexOf(timeout);
		loginLengthSpinner.setSelection(loginTimeOutIndex);
	}

	/**
	 * 初始化屏幕待机的Spinner
	 */
	private void setupScreenStandbySpinner() {
		Context context = getContext();
		String[] screen_time_out = context.getResources().getStringArray(R.array.screen_time_out);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, screen_time_out);
		adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
		screenTimeSpinner.setAdapter(adapter);

		ContentResolver cr = context.getContentResolver();
		int timeout = -1;
		try {
			timeout = Settings.System.getInt(cr, Settings.System.SCREEN_OFF_TIMEOUT);
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		int index = screenTimeoutValues.indexOf(timeout);
		screenTimeSpinner.setSelection(index);
	}

	/**
	 * 初始化自动旋转屏幕的开关
	 */
	private void setupAutoRotateSwitch() {
		if (rotateSwitch != null) {
			int status = 1;
			try {
				status = Settings.System.getInt(getContext().getContentResolver(),
						Settings.System.ACCELEROMETER_ROTATION);
			} catch (Settings.SettingNotFoundException e) {
				e.printStackTrace();
			}
			if (status == 1) {
				autoRotateEnabled = true;
			} else {
				autoRotateEnabled = false;
			}

			status = autoRotateEnabled ? 1 : 0;
			Settings.System.putInt(getContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, status);
			rotateSwitch.setChecked(autoRotateEnabled);
			rotateSwitch.setOnChangedListener(new RotateSwitchListener(this));
		}
	}

	/**
	 * 初始化自动同步自选股的开关
	 */
	private void setupAddSelfCodeSwitch() {
		if (addSelfCodeSwitch != null) {
			int stautus = PreferenceStore.getInt(getContext(), "isaddselfcode",
					"isaddselfcode", 1);
			if (stautus == 1) {
				addSelfCodeEnabled = true;
			} else {
				addSelfCodeEnabled = false;
			}

			addSelfCodeSwitch.setChecked(addSelfCodeEnabled);
			addSelfCodeSwitch.setOnChangedListener(new AddSelfCodeSwitchListener(this));
		}
	}

	/**
	 * The local enabled hides the field of the same name, which this method leaves unchanged. The
	 * key is the same one onClick writes for the keep-alive row.
	 */
	private void setupKeepAliveSwitch() {
		if (keepAliveSwitch != null) {
			boolean enabled = PreferenceStore.getBoolean(getContext(), "_sp_config_transaction",
					"is_trans_auto_keep_alive", true);
			keepAliveSwitch.setChecked(enabled);
			keepAliveSwitch.setOnChangedListener(new KeepAliveSwitchListener(this));
		}
	}

	/**
	 * Chooses an action by the clicked view's id. Navigation rows submit a RequestPacket built
	 * from a fixed number. Toggle rows flip their state, update the switch and store the new
	 * value. The UserInfo fetched here is used only by the add-self-code branch.
	 */
	@Override
	public void onClick(View v) {
		int status;
		UserInfo info = AppContext.getInstance().getUserInfo();
		int id = v.getId();
		if (id == R.id.system_config_kline) {
			RequestDispatcher.submitTask(new RequestPacket(1, 1724, false));
		} else if (id == R.id.system_config_auto_rotate) {
			autoRotateEnabled = !autoRotateEnabled;
			rotateSwitch.setChecked(autoRotateEnabled);
			status = autoRotateEnabled ? 1 : 0;
			Settings.System.putInt(getContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, status);
		} else if (id == R.id.system_config_auto_addselfcode) {
			// 同步自选股
			addSelfCodeEnabled = !addSelfCodeEnabled;
			addSelfCodeSwitch.setChecked(addSelfCodeEnabled);
			status = addSelfCodeEnabled ? 1 : 0;
			Settings.System.putInt(getContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, status);
			// Passes the new state to the UserInfo fetched at the top of onClick.
			info.setAddSelfCode(addSelfCodeEnabled);

		} else if (id == R.id.system_config_power_saving_setting) {
			RequestDispatcher.submitTask(new RequestPacket(1, 2284, false));
		} else if (id == R.id.system_config_push_setting) {
			RequestDispatcher.submitTask(new RequestPacket(1, 2900, false));
		} else if (id == R.id.system_config_switch_account) {
			SettingsStore store = RequestDispatcher.getSettings();
			store.getInt("is_guojin", 0);
			SettingsStore aStore = RequestDispatcher.getSettings();
			// A missing store or key yields 0, which takes the ChangeUserEvent path. Any other
			// value sends the packet below and then submits request 2602.
			int changeLoginTypeResult = aStore != null ? aStore.getInt("change_login_type", 0) : 0;

			if (changeLoginTypeResult == 0) {
				RequestDispatcher.submitTask(new ChangeUserEvent(1, 0, false));
			} else {
				String param = "";
				RequestDispatcher.sendPacketWithType(2602, 20307, 10000, 1310720, param);
				boolean isMoniOpen = false;
				MainController controller = AppContext.getInstance();
				if (controller != null) {
					UserInfo info1 = controller.getUserInfo();
					if (info1 != null) {
						isMoniOpen = info1.isMoniOpen();
					}
				}

				// The runtime parameter is attached only when the user info reports moni open. It
				// stays false when either the controller or its user info is null.
				RequestPacket request = new RequestPacket(0, 2602);
				if (isMoniOpen) {
					request.setParam(new RuntimeParam(0, new Integer(2021)));
				}
				RequestDispatcher.submitTask(request);
			}

		} else if (id == R.id.system_config_feedback) {
			RequestDispatcher.submitTask(new RequestPacket(1, 1722, false));
		} else if (id == R.id.system_config_about_us) {
			ParamParser param = new ParamParser(AppContext.getInstance().getContext());
			// The qsid property picks the request: "166" and "302" each have their own number, and
			// every other value, including null, takes the default.
			String qsId = param.getProperty("qsid");
			RequestPacket request;
			if ("166".equals(qsId)) {
				request = new RequestPacket(1, 2808, false);
			} else if ("302".equals(qsId)) {
				request = new RequestPacket(1, 2060, false);
			} else {
				request = new RequestPacket(1, 2806, false);
			}
			RequestDispatcher.submitTask(request);
		} else if (id == R.id.system_config_check_update) {
			DownloadManager.getInstance().checkUpdate(false);
		} else if (id == R.id.system_config_software_share) {// 软件分享
			RequestDispatcher.submitTask(new RequestPacket(1, 2230, false));
		} else if (id == R.id.system_config_server) {
			openServerSettings();
		} else if (id == R.id.account_login_length_layout) {
			showLoginLengthDialog();
		} else if (id == R.id.trans_auto_keep_alive) {
			// The switch's current checked state, not a field, is flipped here. The result is
			// saved under the key that setupKeepAliveSwitch reads.
			boolean keepAliveEnabled = !keepAliveSwitch.isChecked();
			keepAliveSwitch.setChecked(keepAliveEnabled);
			PreferenceStore.putBoolean(getContext(), "_sp_config_transaction",
					"is_trans_auto_keep_alive", keepAliveEnabled);
		} else if (id == R.id.screen_standby_layout) {
			showScreenTimeoutDialog();
		} else if (id == R.id.system_config_more) {
			RequestDispatcher.submitTask(new RequestPacket(1, 2066, false));
		} else if (id == R.id.system_config_contact_us) {
			String phone = getResources().getString(R.string.phone_customer_service_qs);
			Intent chooseIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
			// Starting an activity from a context that may not be an Activity requires
			// FLAG_ACTIVITY_NEW_TASK. ACTION_DIAL only fills in the number and does not place the
			// call.
			chooseIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getContext().startActivity(chooseIntent);
		}

	}

	/**
	 * Re-reads the device timeout into currentScreenTimeout; if the setting is missing, the
	 * previous value is kept. The index passed to setSingleChoiceItems is -1 when the timeout is
	 * not listed, and the dialog then shows no item checked. The single button uses the cancel
	 * string with a null listener, so it only dismisses.
	 */
	private void showScreenTimeoutDialog() {
		AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
		alert.setTitle(getContext().getResources().getString(R.string.screen_timeout_title));
		ContentResolver cr = getContext().getContentResolver();
		try {
			currentScreenTimeout = Settings.System.getInt(cr, Settings.System.SCREEN_OFF_TIMEOUT);
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		// This list repeats screenTimeoutValues and is handed to the dismiss listener together
		// with the resolver.
		ArrayList<Integer> timeoutValues = new ArrayList<Integer>();
		timeoutValues.add(15000);
		timeoutValues.add(30000);
		timeoutValues.add(60000);
		timeoutValues.add(120000);
		timeoutValues.add(600000);
		timeoutValues.add(1800000);

		selectedTimeoutIndex = timeoutValues.indexOf(currentScreenTimeout);

		alert.setSingleChoiceItems(getContext().getResources().getStringArray(R.array.screen_time_out),
				selectedTimeoutIndex, new ScreenTimeoutChoiceListener(this));
		alert.setPositiveButton(getContext().getResources().getString(R.string.button_cancel), null);
		Dialog timeoutDialog = alert.create();
		timeoutDialog.setOnDismissListener(new ScreenTimeoutDismissListener(this, timeoutValues, cr));
		timeoutDialog.show();
	}

	/**
	 * 显示登录时长弹框
	 */
	private void showLoginLengthDialog() {
		int timeout = PreferenceStore.getInt(getContext(), "_sp_quitweituo_timeout",
				"quitweituo_timeout", 30);
		int index = loginLengthValues.indexOf(timeout);
		SystemSettingLoginLength loginLengthView = (SystemSettingLoginLength) ((Activity) getContext())
				.getLayoutInflater().inflate(R.layout.component_login_length, null);

		loginLengthView.changeImageState(index);

		loginLengthDialog = DialogFactory.createDialog(getContext(), "选择时长", loginLengthView, "取消", "确定");

		// The dialog built by DialogFactory must contain ok_btn and cancel_btn, or setting their
		// listeners throws.
		Button btnOK = (Button) loginLengthDialog.findViewById(R.id.ok_btn);
		btnOK.setOnClickListener(new LoginLengthOkListener(this, loginLengthView));
		Button btnCannel = (Button) loginLengthDialog.findViewById(R.id.cancel_btn);
		btnCannel.setOnClickListener(new LoginLengthCancelListener(this));
		// The dialog is always created and stored in loginLengthDialog, but it is shown only when
		// the page is not finishing.
		if (!ColorUtil.isPageFinishing()) {
			loginLengthDialog.show();
		}

	}

	private void openServerSettings() {
		RequestDispatcher.submitTask(new RequestPacket(1, 2287, false));
	}

	/**
	 * 从配置文件中读取diy服务器以及index
	 * 
	 * @return index
	 */
	private int readDiyServerIndex(int defaultValue) {
		int index = 0;
		FrameController pageHost = RequestDispatcher.getActivityHost();
		Activity activity = null;
		if (pageHost != null) {
			activity = RequestDispatcher.getActivityHost().getActivity();
		}
		if (activity != null) {
			SharedPreferences shareFavor = activity.getSharedPreferences("sp_diy_server", 0);
			if (shareFavor != null) {
				index = shareFavor.getInt("sp_diy_server_index", defaultValue);
				if (index == -1) {
					index = defaultValue;
				}
			}
		}

		return index;
	}

	/**
	 * Public so it can be run again to reapply colors and backgrounds. Dividers are null-checked,
	 * but red lines and arrows are not. The help, contact-us and app-recommend rows are not given
	 * the shared background here.
	 */
	public void changeBackground() {
		settingText.setTextColor(ResourceUtil.getColor(getContext(), R.color.text_dark_color));
		helpText.setTextColor(ResourceUtil.getColor(getContext(), R.color.text_dark_color));
		serverText.setTextColor(ResourceUtil.getColor(getContext(), R.color.hangqing_xuangu_rukou_textcolor));
		klineText.setTextColor(ResourceUtil.getColor(getContext(), R.color.hangqing_xuangu_rukou_textcolor));
		loginLengthText.setTextColor(ResourceUtil.getColor(getContext(), R.color.hangqing_xuangu_rukou_textcolor));
		keepAliveText.setTextColor(ResourceUtil.getColor(getContext(), R.color.hangqing_xuangu_rukou_textcolor));
		addSelfCodeText.setTextColor(ResourceUtil.getColor(getContext(), R.color.hangqing_xuangu_rukou_textcolor));
		autoRotateText.setTextColor(ResourceUtil.getColor(getContext(), R.color.hangqing_xuangu_rukou_textcolor));
		powerSavingText.setTextColor(ResourceUtil.getColor(getContext(), R.color.hangqing_xuangu_rukou_textcolor));
		pushText.setTextColor(ResourceUtil.getColor(getContext(), R.color.hangqing_xuangu_rukou_textcolor));
		switchAccountText.setTextColor(ResourceUtil.getColor(getContext(), R.color.hangqing_xuangu_rukou_textcolor));
		showVersionText.setTextColor(ResourceUtil.getColor(getContext(), R.color.hangqing_xuangu_rukou_textcolor));
		showSvnText.setTextColor(ResourceUtil.getColor(getContext(), R.color.hangqing_xuangu_rukou_textcolor));
		moreText.setTextColor(ResourceUtil.getColor(getContext(), R.color.hangqing_xuangu_rukou_textcolor));
		feedbackText.setTextColor(ResourceUtil.getColor(getContext(), R.color.hangqing_xuangu_rukou_textcolor));
		aboutUsText.setTextColor(ResourceUtil.getColor(getContext(), R.color.hangqing_xuangu_rukou_textcolor));
		checkUpdateText.setTextColor(ResourceUtil.getColor(getContext(), R.color.hangqing_xuangu_rukou_textcolor));
		softwareShareText.setTextColor(ResourceUtil.getColor(getContext(), R.color.hangqing_xuangu_rukou_textcolor));
		standbyText.setTextColor(ResourceUtil.getColor(getContext(), R.color.hangqing_xuangu_rukou_textcolor));

		for (int i = 0; i < dividerViews.length; i++) {
			if(dividerViews[i]!=null){
			dividerViews[i].setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.list_divide_color));
			}
		}
		
		for (int i = 0; i < redLines.length; i++) {
			redLines[i].setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.systemsetting_dividercolor_red));
		}
		for (int i = 0; i < arrowImages.length; i++) {
			arrowImages[i].setBackgroundResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.param_list_arrow));
		}

		recommendApp.changeBackage();
		int r = ResourceUtil.getDrawableRes(getContext(), R.drawable.system_config_background);

		serverLayout.setBackgroundResource(r);
		klineLayout.setBackgroundResource(r);
		loginLengthLayout.setBackgroundResource(r);
		keepAliveLayout.setBackgroundResource(r);
		addSelfCodeLayout.setBackgroundResource(r);
		autoRotateLayout.setBackgroundResource(r);
		standbyLayout.setBackgroundResource(r);
		powerSavingLayout.setBackgroundResource(r);
		pushLayout.setBackgroundResource(r);
		switchAccountLayout.setBackgroundResource(r);
		feedbackLayout.setBackgroundResource(r);
		aboutUsLayout.setBackgroundResource(r);
		checkUpdateLayout.setBackgroundResource(r);
		softwareShareLayout.setBackgroundResource(r);
		moreLayout.setBackgroundResource(r);
		showVersionLayout.setBackgroundResource(r);

	}

	/**
	 * Calls initTheme on all three switches, not only the auto-rotate one.
	 */
	public void changeAutoRotateCheckBox() {
		rotateSwitch.initTheme();
		keepAliveSwitch.initTheme();
		addSelfCodeSwitch.initTheme();
	}

	/**
	 * 绑定view
	 */
	private void bindViews() {
		Resources resources = getResources();

		settingText = (TextView) findViewById(R.id.setting_text);
		helpText = (TextView) findViewById(R.id.item_help);
		serverText = (TextView) findViewById(R.id.item_select_servier);
		klineText = (TextView) findViewById(R.id.item_kline);
		loginLengthText = (TextView) findViewById(R.id.item_login_length);
		keepAliveText = (TextView) findViewById(R.id.item_auto_keep_alive);
		autoRotateText = (TextView) findViewById(R.id.item_auto_rotate_screen);
		addSelfCodeText = (TextView) findViewById(R.id.item_config_auto_addselfcode);
		powerSavingText = (TextView) findViewById(R.id.item_power_saving);
		pushText = (TextView) findViewById(R.id.item_push);
		switchAccountText = (TextView) findViewById(R.id.item_switch_account);
		showVersionText = (TextView) findViewById(R.id.item_show_version);
		showSvnText = (TextView) findViewById(R.id.item_show_svn);
		moreText = (TextView) findViewById(R.id.item_more_text);
		feedbackText = (TextView) findViewById(R.id.item_feedback);
		aboutUsText = (TextView) findViewById(R.id.item_about_us);
		checkUpdateText = (TextView) findViewById(R.id.item_check_update);
		softwareShareText = (TextView) findViewById(R.id.item_software_share);
		standbyText = (TextView) findViewById(R.id.item_screen_standby);

		serverLayout = (RelativeLayout) findViewById(R.id.system_config_server);
		klineLayout = (RelativeLayout) findViewById(R.id.system_config_kline);
		helpLayout = (RelativeLayout) findViewById(R.id.system_config_help);
		moreLayout = (RelativeLayout) findViewById(R.id.system_config_more);
		loginLengthLayout = (RelativeLayout) findViewById(R.id.account_login_length_layout);
		keepAliveLayout = (RelativeLayout) findViewById(R.id.trans_auto_keep_alive);
		autoRotateLayout = (RelativeLayout) findViewById(R.id.system_config_auto_rotate);
		standbyLayout = (RelativeLayout) findViewById(R.id.screen_standby_layout);
		powerSavingLayout = (RelativeLayout) findViewById(R.id.system_config_power_saving_setting);
		pushLayout = (RelativeLayout) findViewById(R.id.system_config_push_setting);
		switchAccountLayout = (RelativeLayout) findViewById(R.id.system_config_switch_account);
		feedbackLayout = (RelativeLayout) findViewById(R.id.system_config_feedback);
		aboutUsLayout = (RelativeLayout) findViewById(R.id.system_config_about_us);
		checkUpdateLayout = (RelativeLayout) findViewById(R.id.system_config_check_update);
		softwareShareLayout = (RelativeLayout) findViewById(R.id.system_config_software_share);
		addSelfCodeLayout = (RelativeLayout) findViewById(R.id.system_config_auto_addselfcode);
		showVersionLayout = (RelativeLayout) findViewById(R.id.system_config_show_version);
		contactUsLayout = (RelativeLayout) findViewById(R.id.system_config_contact_us);

		resources.getStringArray(R.array.system_config_names);
		String[] system_config_ids = resources.getStringArray(R.array.system_config_ids);

		if (null != system_config_ids && system_config_ids.length > 0) {
			for (int i = 0; i < system_config_ids.length; i++) {
				if (system_config_ids[i].equals("system_config_server")) {
					serverLayout.setVisibility(VISIBLE);
					findViewWithTag("30").setVisibility(View.VISIBLE);
				} else if (system_config_ids[i].equals("system_config_kline")) {
					klineLayout.setVisibility(VISIBLE);
					findViewWithTag("31").setVisibility(View.VISIBLE);
				} else if (system_config_ids[i].equals("account_login_length_layout")) {
					loginLengthLayout.setVisibility(VISIBLE);
					findViewWithTag("32").setVisibility(View.VISIBLE);
				} else if (system_config_ids[i].equals("trans_auto_keep_alive")) {
					keepAliveLayout.setVisibility(VISIBLE);
					findViewWithTag("33").setVisibility(View.VISIBLE);
				} else if (system_config_ids[i].equals("system_config_auto_rotate")) {
					autoRotateLayout.setVisibility(VISIBLE);
					findViewWithTag("35").setVisibility(View.VISIBLE);
				}else if (system_config_ids[i].equals("system_config_auto_addselfcode")) {
					addSelfCodeLayout.setVisibility(VISIBLE);
					findViewWithTag("44").setVisibility(View.VISIBLE);
				}  
				else if (system_config_ids[i].equals("system_config_power_saving_setting")) {
					powerSavingLayout.setVisibility(VISIBLE);
					findViewWithTag("37").setVisibility(View.VISIBLE);
				} else if (system_config_ids[i].equals("system_config_switch_account")) {
					switchAccountLayout.setVisibility(VISIBLE);
					findViewWithTag("39").setVisibility(View.VISIBLE);
				} else if (system_config_ids[i].equals("system_config_about_us")) {
					aboutUsLayout.setVisibility(VISIBLE);
					findViewWithTag("41").setVisibility(View.VISIBLE);
				} else if (system_config_ids[i].equals("system_config_check_update")) {
					checkUpdateLayout.setVisibility(VISIBLE);
					findViewWithTag("42").setVisibility(View.VISIBLE);
				} else if (system_config_ids[i].equals("system_config_feedback")) {
					feedbackLayout.setVisibility(VISIBLE);
					findViewWithTag("40").setVisibility(View.VISIBLE);
				} else if (system_config_ids[i].equals("system_config_software_share")) {
					softwareShareLayout.setVisibility(VISIBLE);
					findViewWithTag("43").setVisibility(View.VISIBLE);
				} else if (system_config_ids[i].equals("system_config_push_setting")) {
					pushLayout.setVisibility(VISIBLE);
					findViewWithTag("38").setVisibility(View.VISIBLE);
				} else if (system_config_ids[i].equals("system_config_help")) {
					helpLayout.setVisibility(VISIBLE);
					findViewById(R.id.system_setting_redline1).setVisibility(View.VISIBLE);
				} else if (system_config_ids[i].equals("system_config_app_recommend")) {
					appRecommendLayout.setVisibility(VISIBLE);

				} else if (system_config_ids[i].equals("system_config_more")) {
					moreLayout.setVisibility(VISIBLE);
					findViewWithTag("50").setVisibility(View.VISIBLE);
				} else if (system_config_ids[i].equals("screen_standby_layout")) {
					standbyLayout.setVisibility(VISIBLE);
					findViewWithTag("36").setVisibility(View.VISIBLE);
				} else if (system_config_ids[i].equals("system_config_show_version")) {
					showVersionLayout.setVisibility(VISIBLE);

					TextView show_version = (TextView) showVersionLayout.findViewById(R.id.item_show_version);
					TextView item_show_svn = (TextView) showVersionLayout.findViewById(R.id.item_show_svn);
					// This default stays in place if the package lookup throws
					// NameNotFoundException.
					String version = "无数据";
					ParamParser paramParser = new ParamParser(getContext());
					String svn = paramParser.getProperty("svnver");
					try {
						PackageInfo pi = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(),
								0);
						version = String.valueOf(pi.versionName);
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}
					String qsid = paramParser.getProperty("qsid");
					// For qsid "12" or "113", the order_version_qs property replaces the usual
					// text. That text is the version name, three spaces, "build-" and the svnver
					// property.
					if ("12".equals(qsid) || "113".equals(qsid)) {
						item_show_svn.setText(paramParser.getProperty("order_version_qs"));
					} else {
						item_show_svn.setText(version + "   build-" + svn);
					}
					findViewWithTag("34").setVisibility(View.VISIBLE);
				} else if (system_config_ids[i].equals("system_config_contact_us")) {
					contactUsLayout.setVisibility(VISIBLE);
					findViewWithTag("45").setVisibility(View.VISIBLE);
				}
			}
		}

		// When the application is active, most rows are hidden again, whatever the ids said. Only
		// the server, help, more, show-version and app-recommend rows keep their configured
		// visibility.
		if (HexinApplication.getInstance().isActive()) {
			klineLayout.setVisibility(View.GONE);
			keepAliveLayout.setVisibility(View.GONE);
			autoRotateLayout.setVisibility(View.GONE);
			standbyLayout.setVisibility(View.GONE);
			powerSavingLayout.setVisibility(View.GONE);
			pushLayout.setVisibility(View.GONE);
			switchAccountLayout.setVisibility(View.GONE);
			feedbackLayout.setVisibility(View.GONE);
			aboutUsLayout.setVisibility(View.GONE);
			checkUpdateLayout.setVisibility(View.GONE);
			softwareShareLayout.setVisibility(View.GONE);
			addSelfCodeLayout.setVisibility(View.GONE);
			contactUsLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * The sizes match the loops in initTagViews: two red lines, 15 dividers for tags "30" to "44",
	 * and 10 arrows for tags "60" to "69".
	 */
	View[] redLines = new View[2];
	View[] dividerViews = new View[15];
	ImageView[] arrowImages = new ImageView[10];

	/**
	 * Both spinners report here and are told apart by the parent id. For login length, position 0
	 * stores 15. An out-of-range position still stores -1, which is itself a listed value. For
	 * screen standby, only an in-range position is written, in milliseconds.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		int timeout = -1;
		if (parent.getId() == R.id.account_login_length) {
			if (-1 < position && position < loginLengthValues.size()) {
				timeout = loginLengthValues.get(position);
			}
			PreferenceStore.putInt(getContext(), "_sp_quitweituo_timeout", "quitweituo_timeout",
					timeout);

		} else if (parent.getId() == R.id.screen_standby_spinner) {
			ContentResolver cr = getContext().getContentResolver();

			if (-1 < position && position < screenTimeoutValues.size()) {
				Settings.System.putInt(cr, Settings.System.SCREEN_OFF_TIMEOUT, screenTimeoutValues.get(position));
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public void onNameChanged(String oldName, String newName) {
	}

	/**
	 * Writes -1, which readDiyServerIndex treats as "use the default". commit writes
	 * synchronously. The file name and key match the ones readDiyServerIndex reads.
	 */
	private void clearDiyServerIndex() {
		SharedPreferences shareFavor = CommunicationService.getInstance().getSharedPreferences("sp_diy_server", 0);
		shareFavor.edit().putInt("sp_diy_server_index", -1).commit();
	}
	
	/**
	 * Acts only when both sids are non-null and differ, so a change from a null sid does nothing.
	 * The stored index is cleared before the runnable is posted, so the runnable runs later on the
	 * handler's thread and sees the cleared value.
	 */
	@Override
	public void onSidChanged(String oldSid, String newSid) {
		if (newSid != null && oldSid != null && !oldSid.equals(newSid)) {
			clearDiyServerIndex();// sid变化时重置已选的服务器index
			handler.post(new SidChangeRunnable(this));
		}
	}

	@Override
	public String getUserLicense() {
		// The key this view is registered under as a user info listener.
		return "systemConfig";
	}
	
	@Override
	public boolean isMultiable() {
		return false;
	}

}
