/*
 * Verification request that builds a request from the phone and captcha through the owner and
 * sends it. Any reply goes to the owner before the base class handling runs.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.WeiTuoPhoneNumVerify;

public class WeiTuoPhoneNumVerifyRequest extends PacketTypeD {

	final WeiTuoPhoneNumVerify owner;
	private String captcha;
	private String phone;

	public WeiTuoPhoneNumVerifyRequest(WeiTuoPhoneNumVerify owner, String phone, String captcha) {
		this.owner = owner;
		this.phone = phone;
		this.captcha = captcha;
	}

	@Override
	public void request() {
		// Nothing is sent when the captcha is null or empty, and the phone number is not checked.
		if ((null != captcha) && !"".equals(captcha)) {
			String keyvalue = WeiTuoPhoneNumVerify.buildVerifyRequest(owner, phone, captcha);
			sendRequest(keyvalue);
		}
	}

	@Override
	public void receive(Response requestMessage) {
		WeiTuoPhoneNumVerify.handleVerifyReply(owner, requestMessage);
		// The owner handles the reply before the superclass receive runs.
		super.receive(requestMessage);
	}

	private void sendRequest(String text) {
		// Uses the instanceId inherited from the base request type.
		RequestDispatcher.sendRequestDefault(
				2020,
				1001, instanceId,
				text);
	}
}
