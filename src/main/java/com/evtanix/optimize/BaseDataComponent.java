/*
 * Base class for components that fetch data. request() sends protocolId, subId and requestParam
 * through RequestDispatcher, tagged with the id that RequestRegistry gives this instance.
 * receive() turns each reply into a handler message according to its type, and ComponentHandler
 * then calls the matching handle method, which subclasses override. onRemove unregisters the
 * instance and drops any replies still queued.
 */
package com.evtanix.optimize;

import android.os.Message;

public abstract class BaseDataComponent implements ComponentLifecycle, DataReceiver{
	/**
	 * Created in a field initializer, so it binds to the Looper of the thread that constructs the
	 * component, and every handle method runs on that thread.
	 */
	protected ComponentHandler handler = new ComponentHandler(this);
	public int protocolId = 3640;
	/**
	 * Stays -1 until a subclass sets it, and request() sends nothing while it is -1.
	 */
	public int subId = -1;
	public String requestParam = "";
	
	/**
	 * initView runs here, before any subclass constructor body or field initializer, so an
	 * initView override must not rely on subclass fields.
	 */
	public BaseDataComponent(){
		onPageFinishInflate();
	}
	
	@Override
	public void onPageFinishInflate() {
		initView();
	}
	
	/**
	 * Returns -1 when RequestRegistry throws RequestException.
	 */
	public int getRequestStatus(){
		int status = -1;
		try {
			status = RequestRegistry.getInstanceId(this);
		} catch (RequestException e) {
			e.printStackTrace();
		}
		return status;
	}
	
	@Override
	public void receive(Response msg) {
		// Posting hands the reply to the handler's thread using codes 1, 2 and 3. A reply of any
		// other type is dropped.
		if(msg instanceof FundResponse){
			FundResponse bundle = (FundResponse)msg;
			Message message = new Message();
			message.what = 1;
			message.obj = bundle;
			handler.sendMessage(message);
		}else if(msg instanceof CtrlDataReply){
			Message message = new Message();
			message.what = 2;
			message.obj = msg;
			handler.sendMessage(message);
		}else if(msg instanceof MessageResponse){
			Message message = new Message();
			message.what = 3;
			message.obj = msg;
			handler.sendMessage(message);
		}
	}
	
	abstract public void initView();
	
	public void handleTableData(FundResponse bundle){}
	
	public void handleCtrlData(CtrlDataReply reply){}
	
	public void handleTextData(MessageResponse entry){}
	
	@Override
	public void request() {
		if(protocolId != -1 && subId != -1){
			sendRequest(requestParam);
		}
	}

	public void sendRequest(String param){
		RequestDispatcher.sendRequestDefault(protocolId, subId, getRequestStatus(), param);
	}
	
	/**
	 * Sends the given protocol and subId instead of the fields, still tagged with
	 * getRequestStatus().
	 */
	public void sendRequestWith(int protocol, int subId, String param){
		RequestDispatcher.sendRequestDefault(protocol, subId, getRequestStatus(), param);
	}
	
	@Override
	public void onBackground() {
	}

	@Override
	public void onForeground() {
	}

	@Override
	public void onRemove() {
		RequestRegistry.removeInstance(this);
		
		// A null token removes every queued message, so no handle method runs for a reply that
		// arrived before removal.
		handler.removeCallbacksAndMessages(null);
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
	}
}
