/*
 * Builds the login page for carrier accounts. After inflation it reads the carrier code, area and
 * area name from ParamParser, puts the area name into the username hint, and wires the register,
 * login, forgot-password and close buttons. Login works in two steps driven by smsMode and
 * usernameValid. While smsMode is false, a login tap starts an AccountCheckCallback check; once
 * setAccountChecked has set it, a tap sends a LoginSpRequest with the password. Error tips and
 * hints are shown by posting small task objects, which reach the page's views and flags through
 * the public static accessors.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.AccountCheckCallback;
import com.evtanix.optimize.ClearFocusTask;
import com.evtanix.optimize.ParamParser;
import com.evtanix.optimize.ColorUtil;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DeviceUtils;
import com.evtanix.optimize.NetworkSession;
import com.evtanix.optimize.HideLoginAlerts;
import com.evtanix.optimize.LoginSpRequest;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.ShowAccountErrorInfo;
import com.evtanix.optimize.ShowAccountErrorWithIcon;
import com.evtanix.optimize.ShowPasswordAlert;
import com.evtanix.optimize.ShowPasswordHint;
import com.evtanix.optimize.ShowUsernameAlert;
import com.evtanix.plat.android.HongtaSecurity.R;
import com.evtanix.plat.android.LoginAndRegisterActivity;

/**
 * 通信商账号登录内容
 * 
 */
public class LoginSP extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener, View.OnTouchListener, ComponentLifecycle{
	
	/**
	 * Values of the "sp" property that getSupportName maps to localized carrier names; any other
	 * value is used as given.
	 */
	public static final String ChinaTelecom = "ChinaTelecom"; //电信
	public static final String ChinaMobile = "ChinaMobile"; //移动
	public static final String ChinaUnicom = "ChinaUnicom"; //联通

	// 注册按钮
	private Button registerButton;
	private Button loginButton;

	// 用户名输入框
	private EditText usernameEdit;
	// 密码输入框
	private EditText passwordEdit;
	// 忘记密码
	private Button forgetPasswordButton;
	private ImageView logoImage;

	//判断是否需要显示短信验证
	private boolean smsMode = false;

	//用于登录界面跳转的关闭按钮
	private Button closeButton;
	
	private LoginAndRegisterActivity activity;
	
	/**
	 * Starts true. It becomes false when the local account format check fails, which blocks login
	 * taps until the username field regains focus or setAccountValid resets it.
	 */
	private boolean usernameValid = true;
	/**
	 * Set when a login tap itself starts the account check, so whoever reads isLoginPending can
	 * tell a login is waiting; only setLoginPending clears it.
	 */
	private boolean verifying = false;
	
	/**
	 * Each build replaces this with a new buffer, so it only holds the last request built.
	 */
	private StringBuffer requestBuffer;
	

	private LoginSpRequest req;

	private TextView errorInfoText;
	
	/**
	 * Read from ParamParser in onFinishInflate; they stay null until then or if a property is
	 * absent.
	 */
	private String spCode;
	private String spArea;
	private String spAreaName;
	
	// 供请求和提示任务访问页面状态
	public static TextView getAlertView(LoginSP page) {
		return page.errorInfoText;
	}

	public static ImageView getStatusIcon(LoginSP page) {
		return page.logoImage;
	}

	/** The carrier (and area) this build's accounts must belong to, for the refusal text. */
	public static String getSupportName(LoginSP page) {
		// Example: with area name "East" and a known code, the result is "East" plus the localized
		// carrier name. An unknown code "abc" with no area name gives "abc", and both null give
		// "".
		String carrier = page.spCode;
		if (ChinaTelecom.equals(page.spCode)) {
			carrier = page.getContext().getString(R.string.sp_name_telecom);
		} else if (ChinaMobile.equals(page.spCode)) {
			carrier = page.getContext().getString(R.string.sp_name_mobile);
		} else if (ChinaUnicom.equals(page.spCode)) {
			carrier = page.getContext().getString(R.string.sp_name_unicom);
		}
		return (page.spAreaName == null ? "" : page.spAreaName) + (carrier == null ? "" : carrier);
	}

	/**
	 * Returns the raw "sp" property, the same value getSupportName maps to a display name.
	 */
	public static String getSupportedProvince(LoginSP page) {
		return page.spCode;
	}

	public static String getSupportedArea(LoginSP page) {
		return page.spArea;
	}

	/** The account check answered: a login goes on with the password from now on. */
	public static void setAccountChecked(LoginSP page, boolean checked) {
		page.smsMode = checked;
	}

