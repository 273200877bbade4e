/*
 * Turns message codes from the risk-test flow into UI actions on OTCRiskTest. Code 1 loads the
 * saved page file into the WebView. Codes 2, 4 and 5 show obj as a dialog message, with
 * ProtocolSignDiListener, ProtocolSignDialogListener or no listener. Code 3 passes two strings to
 * the page's displayAnswer script. Other codes are ignored, and a null obj skips codes 2 to 5.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.otc.OTCRiskTest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class RiskTestHandler2 extends Handler {
	final OTCRiskTest test;

	private RiskTestHandler2(OTCRiskTest test) {
		this.test = test;
	}

	public RiskTestHandler2(OTCRiskTest test, SaveFileTask task) {
		this(test);
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			case 1:
				// The path must match the file that SaveFileTask writes with openFileOutput, which
				// lives under getFilesDir with the same file name.
				String url = "file://" + test.getContext().getFilesDir() + "/" + OTCRiskTest.getFileName(test);
				OTCRiskTest.getWebView(test).loadUrl(url);
				break;
			case 2:
				if (message.obj != null) {
					ProtocolSignDiListener dialogListener = new ProtocolSignDiListener(test);
					test.showRetMsgDialog((String) message.obj, dialogListener);
				}
				break;
			case 3:
				if (message.obj != null) {
					String[] strArrayData = (String[]) message.obj;
					// With fewer than two strings nothing is sent to the page.
					if (strArrayData.length >= 2) {
						// Each argument passes through toJsLiteral so that quotes inside the
						// strings stay within a valid script literal.
						OTCRiskTest.getWebView(test).loadUrl("javascript:displayAnswer(" + toJsLiteral(strArrayData[0]) + "," + toJsLiteral(strArrayData[1]) + ")");
					}
				}
				break;
			case 4:
				if (message.obj != null) {
					ProtocolSignDialogListener dialogListener = new ProtocolSignDialogListener(test);
					test.showRetMsgDialog((String) message.obj, dialogListener);
				}
				break;
			case 5:
				if (message.obj != null) {
					test.showRetMsgDialog((String) message.obj, null);
				}
		}
	}

	/**
	 * Passes JSON objects, arrays, numbers and booleans through as script literals and quotes
	 * anything else; e.g. "12" gives 12, "abc" gives "abc" in quotes, and null or a JSON null
	 * gives null.
	 */
	private static String toJsLiteral(String value) {
		if (value == null) {
			return "null";
		}
		try {
			Object parsed = new JSONTokener(value).nextValue();
			if (parsed == JSONObject.NULL) {
				return "null";
			}
			if (parsed instanceof JSONObject || parsed instanceof JSONArray
					|| parsed instanceof Number || parsed instanceof Boolean) {
				return parsed.toString();
			}
		} catch (JSONException e) {
			// A parse error is only logged, and the value falls through to quoting.
			e.printStackTrace();
		}
		return JSONObject.quote(value);
	}
}
