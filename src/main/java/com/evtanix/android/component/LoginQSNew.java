/*
 * Builds the login page view: after XML inflation it wires the username and password fields and
 * the register, login and close buttons, then validates input and sends RegisterRequest objects
 * through RequestDispatcher. Each tap is also reported as a statistics event through the comm
 * service. Listeners are registered only in onFinishInflate, which also fills every view field
 * and, through initUsernameList, the host activity and the username history adapter. Request and
 * task classes reach the page through the public static accessors, which read and write the
 * response fields, the countdown counters, the handler and the register button. A runtime
 * parameter asking for phone binding sets the shared static flag and posts a BindPhoneNumberTask.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evtanix.optimize.SettingsStore;
import com.evtanix.optimize.BindPhoneNumberTask;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.CountdownTask;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.DeviceUtils;
import com.evtanix.optimize.NetworkSession;
import com.evtanix.optimize.PreferenceStore;
import com.evtanix.optimize.LoginViewUpdateTask;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.BuriedPointCollector;
import com.evtanix.optimize.RegisterRequest;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.DensityScale;
import com.evtanix.optimize.UserInfo4;
import com.evtanix.plat.android.HongtaSecurity.R;
import com.evtanix.plat.android.LoginAndRegisterActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 新版登录页面
 * 
 */
public class LoginQSNew extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener, View.OnTouchListener, AdapterView.OnItemClickListener, ComponentLifecycle, DataReceiver{
	/**
	 * These keys are assigned in the static initializer below rather than inline, so they are not
	 * compile-time constants and other classes read them at run time.
	 */
	public final static String TAG_MSG;
	public final static String TAG_CODE;
	public final static String TAG_PHONE;
	public final static String TAG_MIMA;
	public final static String TAG_RET;
	
	public static final int PAGEID = 1001;
	public static final int FRAMEID = 2054;
	public static final int REGISTER_PAGEID = 739;
	public final static String TAG = "LoginQSNew";
	
	// 标记是否绑定手机
	public static boolean isBindPhoneNumber = false; 
	
	static {
		TAG_MSG = "msg";
		TAG_CODE = "code";
		TAG_PHONE = "phone";
		TAG_MIMA = "mima";	
		TAG_RET = "ret";
	}
	
	// 注册按钮
	private Button registerButton;
	private Button loginButton;
	
	// 用户名输入框
	private EditText usernameEdit;
	private EditText passwordEdit;

	// 用于登录界面跳转的按钮
	private Button closeButton;

	private LoginAndRegisterActivity activity;
	/**
	 * Created with the page, so it is bound to the looper of the thread that builds the view. It
	 * runs BindPhoneNumberTask and is handed out through getHandler.
	 */
	private Handler messageHandler = new Handler();
	/**
	 * Created once per page and handed out through getCountdownTask, so every class posting or
	 * removing it through the handler refers to the same Runnable, as removeCallbacks requires.
	 */
	private final Runnable backgroundTask = new CountdownTask(this);
	private boolean initFinished;
	
	// 获取验证码按钮显示文字
	private String getPwdText;
	// 按钮禁用时间
	private int disableTime;
	/**
	 * Seconds left on the register button's countdown, read and written by other classes through
	 * getCountdown and setCountdown; its starting value is disableTime.
	 */
	private int countdown;
	// 关闭按钮模式
	private int closeMode;
	
	// 手机查询 和 验证
	private RegisterRequest pendingRequest;
	/**
	 * Each request builder replaces this with a new buffer, so it only ever holds the last request
	 * built.
	 */
	private StringBuffer requestBuffer;
	
	private int remainingSeconds;
	// 用户输入手机
	private String phoneNumber;
	// 原绑定手机
	private String bindPhone;
	// 验证码
	private String smsCode;
	// 新绑定手机
	private String smsPhone;
	
