/*
 * Receives the server's reply to a user info completion request. It reads the first code and msg
 * values and hands a UserInfoCompleteResult to the owner's handler as a what-0 message. It
 * registers for a session id on construction, and sendText sends through that id. It unregisters
 * after its first reply, whatever that reply's type.
 */
package com.evtanix.optimize;

import android.os.Message;

import com.evtanix.android.component.UserInfoComplete;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class UserInfoCompleteReceiver implements DataReceiver {

	final UserInfoComplete owner;
	
	private int sessionId;
	
	public UserInfoCompleteReceiver(UserInfoComplete owner) {
		this.owner = owner;
		
		// If registration throws, the session id stays -1 and the exception is only printed.
		int sessionId = -1;
		try {
			sessionId = RequestRegistry.register(this);
		} catch (RequestException e) {
			e.printStackTrace();
		}
		this.sessionId = sessionId;
	}

	@Override
	public void request() {
	}

	@Override
	public void receive(Response requestMessage) {
		// Only ResourceDataReply payloads are parsed, and any other response goes straight to
		// unregistering.
		if (requestMessage instanceof ResourceDataReply) {
			ResourceDataReply reply = (ResourceDataReply) requestMessage;
			InputStream inputStream = new ByteArrayInputStream(reply.getData());
			NewsTable response = (NewsTable) ResponseParser.parse(null, inputStream);
			
			// Only index 0 of each array is used, so both code and msg must hold at least one
			// value.
			String[] codeArray = response.getValues("code");
			String[] msgArray = response.getValues("msg");
			String code = codeArray[0];
			String msg = msgArray[0];
			
			Message message = new Message();
			UserInfoCompleteResult result = new UserInfoCompleteResult(this.owner);
			result.title = UserInfoComplete.getDialogTitle(this.owner);
			// Code "0" replaces the server message with the owner's success text. For example,
			// code "5" keeps msg as the shown message.
			result.message = code.equals("0") 
					? UserInfoComplete.getSuccessMessage(this.owner) : msg;
			result.code = code;
			// Because handled is true, UserInfoCompleteHandler sends code "3" to the owner's
			// result dialog and shows every other code in its plain alert.
			result.handled = true;
			
			message.what = 0;
			message.obj = result;
			UserInfoComplete.getHandler(this.owner).sendMessage(message);
			
			Logger.logSpeed(2016, 
					1002,
					requestMessage.getInstanceId(), 10,
					"COMPONENT_SHOW_ENTILY");
			
		}
		
		// Runs for every response type, so the session id is released after the first reply.
		RequestRegistry.unregister(sessionId);
		
	}

	/**
	 * Sends on the session id obtained at construction, which is -1 if registration failed.
	 */
	public void sendText(String text) {
		RequestDispatcher.sendRequestDefault(
				2016, 
				1002, 
				this.sessionId, 
				text);
	}
	
}
