/*
 * Base RelativeLayout with the same request and response flow as MLinearLayout, plus a fifth reply
 * kind. receive turns FundResponse, CtrlDataReply, MessageResponse and ResourceDataReply into
 * Messages with codes 1, 2, 3 and 5 and sends them to uiHandler, a RelativeLayoutHandler built
 * around this view. Subclasses supply initRequest, which runs after inflation, and override the
 * empty handle...Reply hooks. The request0 overloads add FRAME_ID, PAGE_ID, Default_Request and
 * the RequestRegistry instance id. onRemove unregisters the view and clears pending messages.
 */
package com.evtanix.android.view.base;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RequestCallback2;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.RelativeLayoutHandler;
import com.evtanix.optimize.ResourceDataReply;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.HongtaSecurity.R;

public abstract class MRelativeLayout extends RelativeLayout implements
		ComponentLifecycle, DataReceiver , RequestCallback2{

	/**
	 * Public, so code outside the class can reach the handler too.
	 */
	public RelativeLayoutHandler uiHandler = new RelativeLayoutHandler(this);

	/**
	 * Called at the end of onFinishInflate, once the children exist.
	 */
	public abstract void initRequest();

	/**
	 * 标识Table数据 handler 的标志
	 */
	public static final int HANDLE_TABLE_DATA = 1;
	/**
	 * 标识CtrlDataReply 数据 handler 的标志
	 */
	public static final int HANDLE_CTRL_DATA = 2;
	/**
	 * 标识TextReply 数据 handler 的标志
	 */
	public static final int HANDLE_TEXT_DATA = 3;

	public static final int HANDLER_LOGIN_FIRST = 4;
	
	/**
	 * Code for ResourceDataReply, the reply kind this base adds over MLinearLayout.
	 */
	public static final int HANDLE_RESOURCE_DATA = 5;
	
	/**
	 * Defaults: frame 3640, page -1, empty parameter string. request() stays inert until PAGE_ID
	 * is set to something other than -1.
	 */
	public int FRAME_ID = 3640;
	public int PAGE_ID = -1;
	public String Default_Request = "";

	public MRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public int getInstanceId() {
		// Falls back to -1 when RequestRegistry throws; the error is printed and callers carry on
		// with -1.
		int instance = -1;
		try {
			instance = RequestRegistry.getInstanceId(this);
		} catch (RequestException e) {
			e.printStackTrace();
		}
		return instance;
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		// The background is set before initRequest, the last step.
		setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.global_bg));
		initRequest();
	}

	@Override
	public void receive(Response message) {
		Message msg = null;
		// The branches are tested in order, so an object matching more than one type takes the
		// first match; types not listed are ignored.
		if (message instanceof FundResponse) {
			FundResponse temp = (FundResponse) message;
			msg = new Message();
			msg.what = HANDLE_TABLE_DATA;
			msg.obj = temp;
			
			uiHandler.sendMessage(msg);
		} else if (message instanceof CtrlDataReply) {
			msg = new Message();
			msg.what = HANDLE_CTRL_DATA;
			msg.obj = message;
			
			uiHandler.sendMessage(msg);
		} else if (message instanceof MessageResponse) {
			msg = new Message();
			msg.what = HANDLE_TEXT_DATA;
			msg.obj  = message;
			
			uiHandler.sendMessage(msg); 
		} else if (message instanceof ResourceDataReply ) {
			
			// Message.obtain may reuse a pooled Message, while the other branches allocate with
			// new; the handler receives the same fields either way.
			msg = Message.obtain();
			msg.what = HANDLE_RESOURCE_DATA;
			msg.obj = message;
			uiHandler.sendMessage(msg);
		}
	}

	public void handleTableDataReply(FundResponse newsBundle) {

	}

	public void handleCtrlDataReply(CtrlDataReply controlData) {

	}

	public boolean handleTextDataReply(MessageResponse newsEntry) {
		return false;
	}

	/**
	 * Empty by default; subclasses override it to consume resource replies.
	 */
	public void handleResourceDataReply(ResourceDataReply reply){
		
	}
	
	@Override
	public void request() {
		// Only this entry point checks for -1 ids; the request0 overloads send regardless.
		if (FRAME_ID == -1 || PAGE_ID == -1)
			return;
		
		request0(Default_Request);
	}

	/* Request */
	public void request0() {
		request0(Default_Request);
	}

	public void request0(String params) {
		// FRAME_ID and PAGE_ID are read at call time; the instance id is looked up again on every
		// send.
		RequestDispatcher.sendRequestDefault(FRAME_ID, PAGE_ID, getInstanceId(), params);
	}

	public void request0(int pageId, String params) {
		// Page id from the caller, frame id still from FRAME_ID.
		RequestDispatcher.sendRequestDefault(FRAME_ID, pageId, getInstanceId(), params);
	}
	@Override
	public void request0(int frameId, int pageId, String params) {
		RequestDispatcher.sendRequestDefault(frameId, pageId, getInstanceId(), params);
	}

	@Override
	public void onPageFinishInflate() {
	}

	public int OnNotifyProcess(String param) {
		return 0;
	}

	@Override
	public void onActivity() {
	}

	@Override
	public void onBackground() {
	}

	@Override
	public void onForeground() {
	}

	@Override
	public void onRemove() {
		// Unregister from the registry, then drop every queued callback and message (a null token
		// matches all), so no reply is handled after removal.
		RequestRegistry.removeInstance(this);
		uiHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void unlock() {
	}

	@Override
	public void lock() {
	}

	@Override
	public void parseRuntimeParam(RuntimeParam param) {
	}
}