	// 标题栏显示
	private TextView titleText;
	// 隐藏一个焦点控件
	private TextView focusView;
	// 隐藏一个tip
	private TextView tipText;
	// 公告内容
	private TextView noticeText; 
	// 密码提示文字
	private TextView passwordTipText;
	
	/**
	 * Username history: recordedUsernames is the comma-joined string from preferences, and the
	 * adapter holds its split entries. The popup showing usernameList is created lazily on the
	 * first focus that needs it.
	 */
	private ArrayAdapter<String> usernameAdapter;
	private String recordedUsernames;
	private ListView usernameList;
	private PopupWindow usernamePopup;
	
	// 注册/绑定请求的应答结果（RegisterRequest 解析后写入）
	private boolean parseFailed;
	private String responseType;
	private int resultCode;
	private String resultMsg;
	private String resultPhone;
	private String resultPassword;

	// 供请求和任务类访问页面状态
	public static boolean isParseFailed(LoginQSNew page) {
		return page.parseFailed;
	}

	public static void setParseFailed(LoginQSNew page, boolean failed) {
		page.parseFailed = failed;
	}

	public static String getResponseType(LoginQSNew page) {
		return page.responseType;
	}

	public static void setResponseType(LoginQSNew page, String type) {
		page.responseType = type;
	}

	public static int getResultCode(LoginQSNew page) {
		return page.resultCode;
	}

	public static void setResultCode(LoginQSNew page, int code) {
		page.resultCode = code;
	}

	public static String getResultMsg(LoginQSNew page) {
		return page.resultMsg;
	}

	public static void setResultMsg(LoginQSNew page, String msg) {
		page.resultMsg = msg;
	}

	public static String getResultPhone(LoginQSNew page) {
		return page.resultPhone;
	}

	public static void setResultPhone(LoginQSNew page, String phone) {
		page.resultPhone = phone;
	}

	public static String getResultPassword(LoginQSNew page) {
		return page.resultPassword;
	}

	public static void setResultPassword(LoginQSNew page, String password) {
		page.resultPassword = password;
	}

	public static LoginAndRegisterActivity getLoginListener(LoginQSNew page) {
		return page.activity;
	}

	/**
	 * Static bridges to the private builders. The names differ from their targets:
	 * buildRegisterRequest yields the two-field login body and buildSmsRequest the one-field
	 * username body.
	 */
	public static String buildBindRequest(LoginQSNew page, String phone, String code) {
		return page.buildBindRequest(phone, code);
	}

	public static String buildBindCodeRequest(LoginQSNew page, String phone) {
		return page.buildSendCodeRequest(phone);
	}

	public static String buildRegisterRequest(LoginQSNew page, String username, String password) {
		return page.buildLoginRequest(username, password);
	}

	public static String buildSmsRequest(LoginQSNew page, String username) {
		return page.buildUsernameRequest(username);
	}

	public static int getCountdown(LoginQSNew page) {
		return page.countdown;
	}

	public static void setCountdown(LoginQSNew page, int seconds) {
		page.countdown = seconds;
	}

	/**
	 * Returns disableTime, the value parsed from resources in onFinishInflate, not the live
	 * countdown.
	 */
	public static int getCountdownStart(LoginQSNew page) {
		return page.disableTime;
	}

	public static Handler getHandler(LoginQSNew page) {
		return page.messageHandler;
	}

	public static Runnable getCountdownTask(LoginQSNew page) {
		return page.backgroundTask;
	}

	public static Button getRegisterButton(LoginQSNew page) {
		return page.registerButton;
	}

	/**
	 * Returns the label loaded from resources in onFinishInflate, not the button's current text.
	 */
	public static String getRegisterText(LoginQSNew page) {
		return page.getPwdText;
	}

	public static String getUserNames(LoginQSNew page) {
		return page.recordedUsernames;
	}

	public static void setUserNames(LoginQSNew page, String names) {
		page.recordedUsernames = names;
	}

	public static EditText getPasswordView(LoginQSNew page) {
		return page.passwordEdit;
	}

