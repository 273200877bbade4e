/*
 * Form page for a fund code and a share amount, built on a draggable table that lists rows from
 * the server. Each input gets its own keypad instead of the system keyboard: a tap or focus opens
 * the matching keypad, and Back closes an open one first. The button checks the amount and sends
 * code and amount as a two-control request. receive() wraps table, control and message replies
 * into Messages for JjfcHandler, using the what-codes declared below. Control replies fill in the
 * price, net value and name, or trigger a name lookup whose table reply is marked by isGetName.
 */
package com.evtanix.android.weituo.component.lof;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evtanix.android.component.ColumnDragableListView;
import com.evtanix.android.component.ColumnDragableTableWeiTuo;
import com.evtanix.android.component.DragableListViewItemExtWeiTuo;
import com.evtanix.optimize.AppContext;
import com.evtanix.optimize.ParamParser;
import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.ItemData;
import com.evtanix.optimize.JjfcCodeWatcher;
import com.evtanix.optimize.JjfcDataNoticeRunnable;
import com.evtanix.optimize.JjfcDialogOkListener;
import com.evtanix.optimize.JjfcEmptyTableRunnable;
import com.evtanix.optimize.JjfcFocusRunnable;
import com.evtanix.optimize.JjfcFundInfoClickListener;
import com.evtanix.optimize.JjfcHandler;
import com.evtanix.optimize.JjfcInputBinding;
import com.evtanix.optimize.JjfcShowDialogRunnable;
import com.evtanix.optimize.JjfcTableModel;
import com.evtanix.optimize.JjfcTableUpdateRunnable;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.SimpleListAdapter;
import com.evtanix.optimize.TitleBarFactory;
import com.evtanix.optimize.UiEvent;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;

