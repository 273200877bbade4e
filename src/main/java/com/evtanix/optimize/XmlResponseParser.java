/*
 * Turns XML reply streams into an OrderResult, an AlarmResult or a code string with an
 * XmlPullParser, and checks whether the stored account record belongs to the logged-in user. Each
 * parse method walks events until END_DOCUMENT: certain opening tags start a fresh result, later
 * child tags fill it, and nextText reads each element's text. parseOrderResult stops at the first
 * closing retMsg and parseCode at the first code element. A null stream gives null, and parse or
 * I/O errors are printed and return whatever was built so far. One lazily created instance is
 * shared through getInstance.
 */
package com.evtanix.optimize;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlResponseParser {
	private static XmlResponseParser instance;
	ArrayList<Object> pendingItems;
	private boolean initialized;
	private AccountRecord accountRecord;

	private XmlResponseParser() {
		initialized = false;
		pendingItems = null;
	}

	public AccountRecord getCurrentUserRecord() {
		UserInfo4 userInfo = RequestDispatcher.getLoginInfo();
		// Returns the record only when a login exists and its trimmed user name equals the
		// record's, so a login name of " ann " matches a record for "ann".
		return (userInfo == null || accountRecord == null || !accountRecord
				.getUserName().equals(userInfo.getUserName().trim())) ? null
				: accountRecord;
	}

	public static XmlResponseParser getInstance() {
		// Created on the first call and reused afterwards.
		if (instance == null) {
			instance = new XmlResponseParser();
		}
		return instance;
	}

	public OrderResult parseOrderResult(InputStream inputStream) {
		OrderResult result = null;
		if (inputStream != null) {
			try {
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(inputStream, "UTF-8");
				int eventType = parser.getEventType();
				while (eventType != XmlPullParser.END_DOCUMENT) {
					String tagName = parser.getName();
					switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						break;
					case XmlPullParser.START_TAG:
						// Each of these opening tags replaces any result built so far, so only
						// fields read after the last such tag end up in the returned object.
						if ("retMsg".equals(tagName) || "deletealarm".equals(tagName)
								|| "addalarm".equals(tagName) || "setalarmtype".equals(tagName)
								|| "getorderdetail".equals(tagName)) {
							result = new OrderResult(this);
						} else if ("content".equals(tagName)) {
							// nextText reads the element's text and leaves the parser on its end
							// tag; child tags seen before any result exists are read and dropped.
							String content = parser.nextText();
							if (result != null) {
								result.setContent(content);
							}
						} else if ("title".equals(tagName)) {
							String title = parser.nextText();
							if (result != null) {
								result.setTitle(title);
							}
						} else if ("buytype".equals(tagName)) {
							String buyType = parser.nextText();
							if (result != null) {
								result.setBuyType(buyType);
							}
						} else if ("success".equals(tagName)) {
							String success = parser.nextText();
							// Empty success text is skipped and non-numeric text is printed, so
							// success stays -1; money below works the same way and stays 0.
							if (result != null && success != null
									&& !"".equals(success)) {
								try {
									result.setSuccess(Integer.parseInt(success));
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
							}
						} else if ("money".equals(tagName)) {
							String money = parser.nextText();
							if (result != null && money != null
									&& !"".equals(money)) {
								try {
									result.setMoney(Integer.parseInt(money));
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
							}
						}
						break;
					case XmlPullParser.END_TAG:
						// Returns at the first closing retMsg once a result exists; otherwise
						// parsing runs to the end of the document.
						if ("retMsg".equals(tagName) && result != null) {
							return result;
						}
						break;
					default:
						break;
					}
					eventType = parser.next();
				}
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public AlarmResult parseAlarmResult(InputStream inputStream) {
		AlarmResult result = null;
		if (inputStream != null) {
			try {
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(inputStream, "UTF-8");
				int eventType = parser.getEventType();
				while (eventType != XmlPullParser.END_DOCUMENT) {
					String tagName = parser.getName();
					switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						break;
					case XmlPullParser.START_TAG:
						// setalarmvalue also starts a result here, and, as in parseOrderResult,
						// each such start tag replaces the previous result.
						if ("setalarmvalue".equals(tagName)
								|| "retMsg".equals(tagName)
								|| "deletealarm".equals(tagName)
								|| "addalarm".equals(tagName)
								|| "setalarmtype".equals(tagName)
								|| "getorderdetail".equals(tagName)) {
							result = new AlarmResult(this);
						} else if ("msg".equals(tagName)) {
							String message = parser.nextText();
							if (result != null) {
								result.setMessage(message);
							}
						} else if ("newid".equals(tagName)) {
							String id = parser.nextText();
							if (result != null) {
								result.setNewId(id);
							}
						} else if ("success".equals(tagName)) {
							String success = parser.nextText();
							if (result != null && success != null
									&& !"".equals(success)) {
								try {
									result.setSuccess(Integer.parseInt(success));
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
							}
						}
						break;
					case XmlPullParser.END_TAG:
						// There is no early return here, so the result started last in the
						// document, with the fields read after it, is returned.
						break;
					default:
						break;
					}
					eventType = parser.next();
				}
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public String parseCode(InputStream inputStream) {
		String result = null;
		if (inputStream != null) {
			try {
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(inputStream, "UTF-8");
				int eventType = parser.getEventType();
				while (eventType != XmlPullParser.END_DOCUMENT) {
					String tagName = parser.getName();
					switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						break;
					case XmlPullParser.START_TAG:
						// Returns the text of the first code element; with no such element, or on
						// an error before it, the result is null.
						if ("code".equals(tagName)) {
							result = parser.nextText();
							return result;
						}
						break;
					default:
						break;
					}
					eventType = parser.next();
				}
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

}
