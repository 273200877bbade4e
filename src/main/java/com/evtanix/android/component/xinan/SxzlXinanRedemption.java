/*
 * Drives a redemption form: the user enters a whole-number share amount and picks a withdrawal
 * method, and OK validates them, then shows a confirm dialog. request() asks for account data, and
 * receive() keeps the account codes from a FundResponse or shows a MessageResponse's text in a
 * dialog posted to the UI thread. getRequsetText builds a three-control request from the first
 * account code, the amount and a flag derived from the spinner choice, so isFillComplete must run
 * before it to set those fields.
 */
package com.evtanix.android.component.xinan;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.evtanix.optimize.RedemptionInfoDialogListener;
import com.evtanix.optimize.RedemptionConfirmListener;
import com.evtanix.optimize.XinanRedemptionCancelClickListener;
import com.evtanix.optimize.ShowDialogTask;
import com.evtanix.optimize.DialogMessageHandler;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 信安-赎回界面
 */
public class SxzlXinanRedemption extends LinearLayout implements
		View.OnClickListener, ComponentLifecycle, DataReceiver {
	
	private int cachedInstanceId;
	private String amountText; 			//申请赎回额度
	private String selectedMethod; 		//提取方式
	/**
	 * Starts as "0", but every isFillComplete call replaces it with "1" or "2" before any check
	 * runs.
	 */
	private String flagValue = "0";		//选择提取方式对应的flag值
	private String[] accountCodes;
	/**
	 * Selecting index 1 of this array gives flag "1"; any other selection gives "2".
	 */
	private String[] methodItems;
	
	// 数字正则表达式
	private static final Pattern positiveIntPattern = Pattern.compile("[1-9]\\d*");
	
	private EditText amountEdit;
	private Spinner withdrawSpinner;
	private Button okButton;
	
	@SuppressLint("HandlerLeak")
	private DialogMessageHandler handler = new DialogMessageHandler(this);

	public SxzlXinanRedemption(Context context) {
		super(context);
	}

	public SxzlXinanRedemption(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 点击事件处理
	 * 
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// When validation fails, isFillComplete has already sent a prompt and no confirm dialog
		// opens.
		if(id == R.id.btn_ok){
			//提交前验证数据是否填写完整
			if (isFillComplete()) {
				redemptionConfirm();
			}
		}
	}

	/**
	 * 设置页面主题。
	 */
	private void applyViewStyle() {
		this.setBackgroundColor(ResourceUtil.getColor(getContext(),
				R.color.global_bg));
	}

	@Override
	public void onPageFinishInflate() {
		// initPageComponent runs before styling so the views exist when the page is themed.
		initPageComponent();
		applyViewStyle();
	}

	/**
	 * Ignores its argument and returns 0.
	 */
	public int OnNotifyProcess(String arg0) {
		return 0;
	}

	@Override
	public void onBackground() {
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
	public void parseRuntimeParam(RuntimeParam data) {
	}

	/**
	 * Binds the OK button and the amount box, and fills the withdrawal spinner from a string-array
	 * resource.
	 */
	public void initPageComponent() {
		okButton = (Button) findViewById(R.id.btn_ok);
		okButton.setOnClickListener(this);
		amountEdit = (EditText) findViewById(R.id.sxzl_redemption_amount);
		withdrawSpinner = (Spinner) findViewById(R.id.withdrawlSpinner);
		methodItems = this.getContext().getResources().getStringArray(R.array.sxzl_xinan_redemption_method);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),R.layout.simple_spinner_item, methodItems);
		adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_qs);
		withdrawSpinner.setAdapter(adapter);
	}
	
	/**
	 * 检查填写的内容是否完整
	 * @return
	 */
	public boolean isFillComplete(){
		// The flag and fields are captured even when a check fails. The amount is checked before
		// the method, and there is no minimum, so "1" passes while "0" and "12.5" fail the format
		// check.
		boolean isNotNull = true;
		amountText = amountEdit.getText().toString();
		selectedMethod = (String) withdrawSpinner.getSelectedItem();
		if(methodItems != null && methodItems[1].equals(selectedMethod)){
			flagValue = "1";
		}else{
			flagValue = "2";
		}
		if(amountText == null || "".equals(amountText)){
			sendMsgToUI(1,"赎回份额不能为空");
			isNotNull = false;
		}else if(!isDigital(amountText)){
			sendMsgToUI(1, "赎回份额格式有误");
			isNotNull = false;
		}else if(selectedMethod == null || "".equals(selectedMethod)){
			sendMsgToUI(1,"取现方式不能为空");
			isNotNull = false;
		}
		return isNotNull;
	}
	
	/**
	 * 发送消息到Ui界面显示提示
	 * @param msg
	 */
	public void sendMsgToUI(int what,String msg){
		// Prompts go through the page handler, and what=1 is the code this class uses for them.
		Message msgOpen = new Message();
		msgOpen.what = what;
		msgOpen.obj = msg;
		handler.sendMessage(msgOpen);
	}
	
	/**
	 * 
	 * 方法描述：赎回操作
	 */
	public void redemptionConfirm() {
		// Reads selectedMethod and amountText as captured by the last isFillComplete call.
		String notice = new StringBuffer(
				getResources().getString(R.string.make_withdrawls_method))
				.append(selectedMethod)
				.append("\n")
				.append(getResources().getString(R.string.xinan_sxzl_redemption_amount))
				.append(amountText)
				.append(getResources().getString(R.string.xinan_sxzl_regist_confirm))
				.toString();
		showConfirmDialog(notice);
	}

	/**
	 * Accepts only whole positive integers without a leading zero, because matches() must cover
	 * the whole input.
	 */
	public boolean isDigital(String value){
		Matcher matcher = positiveIntPattern.matcher(value);
		return matcher.matches();
	}
	
	/**
	 * 显示提示对话框信息
	 * @param msg
	 */
	public void showDialog(String msg) {
		// Single-button information dialog; its OK listener receives this page and the dialog.
		String title = this.getContext().getString(R.string.system_info);
		final Dialog dialog = DialogFactory.createDialog(
				getContext(), title, msg, this.getContext().getString(R.string.label_ok_key));
		Button okButton = (Button) dialog.findViewById(R.id.ok_btn);
		okButton.setOnClickListener(new RedemptionInfoDialogListener(this,
				dialog));
		dialog.show();
	}
	
	/**
	 * 确认对话框信息
	 * @param msg
	 */
	public void showConfirmDialog(String msg) {
		// OK and Cancel each get a listener that holds this page and the dialog.
		String title = this.getContext().getString(R.string.system_info);
		final Dialog dialog = DialogFactory.createDialog(
				this.getContext(), title, msg, getContext().getString(R.string.button_cancel),
				getContext().getString(R.string.label_ok_key));
		Button okBtn = (Button) dialog.findViewById(R.id.ok_btn);
		okBtn.setOnClickListener(new RedemptionConfirmListener(this,dialog));
		Button cancelBtn = (Button) dialog.findViewById(R.id.cancel_btn);
		cancelBtn.setOnClickListener(new XinanRedemptionCancelClickListener(this,dialog));
		dialog.show();
	}
	
	/**
	 * 实例ID
	 * @return
	 */
	private int getInstanceId(){
		// Reset to -1 first, so a failed registry lookup returns -1 after printing the stack
		// trace.
		cachedInstanceId = -1;
		try{
			cachedInstanceId = RequestRegistry.getInstanceId(SxzlXinanRedemption.this);
		}catch(RequestException e){
			e.printStackTrace();
		}
		return cachedInstanceId;
	}
	
	/**
	 * 请求返回
	 */
	@Override
	public void receive(Response paramResponse2) {
		// The message text comes from getUrl and is shown by a task queued on this view's UI
		// thread.
		if(paramResponse2 instanceof MessageResponse){
			String msg = ((MessageResponse)paramResponse2).getUrl();
			post(new ShowDialogTask(this, msg));
		}else if(paramResponse2 instanceof FundResponse){
			FundResponse fundResponse = (FundResponse)paramResponse2;
			// Only field 2606 is kept; getRequsetText reads its first element.
			accountCodes = fundResponse.getStringArray(2606);
		}
	}
	
	/**
	 * 发送请求，获取账号
	 */
	@Override
	public void request() {
		String content = "";
		// Sends request 3026/20280 under this page's instance id.
		RequestDispatcher.sendRequestDefault(3026, 20280, getInstanceId(), content);
	}

	/**
	 * 请求文本拼接
	 * @return
	 */
	public String getRequsetText() {
		// For example, with no account codes yet, amount "200" and spinner index 1 chosen, it
		// returns ctrlcount=3, ctrlid_0=36801, ctrlvalue_0=BF0002, ctrlid_1=36805,
		// ctrlvalue_1=200, ctrlid_2=36735, ctrlvalue_2=1, with lines joined by "\r\n".
		String newAccountCode;
		if(accountCodes!=null){
			newAccountCode = accountCodes[0];
		}else{
			newAccountCode = "BF0002";
		}
		StringBuffer sb = new StringBuffer();
		sb.append("ctrlcount=").append(3)
		.append("\r\nctrlid_0=").append("36801").append("\r\nctrlvalue_0=").append(newAccountCode)
		.append("\r\nctrlid_1=").append("36805").append("\r\nctrlvalue_1=").append(amountText)
		.append("\r\nctrlid_2=").append("36735").append("\r\nctrlvalue_2=").append(flagValue);
		return sb.toString();
	}
}