	public static void setAccountValid(LoginSP page, boolean valid) {
		page.usernameValid = valid;
	}

	/** Whether a login waits for the account check. */
	public static boolean isLoginPending(LoginSP page) {
		return page.verifying;
	}

	public static void setLoginPending(LoginSP page, boolean pending) {
		page.verifying = pending;
	}

	public static EditText getUsernameInput(LoginSP page) {
		return page.usernameEdit;
	}

	public static EditText getPasswordInput(LoginSP page) {
		return page.passwordEdit;
	}

	/**
	 * Static bridges that let the callback classes trigger the page's private tip methods.
	 */
	public static void onPasswordEmpty(LoginSP page) {
		page.showPasswordEmptyTip();
	}

	public static void onLoginRequestSent(LoginSP page) {
		page.showPasswordHint();
	}

	public static void setLoginRequest(LoginSP page, LoginSpRequest request) {
		page.req = request;
	}

	public static LoginSpRequest getLoginRequest(LoginSP page) {
		return page.req;
	}

	public static String buildLoginRequest(LoginSP page, String username, String password) {
		return page.buildLoginRequest(username, password);
	}

	public static LoginAndRegisterActivity getLoginListener(LoginSP page) {
		return page.activity;
	}

	public LoginSP(Context context) {
		super(context);
	}