	/**
	 * Only inflation from XML calls onFinishInflate, so a page built with this constructor alone
	 * has none of its views or listeners set up.
	 */
	public LoginQSNew(final Context context) {
		super(context);
	}

	/**
	 * @param context
	 * @param attrs
	 * 用于布局文件
	 */
	public LoginQSNew(final Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public int OnNotifyProcess(String arg0) {
		return 0;
	}

	@Override
	public void lock() {
	}

	/**
	 * Queues the same LoginViewUpdateTask that every non-field click posts.
	 */
	@Override
	public void onBackground() {
		// 活动从前台切换到后台的时候执行
		postUpdate();
	}

	@Override
	public void onForeground() {
	}

	@Override
	public void onPageFinishInflate() {
	}

	@Override
	public void onRemove() {
	}

	@Override
	public void onActivity() {
	}

	@Override
	public void parseRuntimeParam(RuntimeParam runtimeParam) {
		// Acts only when the parameter has value type 26 and its value equals "bind_phonenum"; any
		// other parameter leaves the page unchanged.
		if (null!= runtimeParam && runtimeParam.getValueType() == 26){	
			Object runtimeObject = runtimeParam.getValue();
			if( null != runtimeObject && "bind_phonenum".equals((String)runtimeObject )){
				isBindPhoneNumber = true;
				// The task runs later on the handler's thread, after the static flag is already
				// set, so it sees isBindPhoneNumber as true.
				messageHandler.post(new BindPhoneNumberTask(this));
			}
		
		}
	}

	@Override
	public void unlock() {
	}
	
	private void postUpdate() {
		// View.post queues the task on the UI thread's message queue, so the update runs after the
		// click or lifecycle call that asked for it has returned.
		post(new LoginViewUpdateTask(this));
	}

	@Override
	public void receive(Response message) {
	}

	@Override
	public void request() {
	}

	@Override
	protected void onFinishInflate() {
		// The later steps depend on this order. The username field and login info come before the
		// double_authentication branch, which reuses info. initUsernameList runs last and sets
		// activity, which the click handlers need.
		super.onFinishInflate();
		focusView = (TextView) findViewById(R.id.focus);
		passwordTipText = (TextView) findViewById(R.id.password_tip);
		tipText = (TextView)findViewById(R.id.tip_text);
		usernameEdit = (EditText) findViewById(R.id.edit_username_qs_new);
		usernameEdit.setOnClickListener(this);
		usernameEdit.setOnFocusChangeListener(this);
		// The username is prefilled only for a logged-in non-guest user; a guest or missing login
		// leaves the field as the layout defines it.
		UserInfo4 info=RequestDispatcher.getLoginInfo();
		if(info!=null&&!info.isGuest())
		{
			usernameEdit.setText(info.getUserName());
		}
		passwordEdit = (EditText) findViewById(R.id.edit_password_qs_new);
		passwordEdit.setOnClickListener(this);
		registerButton = (Button) findViewById(R.id.btn_register_qs_new);
		loginButton = (Button) findViewById(R.id.btn_login_qs_new);
		closeButton = (Button) findViewById(R.id.btn_close_qs_new);
		registerButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		
		Resources resources = getContext().getResources();
		getPwdText = resources.getString(R.string.button_register_getPwd);
		// The disable time is stored as a string resource and parsed here, so a non-numeric value
		// makes inflation fail with NumberFormatException.
		disableTime = Integer.parseInt(resources.getString(R.string.button_register_disable_time));
		SettingsStore appSetting = RequestDispatcher.getSettings();
		closeButton.setOnClickListener(this);
		
		usernameEdit.setOnTouchListener(this);	
        passwordEdit.setOnTouchListener(this);

		noticeText = (TextView) findViewById(R.id.login_notice); 
		// The notice is hidden only when the resource string is exactly "false".
		if(!isNoticeShown()){
			noticeText.setVisibility(View.INVISIBLE);
		}
		
		// A missing settings store counts as 0, so the title, hint and close label keep their
		// layout values.
		int double_authentication = appSetting != null ? appSetting.getInt("double_authentication", 0) : 0;
		if (double_authentication == 10000) {
			if(info!=null&&!info.isGuest())
			{
				closeButton.setText(resources.getString(R.string.button_close));
			}else
        	{
				// Reached only when double_authentication is 10000, which the ternary above can
				// produce only from a non-null appSetting, so no null check is needed here.
				// closeMode is kept for the close button's click handling.
				closeMode = appSetting.getInt("can_loginandregister_close", 0);
				// 0 gives the exit label and 10000 the close label; any other value leaves the
				// layout's text.
				if(closeMode==0)
				{
					closeButton.setText(resources.getString(R.string.btn_exit_str));
				}else if(closeMode==10000)
				{
					closeButton.setText(resources.getString(R.string.button_close));
				}
        	}
			titleText = (TextView)findViewById(R.id.login_tittle_qs_new);
			titleText.setText(resources.getString(R.string.qs_login_tittle));
			usernameEdit.setHint(resources.getString(R.string.edit_username_hint_qs_new));
		} 

		initFinished = false;
		initUsernameList();
	}
	
	private void initUsernameList() {
		// The cast requires the page to be inflated inside a LoginAndRegisterActivity, or it
		// throws ClassCastException.
		activity = (LoginAndRegisterActivity) getContext();
		usernameList = new ListView(getContext());
		usernameList.setOnItemClickListener(this);
		
		recordedUsernames = PreferenceStore.getString(getContext(), "_sp_username_record", "usernames");
		String[] usernameArray = new String[0];
		// null or "" gives an empty list, and a string without a comma gives one entry. Otherwise
		// split is used: "a,b," gives ["a","b"] because split drops trailing empties, while ",a"
		// gives ["","a"], whose empty entry onItemClick ignores.
		if(null != recordedUsernames && !"".equals(recordedUsernames)) {
			if(-1 == recordedUsernames.indexOf(","))
				usernameArray = new String[] {recordedUsernames};
			else
				usernameArray = recordedUsernames.split(",");
		}
		
		usernameAdapter = new ArrayAdapter<String>(
				getContext(), 
				R.layout.view_username_record_list_item, 
				R.id.text_username_record_item,
				usernameArray);
		usernameList.setAdapter(usernameAdapter);
	}
	
	/**
	 * 增加提示是否显示
	 *  */
	private boolean isNoticeShown(){
		String notice = getContext().getResources().getString(R.string.isshow_notice);
		// Returns false only for the exact string "false"; null, "", "true" or any other value
		// shows the notice.
		if(null == notice || "".equals(notice) || !"false".equals(notice)){
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 判断手机号是否有效
	 */
	private boolean isValidPhone(String phone) {
		if (phone == null || phone.length() == 0) {
			return false;
		}
		// Accepts exactly eleven digits starting with 1. "12345678901" passes, while "1234567890"
		// (ten digits) and "+12345678901" fail.
		Pattern pattern = Pattern.compile("^1\\d{10}$");
		Matcher matcher = pattern.matcher(phone);
		return matcher.matches();
	}
	
	public void onClick(View v) {
		try		
		{
			String statCode = null;
			// Any click except on the two input fields posts a view update first, before
			// validation, so even a rejected register tap refreshes the view.
			if (v != usernameEdit && v != passwordEdit) {
				postUpdate();
			}
			NetworkSession comService = RequestDispatcher.getCommService();
			if (v == registerButton) {
				String username = usernameEdit.getText().toString();
				// An empty or malformed phone shows an alert and sends its own "login.register"
				// event, then returns before the shared event at the end, so each failed tap is
				// reported once.
				if (username == null||"".equals(username)) {
					activity.showAlert(R.string.revise_notice, R.string.alert_username_null_qs_new);
					if(comService!=null)
					{
						comService.sendEvent("login.register", 1, DeviceUtils.getTimestamp());
					}
					return;
				}
				if(!isValidPhone(username)) {
					activity.showAlert(R.string.revise_notice, R.string.alert_username_wrong_qs_new);
					if(comService!=null)
					{
						comService.sendEvent("login.register", 1, DeviceUtils.getTimestamp());
					}
					return;
				}
				// pendingRequest holds the latest request, whether a one-argument register request
				// or the two-argument login request below.
				pendingRequest = new RegisterRequest(this,username);
				BuriedPointCollector.getInstance(getContext()).onCollect("","","",null,getContext(),null,"login_register");
				RequestDispatcher.sendTypeD(pendingRequest);
				statCode = "login.register";
			}
			if (v == loginButton) {
				// statCode is set before validation, but the early returns below send their own
				// event instead of reaching the shared one.
				statCode = "login.login";
				// 获取输入的用户名
				String username = usernameEdit.getText().toString();
				if (username == null||"".equals(username)) {
					activity.showAlert(R.string.revise_notice, R.string.alert_username_str);
					if(comService!=null)
					{
						comService.sendEvent("login.login", 1, DeviceUtils.getTimestamp());
					}
					return;
				}
				// 获取输入的密码
				String password = passwordEdit.getText().toString();
				if (password == null||"".equals(password)) {
					activity.showAlert(R.string.revise_notice, R.string.alert_password_str);
					if(comService!=null)
					{
						comService.sendEvent("login.login", 1, DeviceUtils.getTimestamp());
					}
					return;
				}
				pendingRequest = new RegisterRequest(this,username,password);
				RequestDispatcher.sendTypeD(pendingRequest);
			}
			if (v == closeButton) {
				BuriedPointCollector.getInstance(getContext()).onCollect("","","",null,getContext(),null,"login_quit");
				SettingsStore appSetting = RequestDispatcher.getSettings();
				int double_authentication = appSetting.getInt("double_authentication", 0);
				// 0 always leaves the login page. 10000 leaves it for a non-guest user; for a
				// guest, closeMode 0 opens the exit page, 10000 leaves, and any other value only
				// reports the tap. Any other setting value only reports the tap.
				if (double_authentication == 0) {
					activity.exitLogin();
					statCode = "login.jump_button";
				} else if (double_authentication == 10000) {
					UserInfo4 info = RequestDispatcher.getLoginInfo();
					if (info != null && !info.isGuest()) {
						activity.exitLogin();
						statCode = "login.jump_button";
					} else {
						if (closeMode == 0) {
							activity.showPage(R.layout.page_exit_app_qs, 2);
							statCode = "login.jump_button";
						} else if (closeMode == 10000) {
							activity.exitLogin();
							statCode = "login.jump_button";
						} else {
							statCode = "login.jump_button";
						}
					}
				} else {
					statCode = "login.jump_button";
				}
			}
			// Runs for every click that did not return early, with statCode still null when the
			// view matched none of the buttons.
			if (comService != null) {
				comService.sendEvent(statCode, 1, DeviceUtils.getTimestamp());
			}
		} catch (Exception e) {
			// Any exception is only printed, so the click does nothing further and the page stays
			// as it was.
			e.printStackTrace();
		}
	}
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_DOWN is reported, once per press. Returning false lets the field still
		// handle the touch for focus, cursor and click.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			String statCode = null;
			NetworkSession comService = RequestDispatcher.getCommService();
			if (v == usernameEdit) {
				statCode = "login.user";
			}
			if (v == passwordEdit) {
				statCode = "login.pass";
			}
			if (comService != null) {
				comService.sendEvent(statCode, 1, DeviceUtils.getTimestamp());;
			}
		}
		return false;
	}
	
	/**
	 * 拼接用户名和密码的请求参数
	 */
	private String buildLoginRequest(String username, String password) {
		// With username "u" and password "p" this yields the lines ctrlcount=2, ctrlid_0=34338,
		// ctrlvalue_0=u, ctrlid_1=34339, ctrlvalue_1=p and reqctrl=4304, joined by CRLF with no
		// trailing line break.
		requestBuffer = new StringBuffer();
		requestBuffer.append("ctrlcount=2\r\n").append("ctrlid_0=34338").append("\r\n")
				.append("ctrlvalue_0=").append(username).append("\r\n")
				.append("ctrlid_1=34339").append("\r\n")
				.append("ctrlvalue_1=").append(password).append("\r\n")
				.append("reqctrl=4304");
		return requestBuffer.toString();
	}
	private String buildUsernameRequest(String username){
		// Same layout as the login body, but with ctrlcount=1 and only the username control.
		requestBuffer = new StringBuffer();
		requestBuffer.append("ctrlcount=1\r\n").append("ctrlid_0=34338").append("\r\n").append("ctrlvalue_0=")
			.append(username).append("\r\n").append("reqctrl=4304");
		return requestBuffer.toString();
	}
	
	private String buildSendCodeRequest(String phoneNumber){
		requestBuffer = new StringBuffer();
		// For phone "12345678901" the result is "host=bindphone", CRLF, then
		// "url=verify?reqtype=send_confirm_code&phone=12345678901"; the phone is appended as
		// given.
		String url = "verify?reqtype=send_confirm_code&phone="+phoneNumber;
		requestBuffer.append("host").append("=").append("bindphone").append("\r\n");
		requestBuffer.append("url").append("=").append(url);
		return requestBuffer.toString();
	} 
	
	/**
	 * 发送绑定手机的请求数据
	 */
	private String buildBindRequest(String phoneNumber,String smsCode)
	{
		requestBuffer = new StringBuffer();
		// Needs a current login: getUserName is called directly on
		// RequestDispatcher.getLoginInfo().
		String url = "verify?reqtype=bind_phonenum&thsaccount="+RequestDispatcher.getLoginInfo().getUserName()+"&phone="+phoneNumber+"&verifycode="+smsCode;
		requestBuffer.append("host").append("=").append("bindphone").append("\r\n");
		requestBuffer.append("url").append("=").append(url);
		return requestBuffer.toString();
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// An empty history entry is not copied into the field, but the popup is still dismissed.
		// The popup exists here because list items are only shown inside it.
		String username = usernameAdapter.getItem(position);
		if(null != username && !"".equals(username))
			usernameEdit.setText(username);
		usernamePopup.dismiss();
		
	}
	public void onFocusChange(View v, boolean hasFocus) {
		SettingsStore appConfig = RequestDispatcher.getSettings();
		int showUsernameList = appConfig != null ? appConfig.getInt("isshow_username_record", 0) : 0;
		// The history list pops up only when the isshow_username_record setting is 10000, the
		// username field gains focus and the history is non-empty. A missing settings store counts
		// as 0.
		if(showUsernameList == 10000) {
			if(v == usernameEdit && hasFocus) {
				// 存储用户名不为空时,自动弹出用户名列表
				if(usernameAdapter.getCount() > 0) {
					if(null == usernamePopup) {
						// Built once: its width is the field width at first focus minus 4dp. With
						// density 2.0 and a 300px field that is 292px.
						usernamePopup = new PopupWindow(usernameList, (usernameEdit.getWidth() - (int)(4 * DensityScale.density)), LayoutParams.WRAP_CONTENT);
						usernamePopup.setFocusable(true);
						usernamePopup.setOutsideTouchable(true);
						usernamePopup.update();
						// A background drawable is set so that touches outside the popup can
						// dismiss it.
						usernamePopup.setBackgroundDrawable(new ColorDrawable());
					}
					
					// Shown 2dp right and 4dp up from the field's lower-left corner; at density
					// 2.0 that is 4px and -8px.
					usernamePopup.showAsDropDown(usernameEdit, (int)(2 * DensityScale.density), -1 * (int)(4 * DensityScale.density));
				}
			} 
		}
	}
}
