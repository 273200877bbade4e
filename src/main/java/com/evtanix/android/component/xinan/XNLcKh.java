/*
 * Shows a list of rows loaded from the server and lets the user pick rows whose first-column codes
 * are then sent in one request. Loading starts when parseRuntimeParam gets an item id: an async
 * web request goes out, onSuccess parses the JSON reply in parseResponse and passes the result to
 * handler. Replies pushed through receive can also rebuild the table, store a message for a
 * dialog, or assemble payment data for handler. The table, selectedStates and sessionInfo are
 * shared by these paths, and the static accessors expose that private state to outside classes.
 */
package com.evtanix.android.component.xinan;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evtanix.optimize.NoDataToastRunnable;
import com.evtanix.optimize.ShowOkDialogRunnable;
import com.evtanix.optimize.RetryAlertRunnable;
import com.evtanix.optimize.RefreshAdapterRunnable;
import com.evtanix.optimize.LoginFirstToastRunnable;
import com.evtanix.optimize.ResponseHolder;
import com.evtanix.optimize.ItemInfo;
import com.evtanix.optimize.OrgListAdapter;
import com.evtanix.optimize.XNLcKhResultHandler;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.OrgInfo;
import com.evtanix.optimize.RequestConfig;
import com.evtanix.optimize.AppContext;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.TextParamBuilder;
import com.evtanix.optimize.TextParam;
import com.evtanix.optimize.WebRequest;
import com.evtanix.optimize.WebRequestCallback;
import com.evtanix.optimize.WebRequester;
import android.util.Base64;
import com.evtanix.optimize.JsonParser;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 展示列表并提交所选代码的页面
 */