	public LoginSP(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public int OnNotifyProcess(String arg0) {
		return 0;
	}

	@Override
	public void lock() {
	}

	@Override
	public void onBackground() {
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
	public void parseRuntimeParam(RuntimeParam arg0) {
	}

	@Override
	public void unlock() {
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		errorInfoText = (TextView)findViewById(R.id.error_info_tip);
		logoImage = (ImageView)findViewById(R.id.img1);
		ParamParser clientInfoBuilder = new ParamParser(getContext());
		// The properties must be read before the hint is built, because the hint's format
		// placeholder receives spAreaName.
		spCode = clientInfoBuilder.getProperty("sp");
		spArea = clientInfoBuilder.getProperty("sp_area");
		spAreaName = clientInfoBuilder.getProperty("sp_area_name");

		usernameEdit = (EditText) findViewById(R.id.edit_username_signin);
		String hint = String.format(getContext().getResources().getString(R.string.sp_account_input), spAreaName);
		usernameEdit.setHint(hint);
		usernameEdit.setOnFocusChangeListener(this);
		passwordEdit = (EditText) findViewById(R.id.edit_password_signin);
		passwordEdit.setOnFocusChangeListener(this);
		registerButton = (Button) findViewById(R.id.btn_register);
		loginButton = (Button) findViewById(R.id.btn_login);
		forgetPasswordButton = (Button) findViewById(R.id.btn_forget_password);
		closeButton = (Button) findViewById(R.id.btn_close);
		registerButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		forgetPasswordButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		usernameEdit.setOnTouchListener(this);
		passwordEdit.setOnTouchListener(this);
		// Runs last and casts the context, so the page must be hosted by a
		// LoginAndRegisterActivity.
		bindActivity();
	}
	private void bindActivity(){
		activity = (LoginAndRegisterActivity) getContext();
	}

	public void onClick(View v) {
		try
		{
			NetworkSession comService = RequestDispatcher.getCommService();

			String statCode = null;
			if (v == registerButton) {
				hideSoftInput();
				statCode = "login.register";
				activity.showPage(R.layout.page_sms_register_sp, 0);
			}
			if (v == loginButton) {
			   // While the username is marked invalid, a login tap does nothing, not even the
			   // statistics event.
			   if(!usernameValid){
			       return;
			   }
			   // If the username field still has focus, its focus-loss check has not run yet, so
			   // validateUsername runs it now; an empty or malformed name stops the tap.
			   if(usernameEdit.hasFocus()){
			       boolean canClick = validateUsername();
			       if(!canClick){return;}
			   }
			   statCode = "login.login";
			   // 获取输入的用户名
			   String username = usernameEdit.getText().toString();
			   if (username == null||"".equals(username)) {
			       showUsernameEmptyTip();
			       if(comService!=null)
			       {
			           comService.sendEvent("login.login", 1, DeviceUtils.getTimestamp());
			       }					
			       return;
			   }
			   
			   // 获取输入的密码
			   String password = passwordEdit.getText().toString();
			   // After a successful account check, the password is sent. Before it, the tap only
			   // starts the check, with verifying marking that a login is waiting.
			   if(smsMode){
				   if(usernameValid){
					   if (password == null||"".equals(password)) {
						   showPasswordEmptyTip();
						   if(comService!=null)
						   {
							   comService.sendEvent("login.login", 1, DeviceUtils.getTimestamp());
						   }
						   return;
					   }
					   // Kept in req so callbacks can reach it through getLoginRequest.
					   req = new LoginSpRequest(this,username,password);
					   RequestDispatcher.sendTypeD(req);
					   showPasswordHint();
				   }
			   }else{
				   //开始验证手机信息
				   verifying = true;
				   AccountCheckCallback callback = new AccountCheckCallback(this);
				   callback.check(false);
			   }
			}
			if (v == forgetPasswordButton) {
				hideSoftInput();
				statCode="login.forget_password";
				activity.showPage(R.layout.page_sms_register_sp, 0);
			}
			if (v == closeButton) {
				statCode="login.jump_button";
				activity.exitLogin();
			}
			
			// Sent for every click that did not return early; statCode stays null when the view
			// matched none of the buttons.
			if(comService!=null)
			{
				comService.sendEvent(statCode, 1, DeviceUtils.getTimestamp());
			}
		} catch (Exception e) {
			// Any exception is only printed, so the click has no further effect.
			e.printStackTrace();
		}
	}
	/**
	 * Returns true only after starting a check for a name that passes ColorUtil.isValidAccount. A
	 * malformed name clears usernameValid and posts the error text, and an empty name posts the
	 * username tip; both then post clearErrorTip and return false.
	 */
	private boolean validateUsername(){
	    String username = usernameEdit.getText().toString();
        if (username != null&&!"".equals(username)) {
        	if(ColorUtil.isValidAccount(username)){
        		AccountCheckCallback callback = new AccountCheckCallback(this);
        		callback.check(true);
        		return true;
        	}else{
        		usernameValid = false;
        		post(new ShowAccountErrorInfo(this));
        	}
        }else{
           showUsernameEmptyTip(); 
        }
        // View.post runs tasks in the order they were posted, so this task always runs after the
        // error task queued above.
        clearErrorTip();
        return false;
	}
	private void showPasswordEmptyTip(){
		// Posted first, so the clearing task runs before the password alert rather than after it.
		clearErrorTip();
		post(new ShowPasswordAlert(this));
	}
	
	private void showUsernameEmptyTip(){
		post(new ShowUsernameAlert(this));
	}
	
	private void showPasswordHint(){
	    post(new ShowPasswordHint(this));
	}
	
	private void clearErrorTip(){
		post(new ClearFocusTask(this));
	}
	
	public void onFocusChange(View v, boolean hasFocus) {
		// Leaving the field with a non-empty name checks it: a valid format starts a check, and an
		// invalid one clears usernameValid and shows the error with its icon. Entering the field
		// resets both flags and hides the alerts, so any edit forces a new account check on the
		// next login tap.
		if (v == usernameEdit) {
	          if(!hasFocus){
	              String username = usernameEdit.getText().toString();
	              if(username == null||"".equals(username)){
	                  return;
	              }
	              if(ColorUtil.isValidAccount(username)){
	                  AccountCheckCallback callback = new AccountCheckCallback(this);
	                  callback.check(true);
	              }else{
	                  usernameValid = false;
	                  post(new ShowAccountErrorWithIcon(this));
	              }
	          }else{
	        	  smsMode = false;
	        	  usernameValid = true;
	        	  post(new HideLoginAlerts(this));
	          }
		}else if (v == passwordEdit) {
		    // The password hint appears on focus only while the username is not marked invalid.
		    if (hasFocus&&usernameValid) {
		        showPasswordHint();
		    }
		}

	}

	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_DOWN is reported, once per press. Returning false leaves focus and cursor
		// handling to the field.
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
	
    private void hideSoftInput() {
        // Each field is checked for null on its own, and the keyboard is hidden for each field's
        // window. This runs before opening the register page so the keyboard does not stay open
        // over it.
        if (usernameEdit != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(usernameEdit.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
        }
        if (passwordEdit != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(passwordEdit.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
	private String buildLoginRequest(String username, String password) {
		// Same body layout as LoginQSNew's login request: two controls, 34338 for the username and
		// 34339 for the password, then reqctrl=4304, joined by CRLF with values appended as given.
		requestBuffer = new StringBuffer();
		requestBuffer.append("ctrlcount=2\r\n").append("ctrlid_0=34338").append("\r\n")
				.append("ctrlvalue_0=").append(username).append("\r\n")
				.append("ctrlid_1=34339").append("\r\n")
				.append("ctrlvalue_1=").append(password).append("\r\n")
				.append("reqctrl=4304");
		return requestBuffer.toString();
	}

}
