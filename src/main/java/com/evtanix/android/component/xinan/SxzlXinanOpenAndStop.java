/*
 * Drives a form page in one of two modes, picked by a runtime parameter: opening or closing a
 * service with a reserve amount, or changing that reserve amount. request() asks for account data
 * and starts the requester for the current mode. receive() stores account and channel codes from a
 * FundResponse and passes the reply to the message handler; a MessageResponse becomes a result
 * task posted to the UI thread. Pressing OK validates the inputs, which also captures amountText,
 * selectedOperation and reserveRequired, then shows a confirm dialog. The request-text builders
 * read those captured fields, so validation has to run before them. onRemove unregisters the page
 * and releases both requesters.
 */
package com.evtanix.android.component.xinan;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.evtanix.android.component.ColumnDragableListView;
import com.evtanix.android.component.ColumnDragableTableWeiTuo;
import com.evtanix.android.component.DragableListViewItemExtWeiTuo;
import com.evtanix.optimize.SimpleListAdapter;
import com.evtanix.optimize.OpenStopInfoDialogListener;
import com.evtanix.optimize.GotoFxcpConfirmListener;
import com.evtanix.optimize.GotoFxcpCancelListener;
import com.evtanix.optimize.OpenStopConfirmListener;
import com.evtanix.optimize.OpenStopCancelListener;
import com.evtanix.optimize.OpenStopResultTask;
import com.evtanix.optimize.OpenStopModifyInfoTask;
import com.evtanix.optimize.AgreementClickListener;
import com.evtanix.optimize.OpenStopDetailTask;
import com.evtanix.optimize.OpenStopTableHandler;
import com.evtanix.optimize.ReserveModifyRequester;
import com.evtanix.optimize.OpenStopMessageHandler;
import com.evtanix.optimize.OpenStopRequester;
import com.evtanix.optimize.AgreementDialog;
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
 * 信安-开通/关闭及保留额度修改界面
 */