public class LOFJJFC extends ColumnDragableTableWeiTuo implements 
        View.OnClickListener, View.OnFocusChangeListener, AdapterView.OnItemSelectedListener,
        ComponentLifecycle,ComponentContainer,DataReceiver {
    
    private EditText fundCodeEt; // 基金代码
    private TextView fundNameTv; // 产品名称
    private EditText redeemAmountEt; // 赎回份额
    private Button redeemBtn; // 确认按钮
    private TextView fundValueTv; // 基金参考净值
    private TextView dqPriceTv; // 当前价格
    /**
     * receive() stores the latest message reply's text and title here, and showRetMsgDialog later
     * reads dialogMessage for its body.
     */
    private String dialogMessage = null; // 对话框信息
    /**
     * Holds one binding per input field, pairing the EditText with its keypad; initBindings
     * rebuilds the list.
     */
    private ArrayList<JjfcInputBinding> inputBindings; // 输入框输入信息辅助
    private JjfcHandler handler;
    private int[] columnMap;
    private String dialogTitle = null; // 对话框标题
	/**
	 * These are the what-codes for Messages sent to handler: receive() uses 3, 4 and 7, and
	 * requestLoginFirst uses 6.
	 */
	public static final int SHOW_CONFIRM_DIALOG = 1;
	public static final int SHOW_ERROR_DIALOG = 2;
	public static final int UPDATE_TABLE_DATA = 3;
	public static final int UPDATE_CTRL_DATA = 4; // 刷新信息
	public static final int UPDATE_TEXT_DATA = 5;
	public static final int HANDLER_LOGIN_FIRST = 6;// 先去登录
	public static final int CLEAR_DATA = 7;// 清除输入数据
    /**
     * getStockName sets this flag so that the next table reply holding values for id 2607 is read
     * as the fund name, not as table rows.
     */
    public Boolean isGetName = false; //是否是获取名称请求
    
    /**
     * Filled from the runtime parameter in parseRuntimeParam.
     */
    private String initialFundCode = "";
    
	public LOFJJFC(Context context) {
		super(context);
	}

	public LOFJJFC(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onFinishInflate() {

		// initViews runs before the superclass hook, so the views, adapter and header are all set
		// by then.
		initViews();
		super.onFinishInflate();
	}

	private void initViews() {
		handler = new JjfcHandler(this);
		redeemBtn = (Button) findViewById(R.id.btn_shuhui);
		redeemBtn.setOnClickListener(this);
		fundValueTv = (TextView) findViewById(R.id.fund_value);
		dqPriceTv = (TextView) findViewById(R.id.dq_price_value);
		redeemAmountEt = (EditText) findViewById(R.id.shuhui_fene_et);
		redeemAmountEt.setOnFocusChangeListener(this);
		redeemAmountEt.setOnClickListener(this);
		// The system keyboard is turned off for both fields; the keypads from initBindings are
		// shown instead.
		RequestDispatcher.disableSoftKeyboard(redeemAmountEt);
		fundNameTv = (TextView) findViewById(R.id.productName);
		fundCodeEt = (EditText) findViewById(R.id.found_code_et);
		RequestDispatcher.disableSoftKeyboard(fundCodeEt);
		fundCodeEt.setOnClickListener(this);
		fundCodeEt.setOnFocusChangeListener(this);
		fundCodeEt.addTextChangedListener(new JjfcCodeWatcher(this));
		// simpleListAdapter, listview, header, uiHandler, model, toast and loading are inherited
		// fields that the table code relies on.
		simpleListAdapter  = new SimpleListAdapter(this);
		listview = (ColumnDragableListView) this
				.findViewById(R.id.dragable_listview);
		listview.setAdapter(simpleListAdapter);
		listview.setOnItemClickListener(this);
		listview.setOnScrollListener(this);
		listview.setDragableListViewTouchListener(this); // 列表滚动条的列表拖动功能
		header = (DragableListViewItemExtWeiTuo) findViewById(R.id.dragable_listview_header);
		header.setSortable(false);
		header.setMhandler(uiHandler);

		toast = this.getResources().getString(R.string.list_notice);
		loading = this.getResources().getString(R.string.list_loading);

		// The bindings need both fields to be found first, which is why this call comes after the
		// lookups.
		initBindings();
		hidePriceLayForQs33();
	}

	private void hidePriceLayForQs33() {
		ParamParser builder = new ParamParser(AppContext.getInstance().getContext());
		// The price row is hidden only when the "qsid" property is exactly "33"; any other value,
		// or none, leaves it visible.
		if ("33".equals(builder.getProperty("qsid"))) {
			LinearLayout lay = (LinearLayout) findViewById(R.id.price_lay);
			lay.setVisibility(View.GONE);
		}
	}
	
    @Override
    public void onClick(View v) {
    	if (v.getId() == R.id.btn_shuhui) {
    		// Every keypad is closed first, even when a check below fails.
    		hideKeyboards();
    		String fundCode = fundCodeEt.getText().toString();
    		String shuHuiAmount = redeemAmountEt.getText().toString();
    		if (fundCode == null || fundCode.equals("")) {
    			Toast.makeText(getContext(), this.getResources().getString
    					(R.string.kfsjj_text_input_code),
    					Toast.LENGTH_LONG).show();
    			return;
    		}
			// Only "" and the exact string "0" count as a missing amount.
			if (shuHuiAmount == null || shuHuiAmount.equals("")
					|| shuHuiAmount.equals("0")) {
				Toast.makeText(getContext(),this.getResources().getString
						(R.string.jjphyw_text_fenchai_amount), 
						Toast.LENGTH_LONG).show();
				return;
			}
			
			StringBuffer errorMsg = new StringBuffer();
			boolean inputError = false;
			// The scan rejects a dot at the start or a second dot: ".5" fails at i=0, and for
			// "1.2.3" the count reaches 2 at i=3. A trailing dot, as in "5.", passes.
			int dotCount = 0;// 输入的小数点个数
			for (int i = 0; i < shuHuiAmount.length(); ++i) {
				char c = shuHuiAmount.charAt(i);
				if (c == '.') {
					if (i == 0) {
						errorMsg.append(this.getResources().getString
								(R.string.weituo_price_notice1));
						inputError = true;
						break;
					} else {
						dotCount += 1;
					}
				}
				if (dotCount > 1) {
					errorMsg.append(this.getResources().getString
							(R.string.weituo_price_notice2));
					inputError = true;
					break;
				}
			}
			if (inputError) {
				Toast.makeText(getContext(), errorMsg.toString(),Toast.LENGTH_LONG)
				.show();
				return;
			}
			
			// A code shorter than 6 characters sends nothing and shows no message; a longer one
			// sends only its first 6, so "1234567" goes as "123456".
			if (fundCode.length() >= 6) {
				StringBuilder message = new StringBuilder("");
				message.append("ctrlcount=").append(2).append("\n");
				message.append("ctrlid_0=").append(2102).append("\n");
				message.append("ctrlvalue_0=")
						.append(fundCode.substring(0, 6)).append("\n");
				message.append("ctrlid_1=").append(36621).append("\n");
				message.append("ctrlvalue_1=").append(shuHuiAmount);
				// getInstanceId() returns -1 when the registry lookup throws.
				RequestDispatcher.sendRequestDefault(3125, 22237, getInstanceId(),
						message.toString());
			}
    	} else if (v.getId() != R.id.shuhui_fene_et && v.getId() != R.id.found_code_et) {
    		if (v.getId() == R.id.btnBack) {
    	    	RequestDispatcher.submitTask(new UiEvent(1));
    		} else if (v.getId() == R.id.btnCx) {
                RequestPacket packet = new RequestPacket(1, 0xc38);
                // The query packet carries a type-0 runtime parameter with the value "FC".
                packet.setParam(new RuntimeParam(0, "FC"));
                RequestDispatcher.submitTask(packet);
    		}
    	} else {
    		// A tap on either input field turns the system keyboard off again and opens the keypad
    		// bound to that field.
    		RequestDispatcher.disableSoftKeyboard(redeemAmountEt);
    		RequestDispatcher.disableSoftKeyboard(fundCodeEt);
    		showKeyboardFor(v);
    	}
    }

	/**
	 * 初始化数据绑定到键盘，绑定EditText和对应的键盘
	 */
	private void initBindings() {
		if (inputBindings == null) {
			inputBindings = new ArrayList<JjfcInputBinding>();
		}
		// The list is cleared before it is refilled, so repeated calls from onForeground keep
		// exactly two bindings.
		inputBindings.clear();
		// The keypad kind is 0 for the code field and 2 for the amount field, and each binding's
		// type mirrors it; showKeyboardFor returns that type.
		ItemData entry = new ItemData(getContext(), 0);
		entry.attach(fundCodeEt);
		JjfcInputBinding binding = new JjfcInputBinding(this, null);
		binding.editText = fundCodeEt;
		binding.keyboard = entry;
		binding.type = 0;
		inputBindings.add(binding);
		entry = new ItemData(getContext(), 2);
		entry.attach(redeemAmountEt);
		binding = new JjfcInputBinding(this, null);
		binding.editText = redeemAmountEt;
		binding.keyboard = entry;
		binding.type = 2;
		inputBindings.add(binding);
	}
    @Override
    protected void onDraw(Canvas canvas) {
    	super.onDraw(canvas);
    } 
    @Override
    public void onPageFinishInflate() {
    }
    public int OnNotifyProcess(String msg) {
    	return 0;
    }
    public void onBackground() {
    	// In the background the fields are emptied and every keypad is hidden and reset;
    	// onForeground later builds fresh bindings with new ItemData.
    	clearEdit();
    	resetKeyboards();
    }
    public void clearEdit() {
    	fundCodeEt.setText("");
    	fundNameTv.setText("");
    	dqPriceTv.setText("");
    	redeemAmountEt.setText("");
    	fundValueTv.setText("");
    }
    public void onForeground() {
    	initBindings();
    }
    public void onRemove() {
    	RequestRegistry.unregister(this);
    }
    public void onActivity() {

    }
    
    public void lock() {

    }
    
    public void unlock() {

    }
    public void parseRuntimeParam(RuntimeParam params) {
    	// Only a value of type 0 is used, and it is cast to String; setting the code text also
    	// fires JjfcCodeWatcher.
    	if (params != null && params.getValueType() == 0) {
    		Object obj = params.getValue();
    		if (obj != null) {
    			initialFundCode = (String) obj;
    			fundCodeEt.setText(initialFundCode);
    		}
    	}
    }
    
    public void receive(Response reply) {
        // Message replies turn into a dialog or notice; control and table replies are passed as
        // the obj of a Message to handler; any other reply type is ignored.
        if (reply instanceof MessageResponse) {
            MessageResponse titleStruct = (MessageResponse) reply;
            dialogMessage = titleStruct.getUrl();
            dialogTitle = titleStruct.getName();
            if (dialogMessage != null && dialogTitle != null) {
                // A title equal to the kfsjj_text_data_title resource gets the notice runnable;
                // any other titled reply gets a dialog.
                if (this.getResources().getString(R.string.kfsjj_text_data_title).equals(dialogTitle)) {
                	post(new JjfcDataNoticeRunnable(this));
    			} else {
    				this.showDialog(dialogTitle, dialogMessage, this.getContext());
    			}
            }
            // Count 3004 also sends CLEAR_DATA, whether or not a dialog was shown.
            if (3004 == titleStruct.getCount()) {// 清除输入框
                Message msg = new Message();
                msg.what = CLEAR_DATA;
                handler.sendMessage(msg);
            }
        } else if (reply instanceof CtrlDataReply) {// 刷新数据
            CtrlDataReply priceResponse = (CtrlDataReply) reply;
            Message msg = new Message();
            msg.what = UPDATE_CTRL_DATA;
            msg.obj = priceResponse;
            handler.sendMessage(msg);
        } else {
            if (reply instanceof FundResponse) {
                FundResponse responseList = (FundResponse) reply;
                Message msg = new Message();
                msg.what = UPDATE_TABLE_DATA;
                msg.obj = responseList;
                handler.sendMessage(msg);
            }
        }
    }
    /**
     * The context argument is not passed on; the runnable gets the page, title and message, and
     * post runs it on the view's thread.
     */
    public void showDialog(final String title, final String message, final Context context) {
        this.post(new JjfcShowDialogRunnable(this, title, message));
    }
    public void showRetMsgDialog(String message) {
    	// The body is dialogMessage as last stored by receive(), or "" if no message has arrived
    	// yet.
    	StringBuffer content = new StringBuffer(
    			dialogMessage == null ? "" : dialogMessage.toString());
    	Dialog alertDialog = DialogFactory.createDialog(getContext(), this
    			.getResources().getString(R.string.revise_notice), 
    			content.toString(), "确定");
    	Button ok = (Button) (alertDialog.findViewById(R.id.ok_btn));
    	ok.setOnClickListener(new JjfcDialogOkListener(this, alertDialog));
    	alertDialog.show();
    }
    /**
     * The handler is told to go to login, and packet 2602 is submitted with setNeedLogin(false) so
     * that it is not itself held back for login.
     */
    private void requestLoginFirst() {
		Message msg = new Message();
		msg.what = HANDLER_LOGIN_FIRST;
		handler.sendMessage(msg);
		RequestPacket list = new RequestPacket(0, 2602);
		list.setNeedLogin(false);
		RequestDispatcher.submitTask(list);
	}
    public void request() {
		// A logged-out user is sent to login instead of getting the table request.
		if (!AppContext.getInstance().getUserInfo().isLoggedIn()) {
			requestLoginFirst();
		} else {
			RequestDispatcher.sendRequestDefault(3125, 22220, getInstanceId(), null);
		}
    }
    private int getInstanceId() {
        // Starts at -1, and that value is returned if the registry throws.
        int instanceid = -1;
        try {
            instanceid =  RequestRegistry.getInstanceId(this);
        }catch (RequestException e) {
            e.printStackTrace();
        }
        return instanceid;
    }
    public void getStockName(String stockCode) {
        StringBuilder message = new StringBuilder("");
        message.append("ctrlcount=").append(1).append("\n");
        message.append("ctrlid_0=").append(2102).append("\n");
        message.append("ctrlvalue_0=").append(stockCode);
        // The flag is set before sending, so the table reply to this lookup is routed to the name
        // branch in setTableStruct.
        isGetName = true;
        RequestDispatcher.sendRequestDefault(3128, 22226, getInstanceId(),
                message.toString());
    }
    private void updateCtrlData(CtrlDataReply priceResponse) {
    	if (priceResponse != null) {
			// The price is trimmed and then prefixed with two spaces, so " 1.234 " is shown as "
			// 1.234".
			String dqPrice = priceResponse.getCtrlValue(2127);
			if (dqPrice != null && !dqPrice.equals("")) {
				dqPrice = dqPrice.trim();
				dqPrice = "  " + dqPrice;
				dqPriceTv.setText(dqPrice);
			}
			// 参考净值
			String cankaojingzhi = priceResponse.getCtrlValue(3036);
			if (cankaojingzhi != null && !cankaojingzhi.equals("")) {
				cankaojingzhi = cankaojingzhi.trim();
				fundValueTv.setText(cankaojingzhi);
			}
			//基金名称
			String fundName = priceResponse.getCtrlValue(2103);
            if (fundName != null && !"".equals(fundName))  {
                fundName = fundName.trim();
                fundNameTv.setText(fundName);
            } else {
                getStockName(fundCodeEt.getText().toString());
            }

		}
    }
    private void setTableStruct(FundResponse responseList) {
		// The reply's row count becomes totalpage and its total count becomes currentpage; a zero
		// in either leads to the empty-table runnable below.
		int totalpage = responseList.getRowCount();
		int currentpage = responseList.getTotalCount();
		String[] captions = responseList.getCaptions();
		int[] colIds = responseList.getColumnIds();
		if (colIds != null) {
			int colSize = colIds.length;
			// If the flag is set but id 2607 has no values, the reply is built as a table and the
			// flag stays set.
			if (isGetName && responseList.getStringValues(2607) != null) {
			    String fundName = responseList.getStringValues(2607)[0];
			    fundNameTv.setText(fundName);
			    isGetName = false;
			} else {
			    int[][] ivalue = new int[totalpage][colSize];
			    String[][] value = new String[totalpage][colSize];
			    columnMap = new int[colIds.length];
			    for (int i = 0; i < colIds.length; i++) {
			        columnMap[i] = -1;
			    }
			    for (int col = 0; col < colSize && col < colSize; ++col) {
			        int id = colIds[col];
			        // Column id 5 is read from the data under id 4.
			        if (id == 5)
			            id = 4;
			        String[] singleVaule = responseList.getStringValues(id);
			        int[] singleIvalue = responseList.getIntValues(id);
			        // A column missing its string or int values keeps null text and 0 colour in
			        // every row.
			        if (singleVaule != null && singleIvalue != null) {
			            for (int row = 0; row < totalpage; ++row) {
			                // An empty cell is shown as "--".
			                value[row][col] = "".equals(singleVaule[row]) ? "--" : singleVaule[row];
			                ivalue[row][col] = singleIvalue[row];
			            }
			        }
			    }
			    JjfcTableModel tableData = new JjfcTableModel(this);
			    tableData.ids = colIds;
			    tableData.rowCount = totalpage;
			    tableData.limit = currentpage;
			    tableData.data = value;
			    tableData.dataColor = ivalue;
			    tableData.names = captions;
			    responseList.getDataType(0x8508);
			    // startRow is taken from the data under 0x8507 only when that entry's type bits,
			    // masked with 0x7000, equal 0x2000; otherwise it keeps its default.
			    if ((responseList.getDataType(0x8507) & 0x7000) == 0x2000) {
			        Object obj = responseList.getData(0x8507);
			        tableData.startRow = obj != null ? ((Integer) obj).intValue() : 0;
			    }
			    simpleListAdapter.setModel(tableData);
			    model = tableData;
			    // Adapter and model are set immediately, and the header and list refresh is posted
			    // to uiHandler.
			    uiHandler.post(new JjfcTableUpdateRunnable(this, tableData, captions));
			    if (totalpage == 0 || currentpage == 0) {
			        post(new JjfcEmptyTableRunnable(this));
			    }
			}
		}
	}

    /**
	 * 显示对应输入框的键盘，并隐藏其他输入框的键盘
	 * @param view 获得焦点的输入框
	 */
	private int showKeyboardFor(View view) {
		// Returns the type of the last other binding whose keypad was open and got closed, or -1;
		// for example, focusing the amount field while the code keypad is open returns 0.
		int result = -1;
		if (inputBindings != null && inputBindings.size() > 0) {
			for (int i = 0; i < inputBindings.size(); i++) {
				JjfcInputBinding binding = inputBindings.get(i);
				if (binding != null) {
					ItemData data = binding.keyboard;
					if (data != null) {
						if (binding.editText == view) {
							this.post(new JjfcFocusRunnable(this, view));
							showKeyboard(data);
							// Below API 14 the field's raw input type is also set to 0.
							if (Build.VERSION.SDK_INT < 14) {
								if (view instanceof AutoCompleteTextView) {
									((AutoCompleteTextView) view)
											.setRawInputType(0);
								} else if (view instanceof EditText) {
									((EditText) view).setRawInputType(0);
								}
							}
						} else {
							if (hideKeyboard(data)) {
								result = binding.type;
							}
						}
					}
				}
			}
		}
		return result;
	}

	private void showKeyboard(ItemData data) {
		// A keypad that is already showing is not shown again.
		if (!data.isShowing()) {
			data.show(true, this.getContext());
		}
	}

	/**
	 * Returns true only if the keypad was showing and has now been hidden.
	 */
	private boolean hideKeyboard(ItemData data) {
		boolean result = false;
		if (data.isShowing()) {
			data.hide();
			result = true;
		}
		return result;
	}

	/**
	 * 重置所有输入框的键盘状态
	 */
	private void resetKeyboards() {
		if (inputBindings != null && inputBindings.size() > 0) {
			for (int i = 0; i < inputBindings.size(); i++) {
				JjfcInputBinding binding = inputBindings.get(i);
				if (binding != null) {
					ItemData data = binding.keyboard;
					if (data != null) {
						// Unlike hideKeyboards, this also resets each keypad's state.
						data.hide();
						data.reset();
					}
				}
			}
		}
	}

	/**
	 * 隐藏所有的软键盘
	 */
	private void hideKeyboards() {
		if (inputBindings != null && inputBindings.size() > 0) {
			for (int i = 0; i < inputBindings.size(); i++) {
				JjfcInputBinding binding = inputBindings.get(i);
				if (binding != null) {
					ItemData data = binding.keyboard;
					if (data != null) {
						data.hide();
					}
				}
			}
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back first closes an open keypad and consumes the event; only when none is open does it
		// go on as normal.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			boolean result = checkForSoftKeyBoards();
			if (result) {
				return result;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * 检查是否在显示软键盘，如果是则隐藏。
	 * 
	 * @return is consumed key event
	 */
	public boolean checkForSoftKeyBoards() {
		boolean result = false;
		// Only the first open keypad is closed; inputBindings must already be built, since it is
		// not checked for null here.
		for (int i = 0; i < inputBindings.size(); ++i) {
			JjfcInputBinding binding = inputBindings.get(i);
			if (binding != null) {
				ItemData data = binding.keyboard;
				if (data != null && data.isShowing()) {
					data.hide();
					result = true;
					break;
				}
			}
		}
		return result;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Only a gain of focus reacts; losing focus changes nothing.
		if (hasFocus) {
    		RequestDispatcher.disableSoftKeyboard(redeemAmountEt);
    		RequestDispatcher.disableSoftKeyboard(fundCodeEt);
			showKeyboardFor(v);
		}
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row is read from the model set by setTableStruct, taking column 0 as the code and
		// column 1 as the name.
		String fundCode = model.getValues()[position][0];
		String fundName = model.getValues()[position][1];
		fundCodeEt.setText(fundCode);
		fundNameTv.setText(fundName);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

	@Override
	public PageViewState getTitleStruct() {
        PageViewState pvs = new PageViewState();
        
        TextView tv = (TextView) TitleBarFactory.createTextView(getContext(), "基金信息");
        tv.setOnClickListener(new JjfcFundInfoClickListener(this));
        // The title-bar button is hidden when the setting lof_need_jjxx is 0, which is also the
        // value used when the setting is absent.
        if (RequestDispatcher.getSettings().getInt("lof_need_jjxx", 0) == 0) {
            tv.setVisibility(View.GONE);
        }
        pvs.setRightView(tv);
		return pvs;
	}

	@Override
	public boolean getBottomVisiable() {
		return false;
	}

	@Override
	public boolean onMenuItemSelected(MenuItem item) {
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

	/** The id under which the page's replies come back (for its helpers). */
	public static int getInstanceId(LOFJJFC page) {
		return page.getInstanceId();
	}

	/** Empties the fund's name, price and net value (the code is not a full code). */
	public static void clearFundInfo(LOFJJFC page) {
		page.fundNameTv.setText("");
		page.dqPriceTv.setText("");
		page.fundValueTv.setText("");
	}

	/**
	 * Builds the table, or takes the fund name when a lookup is pending, from a table reply.
	 */
	public static void handleTableData(LOFJJFC page, FundResponse reply) {
		page.setTableStruct(reply);
	}

	/**
	 * Fills price, net value and name from a control reply, or starts a name lookup.
	 */
	public static void handleCtrlData(LOFJJFC page, CtrlDataReply reply) {
		page.updateCtrlData(reply);
	}
}