public class XNLcKh extends LinearLayout implements View.OnClickListener,
		ComponentLifecycle,DataReceiver,WebRequestCallback {

	/**
	 * Passed as the second argument when submitSelection dispatches the selected codes.
	 */
	final private int chicangjydId = 20417;
	final private int wkhId = 2046;	
	private LayoutInflater inflater;
	/**
	 * Rows of string cells, replaced wholesale by receive or fillTable; column 0 holds the code
	 * that submitSelection joins.
	 */
	private String[][] table;
	/**
	 * One entry per reply column, reset to -1 whenever a FundResponse arrives.
	 */
	private int[] flags;
	/**
	 * Request parameters kept across calls: submitSelection stores the joined codes under key
	 * 36752, and the CtrlDataReply branch of receive builds its request info from the same object.
	 */
	private TextParam sessionInfo = TextParamBuilder.createDefaultRequest();
	/**
	 * Created in initViews; gets parse results from onSuccess (what 1 or 0) and payment data from
	 * receive (what 100).
	 */
	private XNLcKhResultHandler handler;

	// 供外部任务类访问本页面数据的方法
	public static String getLastCode(XNLcKh view) {
		return view.lastCode;
	}

	public static void selectAll(XNLcKh view, int selected) {
		view.setAllSelected(selected);
	}

	public static void showDetailInfo(XNLcKh view, ResponseHolder responseHolder) {
		view.setDetailInfo(responseHolder);
	}

	public static String getLastName(XNLcKh view) {
		return view.lastName;
	}

	public static XnProductInfo getQueryParam(XNLcKh view) {
		return view.queryParam;
	}

	public static OrgListAdapter getAdapter(XNLcKh view) {
		return view.adapter;
	}

	public static String[][] getTable(XNLcKh view) {
		return view.table;
	}

	public static LayoutInflater getInflater(XNLcKh view) {
		return view.inflater;
	}

	public static int[] getSelectedStates(XNLcKh view) {
		return view.selectedStates;
	}

	public static void commitSelection(XNLcKh view) {
		view.submitSelection();
	}
	
	public XNLcKh(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public XNLcKh(Context context) {
		super(context);
	}


	@Override
	protected void onFinishInflate() {
		// Child views such as the list only exist once inflation is done, so the adapter and
		// handler are set up here.
		super.onFinishInflate();
		initViews();
	}

	@Override
	public void onPageFinishInflate() {			
	}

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
	public void onActivity() {
	}

	@Override
	public void lock() {
	}

	@Override
	public void unlock() {
	}

	private XnProductInfo queryParam;
	@Override
	public void parseRuntimeParam(RuntimeParam runtimeData) {
		// Only a value of type 1 is treated as an XnProductInfo; anything else is ignored. A
		// non-empty itemId starts loading at once.
		if (runtimeData != null && runtimeData.getValueType() == 1) {
			queryParam = (XnProductInfo) runtimeData.getValue();
			if (queryParam != null && !TextUtils.isEmpty(queryParam.itemId)) {
				setRequestId(queryParam.itemId);
				sendRequest();
			}
		}
	}
	
	/**
	 * 封装请求参数
	 */
	private WebRequest pageRequest;
	private WebRequester requestSender;
	private synchronized void setRequestId(String reqId){
		// The request is created on first use and reused, so a later id overwrites the "id"
		// parameter instead of adding a second request.
		if (pageRequest == null) {
			pageRequest = new WebRequest(RequestConfig.wkhListUrl);
		}
		pageRequest.params.put("id", reqId);
	}
	
	private synchronized void sendRequest() {
		// Needs setRequestId to have run first, since pageRequest is created there; the reply
		// comes back through onSuccess, onError or onTimeout.
		pageRequest.async = true;// isAsync设为true，表示该连接为异步请求连接
		if (requestSender == null) {
			requestSender = new WebRequester();
		}
		requestSender.send(pageRequest, this);
	}

	/**
	 * 分析数据
	 * @param responseHolder
	 */
	private void fillTable(ResponseHolder responseHolder) {
		if (queryParam == null) {
			table = (String[][]) Array.newInstance(String.class, 1, 2);
		}
		// Whatever was allocated before, the table ends as one row holding the detail's code in
		// column 0 and its name in column 1.
		table = new String[][] { { responseHolder.detail.getCode(), responseHolder.detail.getName() } };
	}
	
	@Override
	public void receive(Response response) {
		// Three reply kinds are handled; null and any other type are ignored.
		if (response == null) {
			return;
		}
		if(response instanceof FundResponse) { //数据回来后将数据放入表格中
			FundResponse cresp = (FundResponse) response;
			int rowCount = cresp.getRowCount();				// 获得行数
			int[] colCount = cresp.getDataIds();				// 获得各列的数据id
			if (colCount != null) {
				flags = new int[(colCount.length)];
				for (int i = 0; i < flags.length; i++) {
					flags[i] = -1;
				}
				// Rows follow the reply's row count and columns follow the data-id order, so
				// column i holds the values of id colCount[i].
				table = (String[][]) Array.newInstance(String.class, rowCount, colCount.length);
				for (int i = 0; i < colCount.length; i++) {
					String[] colData = cresp.getColumnData(colCount[i]);
					if(colData != null) {
						for (int j = 0; j < rowCount; j++) {
							// Empty strings are not copied, so those cells stay null.
							if(!"".equals(colData[j])) {
								table[j][i] = "--";
								table[j][i] = colData[j];
							}
						}
					}
				}
				// No rows gives a toast; otherwise every row is reset to unselected and the list
				// refresh is posted.
				if(rowCount <= 0){
					post(new NoDataToastRunnable(this));
				} else {
					initSelection();
				}
			}
		} else if (response instanceof MessageResponse) {
			MessageResponse message = (MessageResponse) response; 
			final int code = message.getId();
			// Title and content are kept so outside classes can read them through getLastCode and
			// getLastName.
			lastCode = message.getTitle();
			lastName =  message.getContent();
			post(new ShowOkDialogRunnable(this, code));
		} else if (response instanceof CtrlDataReply) {
			CtrlDataReply priceResp = (CtrlDataReply) response;
			ItemInfo itemInfo = new ItemInfo(this, null);
			
			// Each field is split on newlines and only its second line is used, so a value "a\nb"
			// yields b, while a single-line value leaves the field unset.
			String payinfo = priceResp.getData(36721); //解析支付时需要用到的字段
			if(payinfo != null){
				String[] tempinfo = payinfo.split("\n");
				if (tempinfo.length > 1) {
					if(tempinfo[1] != null){
						itemInfo.payInfo = tempinfo[1];
					}									
				}
			}
			String internalPayInfo = priceResp.getData(36713);
			if(internalPayInfo != null){
				String[] tempinfo = internalPayInfo.split("\n");
				if(tempinfo.length > 1){
					if (tempinfo[1] != null) {
						// "%3D" is the URL-encoded form of "=", restored so Base64 padding
						// decodes; the bytes are then read as UTF-8. If UTF-8 were refused, the
						// Base64 text itself would be kept.
						String stringTemp = tempinfo[1].replace("%3D", "=");
						byte[] baseDecode = Base64.decode(stringTemp, 0);
						try {
							stringTemp = new String(baseDecode, "utf-8");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						itemInfo.internalPayInfo = stringTemp;
					}
				}				
			}
			itemInfo.requestInfo = sessionInfo.build();
			
			// Both the decoded internal data and the built session parameters are needed; if
			// either is missing the user is asked to retry, otherwise the data goes to handler as
			// message 100.
			if (itemInfo.internalPayInfo == null || itemInfo.requestInfo == null) {
				post(new RetryAlertRunnable(this));
			} else {
				Message msg = new Message();
				msg.what = 100;
				msg.obj = itemInfo;
				handler.sendMessage(msg);
			}
		
		}
	}
	private void initSelection(){
		// A new int array starts at 0, so every row begins unselected; the adapter refresh runs
		// later on the UI thread.
		selectedStates = new int[table.length];
		refreshList();
	}

	private String lastCode = null;
	private String lastName = null; 
	
	@Override
	public void onSuccess(byte[] data, String contentType) {
		ResponseHolder responseHolder = null;
		// Stays -9999 when the body is empty, so an empty reply takes the error path with an empty
		// message.
		int errorCode = -9999;
		String errorMessage = "";

		if(data != null && data.length > 0){
			// Non-empty data always yields a holder, even when parsing throws midway, so its code
			// and message can be read here.
			responseHolder = parseResponse(data);
			errorCode = responseHolder.code;
			errorMessage = responseHolder.message;
		}
		
		if (handler != null) {
			Message msg;
			// Code 1 is what parseResponse sets when the reply carries no error code; the holder
			// then goes with what 1, otherwise the message text goes with what 0 and the code in
			// arg1.
			if (errorCode == 1) {
				msg = handler.obtainMessage(1, errorCode,
						0, responseHolder);
			} else {
				msg = handler.obtainMessage(0, errorCode, 0,
						errorMessage);
			}
			if (msg != null) {
				handler.sendMessage(msg);
			}
		}
	}

	public void onProgress(String arg0) {
		
	}
	@Override
	public void onError(Object result, String requestUrl) {
		
	}

	@Override
	public void onTimeout(Object result, String requestUrl) {
		
	}

	@Override
	public void onRemove() {
		// After this, setAllSelected returns early because selectedStates is null.
		flags = null;
		table = null;
		selectedStates = null;
	}
	
	/**
	 * 有详情数据时填充表格并刷新列表
	 * @param responseHolder
	 */
	private void setDetailInfo(ResponseHolder responseHolder) {
		// Needs a parsed detail; a holder without one leaves the current table and selection as
		// they are.
		if (responseHolder != null && responseHolder.detail != null) {
			fillTable(responseHolder);
			initSelection();
		}
	}

	@Override
	public void request() {
		// Without a login the login task starts instead; otherwise an empty XnProductInfo is
		// filled in when none, or none with a code, was given, so getQueryParam has a value.
		if (!AppContext.getInstance().getUserInfo().isLoggedIn()) {
			requestLogin();
		}else if (queryParam == null || TextUtils.isEmpty(queryParam.code)) {
			//没有传入参数时用空参数初始化
				queryParam = new XnProductInfo("", "", "");
		}
	}

	@Override
	public void onClick(View v) {
	}
	
	private OrgListAdapter adapter;
	private ListView listView = null;
	private int[] selectedStates;
	
	private void initViews(){
		
		// The inflater is kept so outside classes can reach it through getInflater.
		if (this.inflater == null) {
			this.inflater = LayoutInflater.from(this.getContext());
		}
		listView = (ListView) findViewById(R.id.lv_wkhlist);
		adapter = new OrgListAdapter(this, null); 
		listView.setAdapter(adapter);
		handler = new XNLcKhResultHandler(this, null);
 
	}

	private void setAllSelected(int selected){
		// Sets every row to the same state, for example 1 to select all; the list is not refreshed
		// here. Returns at once before any table has loaded.
		if (selectedStates == null || selectedStates.length <= 0) {
			return;
		}
		for (int i = 0; i < selectedStates.length; i++) {
			selectedStates[i] = selected;
		}
	}
	
	private void refreshList(){
		post(new RefreshAdapterRunnable(this));
	}
	
	public int getInstanceId() {
		int instanceId = -1;
		try {
			// Returns -1 when the registry throws, and that -1 is then sent along with the
			// submitted request.
			instanceId = RequestRegistry.getInstanceId(this);
		} catch (RequestException e) {
			e.printStackTrace();
		}
		return instanceId;
	}

	private void submitSelection(){
		int count = 0;
		// Only state 1 counts as selected; with none selected nothing is sent.
		for (int i = 0; i < selectedStates.length; i++) {
			if (selectedStates[i] == 1) {
				count++;
			}
		}
		if (count <= 0) {
			return;
		}
		StringBuilder selectedOrgCode = new StringBuilder();
		for (int i = 0; i < selectedStates.length; i++) {
			if (selectedStates[i] == 1) {
				selectedOrgCode.append(table[i][0]).append("|");
			}
		}
		// Drops the trailing separator: states {1,0,1} over codes A, B, C give "A|C". The count
		// check above ensures at least one code, so the builder is never empty here.
		selectedOrgCode.deleteCharAt(selectedOrgCode.length() - 1);
		sessionInfo.putParam(36752, selectedOrgCode.toString());
		// The codes are stored in sessionInfo before building, so the same parameters are also
		// used later by the CtrlDataReply branch of receive.
		RequestDispatcher.sendRequestDefault(3187, chicangjydId, getInstanceId(), sessionInfo.build());
		
	}
	
	private void requestLogin() {
		// Shows a login prompt, then submits request packet 2602 without animation.
		post(new LoginFirstToastRunnable(this));
		RequestPacket actionRequest = new RequestPacket(0,2602);		
		actionRequest.setNeedAnimation(false);
		RequestDispatcher.submitTask(actionRequest);
	}
	/**
	 * Turns the UTF-8 JSON body into a ResponseHolder. The "result" entry is read as an object
	 * with code and message; a non-empty code marks an error, and the code is stored only if it is
	 * all digits. When that entry is not such an object or has no code, it is parsed as a list of
	 * OrgInfo, code becomes 1 and the first element becomes detail. Parse exceptions are logged
	 * and the partly filled holder is still returned.
	 */
	private synchronized ResponseHolder parseResponse(byte[] result) {
		ResponseHolder responseHandler = null;
		if(result != null && result.length>0){
			responseHandler = new ResponseHolder(null);

			String returnStr;
			try {
				returnStr = new String(result, "UTF-8");
				Map<String, String> map = JsonParser.parseToMap(returnStr);
				
				int totalCount = 0;				
				String totalCounts = map.get("totalCount");
				// A missing or non-numeric totalCount leaves 0.
				if (!TextUtils.isEmpty(totalCounts) && TextUtils.isDigitsOnly(totalCounts)) {
					totalCount = Integer.parseInt(totalCounts);
				}
				String error = null;
				String message = null;
				String result2 = map.get("result");

				try {
					JSONObject jo = new JSONObject(result2);
					error = jo.optString("code");
					message = jo.optString("message");
				} catch (JSONException e1) {
				}
				if(!TextUtils.isEmpty(error)){
					if(TextUtils.isDigitsOnly(error)){
						responseHandler.code = Integer.parseInt(error);
					}				
					responseHandler.message = message;
				}else{					
					responseHandler.totalCount = totalCount;
					responseHandler.code = 1;
					List<OrgInfo> list = null;
					list = OrgInfo.parseList(result2);
					if (list != null && list.size() >= 1) {
						responseHandler.detail = list.get(0);
					}
				}
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return responseHandler;
	}



	
}
