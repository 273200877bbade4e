/*
 * Request packet behind LoginQSNew for registration, SMS codes and phone binding. request picks
 * among these from the static bind flag and from whether a password was given. Replies of data
 * type 4 are decoded as GBK and parsed as XML by parseResponse, which writes the response type and
 * the ret attributes into fields on LoginQSNew. receive then reads those fields back to decide the
 * outcome; other replies go to the base class. On login success the user name joins a
 * comma-separated list saved to preferences.
 */
package com.evtanix.optimize;

import android.text.TextUtils;
import android.util.TimeFormatException;

import com.evtanix.android.component.LoginQSNew;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class RegisterRequest extends PacketTypeD {
	private String userName;
	/**
	 * Null when built with the two-argument constructor, so request asks for a code instead of
	 * registering or binding.
	 */
	private String password;
	/**
	 * Package-visible so that RegisterResultUpdater can reach the activity.
	 */
	final LoginQSNew loginActivity;

	@Override
	public void receive(Response response) {
		if (response instanceof ResourceDataReply) {
			ResourceDataReply packet = (ResourceDataReply) response;
			// Only data type 4 carries the XML body; any other type goes to the base receive.
			int packetCode = packet.getDataType();
			switch (packetCode) {
			case 4:
				byte[] body = packet.getData();// 主包包体
				try {
					// The body is decoded as GBK, then re-encoded with the platform default
					// charset for the parser.
					String strBody = new String(body, "gbk");
					ByteArrayInputStream is = new ByteArrayInputStream(
							strBody.getBytes());
					parseResponse(new InputStreamReader(is));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// A failed parse only clears the flag for the next reply; no message is shown.
				if (LoginQSNew.isParseFailed(loginActivity)) {
					LoginQSNew.setParseFailed(loginActivity, false);
				} else {
					// A bind reply with code 0 and no message saves the mobile record and returns
					// without showing anything; any other bind reply falls through to the display
					// below with its message as received.
					if ("bind_phonenum".equals(LoginQSNew.getResponseType(loginActivity))) {
						if (LoginQSNew.getResultCode(loginActivity) == 0
								&& (LoginQSNew.getResultMsg(loginActivity) == null || ""
										.equals(LoginQSNew.getResultMsg(loginActivity)))) {
							saveMobileRecord();
							return;
						}
					} else {
						// For non-bind replies, an empty message is replaced by a success text for
						// code 0 and by a failure text for any other code.
						if (LoginQSNew.getResultMsg(loginActivity) == null
								|| "".equals(LoginQSNew.getResultMsg(loginActivity))) {
							if (LoginQSNew.getResultCode(loginActivity) == 0) {
								LoginQSNew.setResultMsg(loginActivity, "注册成功！");
							} else {
								LoginQSNew.setResultMsg(loginActivity, "注册失败！");
							}
						}
					}
					// When the reply carried both a phone and a password, the result is posted
					// through the activity to fill in the password; otherwise only the message is
					// shown.
					if (LoginQSNew.getResultPhone(loginActivity) != null
							&& LoginQSNew.getResultPassword(loginActivity) != null) {
						loginActivity.post(new RegisterResultUpdater(this));
					} else {
						LoginQSNew.getLoginListener(loginActivity).showMessage(
								LoginQSNew.getResultMsg(loginActivity));
					}
				}
				break;
			default:
				super.receive(response);
				break;
			}

		} else {
			super.receive(response);
		}
	}

	/**
	 * Stores the typed number under the account key only when the login info has no mobile record
	 * but has a user name; onSuccess is called either way.
	 */
	private void saveMobileRecord() {
		UserInfo4 info = RequestDispatcher.getLoginInfo();
		if (TextUtils.isEmpty(info.getMobileRecord()) && !ColorUtil.isEmpty(info.getUserName())) {
			String key = info.getAccountKey();
			// 未绑定手机号时，缓存用户输入的手机号
			PreferenceStore.putString(loginActivity.getContext(),
					"sp_userinfo_mobile_record", key,
					userName);
		}
		LoginQSNew.getLoginListener(loginActivity).onSuccess();
	}

	public RegisterRequest(LoginQSNew qs, String pUsername, String pPassword) {
		loginActivity = qs;
		userName = pUsername;
		password = pPassword;
	}

	public RegisterRequest(LoginQSNew qs, String pUsername) {
		loginActivity = qs;
		userName = pUsername;
	}

	@Override
	public void request() {
		// Binding sends the bind request when a password is given and asks for a bind code when it
		// is not.
		if (LoginQSNew.isBindPhoneNumber) {// bind_phonenum
			if (!TextUtils.isEmpty(password)) {
				String requester = LoginQSNew.buildBindRequest(loginActivity, userName, password);
				RequestDispatcher.sendRequestDefault(4211, 1103, instanceId, requester);
			} else {
				String requester = LoginQSNew.buildBindCodeRequest(loginActivity, userName);
				RequestDispatcher.sendRequestDefault(4210, 1102, instanceId, requester);
			}
		} else {
			if (!TextUtils.isEmpty(password)) {// 密码不为空时，提交注册请求
				sendRegisterRequest(LoginQSNew.buildRegisterRequest(loginActivity, userName, password));
			} else {
				// The countdown is reset and started before the SMS request is sent.
				LoginQSNew.setCountdown(loginActivity, LoginQSNew.getCountdownStart(loginActivity));
				LoginQSNew.getHandler(loginActivity).post(LoginQSNew.getCountdownTask(loginActivity));
				// 密码为空时，发送短信验证码
				sendSmsRequest(LoginQSNew.buildSmsRequest(loginActivity, userName));
			}
		}
	}

	private void sendRegisterRequest(String request) {
		RequestDispatcher.sendRequestDefault(2054, 1001, instanceId, request);
	}

	private void sendSmsRequest(String request) {
		RequestDispatcher.sendRequestDefault(2054, 739, instanceId, request);
	}

	@Override
	public boolean onMessage(String msg) {
		return LoginQSNew.getLoginListener(loginActivity).showMessage(msg);
	}

	/**
	 * Each tag with no attributes overwrites the response type, so the last such tag wins. A ret
	 * tag's code, msg, phone and mima attributes, matched ignoring case, go to the matching result
	 * fields. Example: <bind_phonenum><ret code="0" msg=""/></bind_phonenum> sets the type to
	 * bind_phonenum and the code to 0. I/O and XML errors set the parse-failed flag, and the
	 * reader is closed in every case.
	 */
	private void parseResponse(Reader inputstream) {
		try {
			XmlPullParserFactory xmlPullParserFactory;
			xmlPullParserFactory = XmlPullParserFactory.newInstance();
			XmlPullParser xmlPullParser;
			xmlPullParser = xmlPullParserFactory.newPullParser();
			xmlPullParser.setInput(inputstream);
			int eventType = xmlPullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					String tagName = xmlPullParser.getName();
					int count = xmlPullParser.getAttributeCount();
					if (count == 0) {
						LoginQSNew.setResponseType(loginActivity, tagName);
					}
					if ("ret".equals(tagName) && count > 0) {
						for (int i = 0; i < count; i++) {
							String attri = xmlPullParser.getAttributeName(i);
							if ("code".equals(attri.toLowerCase())) {
								LoginQSNew
										.setResultCode(loginActivity,
												Integer.parseInt(xmlPullParser
														.getAttributeValue(i)));
							} else if ("msg".equals(attri.toLowerCase())) {
								LoginQSNew
										.setResultMsg(loginActivity,
												xmlPullParser
														.getAttributeValue(i));
							} else if ("phone".equals(attri.toLowerCase())) {
								LoginQSNew
										.setResultPhone(loginActivity,
												xmlPullParser
														.getAttributeValue(i));
							} else if ("mima".equals(attri.toLowerCase())) {
								LoginQSNew
										.setResultPassword(loginActivity,
												xmlPullParser
														.getAttributeValue(i));
							}
						}
					}
					break;
				default:
					break;
				}
				eventType = xmlPullParser.next();
			}
		} catch (IOException e) {
			LoginQSNew.setParseFailed(loginActivity, true);
		} catch (XmlPullParserException e) {
			LoginQSNew.setParseFailed(loginActivity, true);
		} catch (TimeFormatException e) {

		} catch (Exception e) {
			// Other exceptions, such as a non-numeric code attribute, also mark the parse as
			// failed.
			LoginQSNew.setParseFailed(loginActivity, true);
		} finally {
			if (inputstream != null) {
				try {
					inputstream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onLoginSuccess() {
		super.onLoginSuccess();
		// The name added is the one in the shared login info, not the name this request was built
		// with.
		UserInfo4 info = RequestDispatcher.getLoginInfo();
		String usernames = info.getUserName();
		if (LoginQSNew.getUserNames(loginActivity) != null
				&& !"".equals(LoginQSNew.getUserNames(loginActivity))) {
			// New names are prepended: adding "b" to "a" gives "b,a". A name already present as
			// a whole entry in the list is not added again.
			if (("," + LoginQSNew.getUserNames(loginActivity) + ",").indexOf("," + usernames + ",") == -1) {
				LoginQSNew
						.setUserNames(loginActivity,
								usernames + "," + LoginQSNew.getUserNames(loginActivity));
			}
		} else {
			LoginQSNew.setUserNames(loginActivity, usernames);
		}
		// The whole list is written back each time, even when the name was already in it.
		PreferenceStore.putString(loginActivity.getContext(),
				"_sp_username_record",
				"usernames",
				LoginQSNew.getUserNames(loginActivity));
		LoginQSNew.getLoginListener(loginActivity).onSuccess();
	}

	@Override
	public void onError(int code) {
		// Every error code sends the same fixed flag packet.
		RequestDispatcher.sendPacketFlag(2201, -1, -1, 1, "", false);
	}
}
