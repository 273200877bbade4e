/*
 * Asks the auth host for an account's stored password hash. startQuery registers this receiver for
 * a request id, buildQueryBody forms the request text, and receive handles the reply. A
 * data-type-4 reply is parsed as a table. Code "0" stores its passwd value as the login password
 * and calls the callback, and other codes only log msg.
 */
package com.evtanix.optimize;

import java.io.ByteArrayInputStream;

public class ThsMD5Query implements DataReceiver {
	private int requestId;
	private QueryCallback callback;
	@Override
	public void receive(Response message) {
		// The id is released on any reply, so each registration handles one reply.
		RequestRegistry.unregister(requestId);
		if (message instanceof ResourceDataReply) {
		    ResourceDataReply reply = (ResourceDataReply) message;
		    if (reply.getDataType() == 4) {
		        byte[] cbsController = reply.getData();
		        ParsedData result = ResponseParser.parse(null, new ByteArrayInputStream(cbsController));
		        if (result instanceof NewsTable) {
		        	NewsTable table = (NewsTable)result;
		        	String code = table.getValues("code")[0];
		        	String errmsg = table.getValues("msg")[0];
		        	if (code.equals("0")) {
		        		String md5psw = table.getValues("passwd")[0];
		        		RequestDispatcher.getLoginInfo().setPassword(md5psw);
		        		if (callback != null) {
		        			callback.onRefresh();
		        		}
		        	} else {
		        		Logger.logError("ThsMD5Query", "msg=" + errmsg);
		        	}
		        }
		    }
		}
	}

	@Override
	public void request() {
	}
	
	/**
	 * Stores and returns -1 when registration throws RequestException.
	 */
	public int startQuery() {
		int requestId = -1;
		try {
			requestId = RequestRegistry.register(this);
		} catch (RequestException e) {
			e.printStackTrace();
		}
		this.requestId = requestId;
		return this.requestId;
	}
	
	/**
	 * Two CRLF-separated lines: the target host, then the verify path with the account placed in
	 * its query.
	 */
	public String buildQueryBody(String account) {
		StringBuilder builder = new StringBuilder();
		builder.append("host=thsauth\r\n");
		builder.append("url=verify?reqtype=query_account&account=").append(account).append("&notcheck=1&fieldid=2");
		return builder.toString();
	}
	
	
	public void setCallback(QueryCallback callback) {
		this.callback = callback;
	}

}