public class SxzlXinanOpenAndStop extends ColumnDragableTableWeiTuo 
									implements View.OnClickListener, ComponentLifecycle, DataReceiver {
	private boolean modifyMode = false; 					//true 为保留额度修改模式
	private ReserveModifyRequester modifyRequester;
	private OpenStopRequester openRequester;
	private boolean agreementChecked = true;				//是否同意协议
	private String selectedOperation;						//选中的 开始/关闭 操作项
	private String amountText; 								//保留金额
	private boolean reserveRequired = true; 				// 保留额度是否必填 true=必填，false=可为空
	/**
	 * Overwritten on every getInstanceId call and holds -1 when the registry lookup fails.
	 */
	private int cachedInstanceId;
	/**
	 * Filled by receive from reply fields 2606 and 2631; only element 0 of each is read, and
	 * fallback codes are used while either is still null.
	 */
	private String[] accountCodes;
	private String[] channelCodes;
	/**
	 * Parallel arrays of the same length built by parseAgreementUrl; an entry stays null when its
	 * segment had no comma.
	 */
	private String[] agreementNames;
	private String[] agreementUrls;
	/**
	 * Index 1 is the choice that makes the reserve amount optional in isFillComplete.
	 */
	private String[] spinnerItems;
	// 数字正则表达式
	private static final Pattern positiveIntPattern = Pattern.compile("[1-9]\\d*");
	
	private TextView openOrStopView;
	private TextView emptyView;
	private EditText reserveAmountEdit;
	private EditText modifyReserveAmountEdit;		//修改状态下的保留额度输入框
	private Spinner operationSpinner;
	private Button okButton;
	private TextView availableFundView;	//可用资金
	private TextView advisableFundView;	//可取资金
	private LinearLayout noticeContent;
	private CheckBox agreementCheckBox;
	
	/**
	 * Receives what=1 messages that carry a prompt string and what=2 messages that carry a
	 * FundResponse.
	 */
	@SuppressLint("HandlerLeak")
	private OpenStopMessageHandler handler = new OpenStopMessageHandler(this);
	private OpenStopTableHandler tableHandler = new OpenStopTableHandler(this);

	public SxzlXinanOpenAndStop(Context context) {
		super(context);
	}

	/** Applies the account reply's details (for OpenStopMessageHandler). */
	public static void applyResponseDataOf(SxzlXinanOpenAndStop page, FundResponse fundResponse) {
		page.applyResponseData(fundResponse);
	}

	/**
	 * These static accessors let the helper listener, task and handler classes read private state;
	 * the index passed to the agreement getters must be within the arrays built by
	 * parseAgreementUrl.
	 */
	public static OpenStopTableHandler getTableHandler(SxzlXinanOpenAndStop page) {
		return page.tableHandler;
	}

	/** True in reserve-modify mode (opened with parameter 2737). */
	public static boolean isModifyMode(SxzlXinanOpenAndStop page) {
		return page.modifyMode;
	}

	public static String getAgreementName(SxzlXinanOpenAndStop page, int index) {
		return page.agreementNames[index];
	}

	public static String getAgreementUrl(SxzlXinanOpenAndStop page, int index) {
		return page.agreementUrls[index];
	}

	public SxzlXinanOpenAndStop(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onPageFinishInflate() {
		// initPageComponent must run first, because applyViewStyle uses the listview it assigns.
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
		// Unregisters the page before releasing the requesters; setting each one to null keeps a
		// second onRemove from releasing it again.
		RequestRegistry.removeInstance(SxzlXinanOpenAndStop.this);
		if(this.openRequester!=null){
			openRequester.release();
			openRequester = null;
		}
		if(modifyRequester!=null){
			modifyRequester.release();
			modifyRequester = null;
		}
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
	
	/**
	 * 解析运行时参数
	 */
	@Override
	public void parseRuntimeParam(RuntimeParam data) {
		// Acts only on value type 5 with an Integer value. Key 2737 turns on modify mode and hides
		// ll_1, ll_2 and ll_5; key 2735 hides ll_3 and ll_4. Any other key leaves every layout
		// visible and modifyMode false.
		if(data!=null && 5 == data.getValueType()){
			int key = ((Integer)data.getValue()).intValue();
			if (key == 2737) {
				modifyMode = true;
				findViewById(R.id.ll_1).setVisibility(View.GONE);
				findViewById(R.id.ll_2).setVisibility(View.GONE);
				findViewById(R.id.ll_5).setVisibility(View.GONE);
			}
			else if( key == 2735 ){
				findViewById(R.id.ll_3).setVisibility(View.GONE);
				findViewById(R.id.ll_4).setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * 界面组件的初始化
	 */
	public void initPageComponent() {
		operationSpinner = (Spinner) this.findViewById(R.id.sxzl_spinner);
		
		spinnerItems = this.getContext().getResources().getStringArray(R.array.sxzl_open_and_stop_spinner);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),R.layout.simple_spinner_item, spinnerItems);
		adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_qs);
		operationSpinner.setAdapter(adapter);
		okButton = (Button) findViewById(R.id.btn_ok);
		okButton.setOnClickListener(this);
		agreementCheckBox = (CheckBox) findViewById(R.id.sxzl_check_box);
		reserveAmountEdit = (EditText) findViewById(R.id.set_reserve_amount);
		modifyReserveAmountEdit = (EditText) findViewById(R.id.modify_reserve_amount);
		availableFundView = (TextView) findViewById(R.id.available_fund);
		advisableFundView = (TextView) findViewById(R.id.advisable_fund);
		// simpleListAdapter, listview, header and uiHandler are fields inherited from the parent
		// table class.
		simpleListAdapter = new SimpleListAdapter(this);
		listview = (ColumnDragableListView) findViewById(R.id.dragable_listview);
		listview.setAdapter(simpleListAdapter);
		listview.setOnScrollListener(this);
		listview.setDragableListViewTouchListener(this);
		header = (DragableListViewItemExtWeiTuo) findViewById(R.id.dragable_listview_header);
		header.setSortable(false);
		header.setMhandler(uiHandler);
		noticeContent = (LinearLayout) findViewById(R.id.sxzl_notice_content);
		// The requesters are created only here, so request() and onRemove depend on this method
		// having run.
		openRequester = new OpenStopRequester(this);
		modifyRequester = new ReserveModifyRequester(this);
		emptyView = (TextView) findViewById(R.id.tv_empty);
		openOrStopView = (TextView) findViewById(R.id.tv_openorstop);
	}

	/**
	 * 设置页面主题。
	 */
	private void applyViewStyle() {
		setBackgroundColor(ResourceUtil.getColor(getContext(),R.color.global_bg));
		listview.setDivider(new ColorDrawable(ResourceUtil.getColor(getContext(),R.color.list_divide_color)));
		listview.setDividerHeight(1);
		listview.setSelector(ResourceUtil.getDrawableRes(getContext(),R.drawable.list_item_pressed_bg));
	}
	
	/**
	 * 点击事件处理
	 */
	@Override
	public void onClick(View v) {
		// The validators send their own prompt and return false on bad input, so no dialog opens
		// in that case.
		int id = v.getId();
		if(id == R.id.btn_ok){
			// 开通或关闭
			if(!modifyMode && isFillComplete()){
				openOrStopConfirm();
			}
			// 修改保留额度
			else if(modifyMode && isModifyComplete()){
				modifyConfirm();
			}
		}
	}

	/**
	 * 开通/关闭操作确认
	 */
	public void openOrStopConfirm() {
		// Joins the chosen operation and amount captured by isFillComplete into the confirm text
		// shown by showConfirmDialog.
		String notice = new StringBuffer(
				getResources().getString(R.string.xinan_sxzl_open_and_stop))
				.append(selectedOperation)
				.append("\n")
				.append(getResources().getString(R.string.xinan_sxzl_set_reserve))
				.append(amountText)
				.append(getResources().getString(R.string.xinan_sxzl_regist_confirm))
				.toString();
		showConfirmDialog(notice);
	}
	
	/**
	 * 保留额度修改确认
	 */
	public void modifyConfirm() {
		// Uses amountText as captured by isModifyComplete from the modify-mode input box.
		String notice = new StringBuffer(
				getResources().getString(R.string.xinan_sxzl_modify_reserve))
				.append("\n")
				.append(amountText)
				.append(getResources().getString(R.string.xinan_sxzl_regist_confirm))
				.toString();
		showConfirmDialog(notice);
	}
	/**
	 * 检查填写的内容是否完整
	 * @return
	 */
	public boolean isFillComplete(){
		// Checks run in a fixed order and send only the first failing prompt. With the reserve
		// required, "500" passes the regex but is below 1000 and fails, "0100" fails the regex
		// because of its leading zero, and "1500" goes on to the agreement check.
		boolean isNotNull = true;
		selectedOperation = (String) operationSpinner.getSelectedItem();
		// Choosing spinnerItems[1] makes the reserve optional, so an empty amount passes and
		// getRequsetText later sends the two-control form.
		if(spinnerItems != null && spinnerItems[1].equals(selectedOperation)){
			reserveRequired = false;
		}else{
			reserveRequired = true;
		}
		
		// Captured even when the reserve is optional; in that case getRequsetText does not include
		// it.
		amountText = reserveAmountEdit.getText().toString();
		agreementChecked = agreementCheckBox.isChecked();
		if(selectedOperation == null || "".equals(selectedOperation)){
			sendMsgToUI(1, "请选择需要进行的操作");
			isNotNull = false;
		}else if((amountText == null || "".equals(amountText)) && reserveRequired){
			sendMsgToUI(1, "保留额度不能为空");
			isNotNull = false;
		}else{
			try{
				if((!isDigital(amountText) || Double.parseDouble(amountText) < 1000) && reserveRequired){
					sendMsgToUI(1, "保留额度格式有误");
					return false;
				}
			}catch(Exception e){
				sendMsgToUI(1, "保留额度格式有误");
			}
			// Reached only after the amount checks pass, so an unticked box is reported after any
			// amount error.
			if(!agreementChecked){
				sendMsgToUI(1, "您未同意下方协议,请在阅读后打勾");
				isNotNull = false;
			}
		}
		return isNotNull;
		
	}
	
	/**
	 * 检查修改的内容是否完整
	 * @return
	 */
	public boolean isModifyComplete(){
		// Unlike the open/close path, the amount here is always required and must be a whole
		// number of at least 1000.
		boolean isNotNull = true;
		amountText = modifyReserveAmountEdit.getText().toString();
		if(amountText == null || "".equals(amountText)){
			sendMsgToUI(1, "保留额度不能为空");
			isNotNull = false;
		}else{
			try{
				if((!isDigital(amountText) || Double.parseDouble(amountText) < 1000)){
					sendMsgToUI(1, "保留额度格式有误");
					return false;
				}
			}catch(Exception e){
				sendMsgToUI(1, "保留额度格式有误");
				return false;
			}
		}
		return isNotNull;
		
	}

	/**
	 * matches() must cover the whole string, so only positive integers with no leading zero, sign
	 * or decimal point pass: "12.5", "-3" and "007" all fail.
	 */
	public boolean isDigital(String value){
		Matcher matcher = positiveIntPattern.matcher(value);
		return matcher.matches();
	}
	
	/**
	 * Prompts go through the page handler rather than straight to a view; what=1 is the code used
	 * for text prompts in this class.
	 */
	public void sendMsgToUI(int what,String msg){
		Message msgOpen = new Message();
		msgOpen.what = what;
		msgOpen.obj = msg;
		handler.sendMessage(msgOpen);
	}
	
	/**
	 * 显示提示对话框信息
	 * @param msg
	 * @param isOpen
	 */
	public void showDialog(String msg,final int isOpen){
		// isOpen is passed through unchanged to the OK-button listener, which runs when the single
		// button is pressed.
		String title = this.getContext().getString(R.string.system_info);
		final Dialog dialog = DialogFactory.createDialog(
				getContext(), title, msg, this.getContext().getString(R.string.label_ok_key));
		Button okButton = (Button) dialog.findViewById(R.id.ok_btn);
		okButton.setOnClickListener(new OpenStopInfoDialogListener(this,
				isOpen, dialog));
		dialog.show();
	}
	
	/**
	 * 显示询问对话框信息
	 */
	public void showGotoFxcpDialog(){
		// The OK and Cancel buttons each get a listener that holds this page and the dialog.
		String msg = getContext().getResources().getString(R.string.xinan_sxzl_goto_fxcp);
		String title = this.getContext().getString(R.string.system_info);
		Dialog dialog = DialogFactory.createDialog(this.getContext(), title, msg, getContext().getString(R.string.button_cancel),
				getContext().getString(R.string.label_ok_key));
		Button okBtn = (Button) dialog.findViewById(R.id.ok_btn);
		okBtn.setOnClickListener(new GotoFxcpConfirmListener(this,dialog));
		Button cancelBtn = (Button) dialog.findViewById(R.id.cancel_btn);
		cancelBtn.setOnClickListener(new GotoFxcpCancelListener(this,dialog));
		dialog.show();
	}
	
	/**
	 * 确认对话框信息
	 * @param msg
	 */
	public void showConfirmDialog(String msg){
		// Shared by both modes; what happens on OK or Cancel is decided by the two listener
		// classes, which receive this page and the dialog.
		String title = this.getContext().getString(R.string.system_info);
		final Dialog dialog = DialogFactory.createDialog
				(this.getContext(), title, msg, getContext().getString(R.string.button_cancel), getContext().getString(R.string.label_ok_key));
		Button okBtn = (Button) dialog.findViewById(R.id.ok_btn);
		okBtn.setOnClickListener(new OpenStopConfirmListener(this,dialog));
		Button cancelBtn = (Button) dialog.findViewById(R.id.cancel_btn);
		cancelBtn.setOnClickListener(new OpenStopCancelListener(this,dialog));
		dialog.show();
	}
	
	/**
	 * 实例ID
	 * @return
	 */
	private int getInstanceId(){
		// Reset to -1 before the lookup, so a RequestException prints its stack trace and yields
		// -1 rather than a stale id.
		cachedInstanceId = -1;
		try {
			cachedInstanceId = RequestRegistry.getInstanceId(SxzlXinanOpenAndStop.this);
		} catch (RequestException e) {
			e.printStackTrace();
		}
		return cachedInstanceId;
	}
	
	/**
	 * 显示协议
	 */
	public void showAgreementView(String agreementName,String agreementUrl){
		// Opens the agreement in a full-screen dialog themed Theme_Black_NoTitleBar.
		AgreementDialog wkView = new AgreementDialog(this,getContext(),android.R.style.Theme_Black_NoTitleBar,agreementName,agreementUrl);
		wkView.show();
	}
	
	/**
	 * 请求返回
	 */
	@Override
	public void receive(Response paramResponse2) {
		// getUrl carries the message text and getCount is handed on as the isOpean flag; post
		// queues the task on this view's UI thread.
		if(paramResponse2 instanceof MessageResponse){
			String msg = ((MessageResponse)paramResponse2).getUrl();
			int isOpean = ((MessageResponse)paramResponse2).getCount();
			post(new OpenStopResultTask(this, isOpean, msg));
		}else if(paramResponse2 instanceof FundResponse){
			FundResponse fundResponse = (FundResponse)paramResponse2;
			// Stored for the request-text builders, which fall back to fixed codes while these are
			// null.
			accountCodes = fundResponse.getStringArray(2606);
			channelCodes = fundResponse.getStringArray(2631);
			
			String[] agreementNameArr = fundResponse.getStringArray(3887);
			String[] agreementUrlArr = fundResponse.getStringArray(3888);
			// The agreement arrays from fields 3887 and 3888 are posted only in modify mode.
			if(modifyMode == true){
				post(new OpenStopModifyInfoTask(this, agreementNameArr, agreementUrlArr));
			}
			
			//交给 handler 处理 Response
			Message message = handler.obtainMessage();
			message.what = 2;
			message.obj = fundResponse;
			handler.sendMessage(message);
		}
	}
	
	/**
	 * 修改金额
	 * @param amount
	 */
	public void updateReserveAmount(String status,String amount){
		//状态含"未"时清空并禁用保留额度输入框
		if(status.contains("未")){
			modifyReserveAmountEdit.setText("");
			modifyReserveAmountEdit.setEnabled(false);
			modifyReserveAmountEdit.setHint(R.string.xinan_sxzl_reserve_notice2);
		}else{
			// The amount is shown rounded down to a whole number, so "1234.99" becomes 1234. An
			// empty amount leaves the box's text, enabled state and hint as they were.
			if(!TextUtils.isEmpty(amount)){
				double doubleAmount = Double.parseDouble(amount);
				int retainAmount = (int)Math.floor(doubleAmount);
				modifyReserveAmountEdit.setText(retainAmount+"");
				modifyReserveAmountEdit.setEnabled(true);
				modifyReserveAmountEdit.setHint(R.string.xinan_sxzl_reserve_notice);
			}
		}
	}
	
	/**
	 * 发送请求，获取账号
	 */
	@Override
	public void request() {
		// Sends request 3022/20280 under this page's instance id, then starts the requester for
		// the mode set earlier by parseRuntimeParam.
		String content = "";
		RequestDispatcher.sendRequestDefault(3022, 20280, getInstanceId(), content);
		if(modifyMode){
			modifyRequester.request();
		}else{
			openRequester.request();
		}
	}
	
	/**
	 * 动态生成协议内容
	 */
	public void createTextViewDynamic(){
		// size stays 0 unless both agreement arrays exist, so nothing is added before
		// parseAgreementUrl has run. Entries with a null name are skipped, and each call appends
		// views without removing ones already in noticeContent.
		int size = 0;
		if(agreementNames != null && agreementUrls != null) {
			size = agreementNames.length;
		}
		for(int i=0; i<size; i++) {
			if(agreementNames[i]!=null){
				TextView tvTmp = new TextView(getContext());
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				tvTmp.setLayoutParams(lp);
				tvTmp.setText(new StringBuffer().append("《").append(agreementNames[i]).append("》").toString());
				// Copies the pixel text size of openOrStopView so the agreement lines match the
				// surrounding label.
				tvTmp.setTextSize(TypedValue.COMPLEX_UNIT_PX, (openOrStopView.getTextSize()));
				Resources resource = getContext().getResources();
				int top = resource.getDimensionPixelSize(R.dimen.indicator_right_padding);
				tvTmp.setPadding(0, top, 0, 0);
				
				// Only an entry with a non-empty URL is underlined, coloured and clickable; its
				// index i lets AgreementClickListener look up the matching name and URL.
				if(agreementUrls[i] != null && !"".equals(agreementUrls[i])){
					tvTmp.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
					tvTmp.setTextColor(getContext().getResources().getColor(R.color.xn_blue));
					tvTmp.setOnClickListener(new AgreementClickListener(this,i));
				}else{
					tvTmp.setTextColor(getContext().getResources().getColor(R.color.black));//黑色
				}
				noticeContent.addView(tvTmp);
			}
		}
	}

	/**
	 * 请求文本拼接
	 * @return
	 */
	public String getRequsetText() {
		// Builds key=value lines joined by "\r\n". For example, with the reserve optional and no
		// codes received yet, it returns ctrlcount=2, ctrlid_0=36801, ctrlvalue_0=BF0002,
		// ctrlid_1=36802, ctrlvalue_1=99.
		String accountCode;
		String channelCode;
		if (accountCodes != null && channelCodes != null) {
			accountCode = accountCodes[0];
			channelCode = channelCodes[0];  
		}else{
			accountCode = "BF0002";
			channelCode = "99"; 
		}
		StringBuffer sb = new StringBuffer();
		
		// The required case sends four controls, including amountText under 36803 and a fixed 0
		// under 36804.
		if(reserveRequired){
			sb.append("ctrlcount=").append(4)
			.append("\r\nctrlid_0=").append("36801").append("\r\nctrlvalue_0=").append(accountCode)
			.append("\r\nctrlid_1=").append("36803").append("\r\nctrlvalue_1=").append(amountText)
			.append("\r\nctrlid_2=").append("36804").append("\r\nctrlvalue_2=").append(0)
			.append("\r\nctrlid_3=").append("36802").append("\r\nctrlvalue_3=").append(channelCode);
		}else{
			sb.append("ctrlcount=").append(2)
			.append("\r\nctrlid_0=").append("36801").append("\r\nctrlvalue_0=").append(accountCode)
			.append("\r\nctrlid_1=").append("36802").append("\r\nctrlvalue_1=").append(channelCode);
		}
		
		return sb.toString();
	}
	
	/**
	 * 修改时请求文本拼接
	 * @return
	 */
	public String getModifyRequsetText() {
		// Always builds the four-control form, with the same ids and fallback codes as the
		// required branch of getRequsetText.
		String accountCode;
		String channelCode;
		if (accountCodes != null && channelCodes != null) {
			accountCode = accountCodes[0];
			channelCode = channelCodes[0];  
		}else{
			accountCode = "BF0002";
			channelCode = "99"; 
		}
		StringBuffer sb = new StringBuffer();
		
		sb.append("ctrlcount=").append(4)
			.append("\r\nctrlid_0=").append("36801").append("\r\nctrlvalue_0=").append(accountCode)
			.append("\r\nctrlid_1=").append("36803").append("\r\nctrlvalue_1=").append(amountText)//保留额度
			.append("\r\nctrlid_2=").append("36804").append("\r\nctrlvalue_2=").append(0)
			.append("\r\nctrlid_3=").append("36802").append("\r\nctrlvalue_3=").append(channelCode);
		
		return sb.toString();
	}

	/**
	 * 协议 url 解析
	 * 
	 * @param agreementUrl
	 */
	public void parseAgreementUrl(String agreementUrl) {
		// Splits on ";" and then on the first comma in each segment, so any later commas stay in
		// the URL. For example, "A,u1;B" gives names {"A", null} and urls {"u1", null}, and
		// createTextViewDynamic skips the null entry.
		String[] firstParse = agreementUrl.split(";");
		int size = firstParse.length;
		agreementNames = new String[size];
		agreementUrls = new String[size];
		int firstIndex = 0;
		for (int i = 0; i < size; i++) {
			firstIndex = firstParse[i].indexOf(",");
			if (firstIndex != -1) {
				agreementNames[i] = firstParse[i].substring(0, firstIndex);
				agreementUrls[i] = firstParse[i].substring(
						firstIndex + 1,
						firstParse[i].length());
			}
		}
	}
	
	/**
	 * 处理详细信息
	 */
	private void applyResponseData(FundResponse fundResponse){
		// A detail task is posted only when both field 36625 and field 36623 are present.
		if(fundResponse != null){
			String[] firstArray = fundResponse.getStringArray(36625);
			String[] secondArray = fundResponse.getStringArray(36623);
			if(firstArray != null && secondArray != null){
				post(new OpenStopDetailTask(this, firstArray, secondArray));
			}
		}
	}

	/**
	 * Has an effect only in modify mode; an empty value keeps the text that was already shown.
	 */
	public void updateFundViews(String availableFund, String advisableFund) {
		if (modifyMode) {
			if (!TextUtils.isEmpty(availableFund)) {
				availableFundView.setText(availableFund);
			}
			if (!TextUtils.isEmpty(advisableFund)) {
				advisableFundView.setText(advisableFund);
			}
		}
	}
}
