/*
 * Holds one int and one String for a XinguShengou instance behind static accessors that take the
 * helper as their first argument. Both setters return the value they stored, so a call can be used
 * inside an expression.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.XinguShengou;

public class XinguShengouHelper {
	private int intValue;
	private String stringValue;
	final XinguShengou xinguShengou;

	public XinguShengouHelper(XinguShengou xinguShengou) {
		this.xinguShengou = xinguShengou;
	}

	public static int getIntValue(XinguShengouHelper xinguShengouHelper) {
		return xinguShengouHelper.intValue;
	}

	public static int setIntValue(XinguShengouHelper xinguShengouHelper,
			int intValue) {
		xinguShengouHelper.intValue = intValue;
		return intValue;
	}

	public static String setStringValue(XinguShengouHelper xinguShengouHelper,
			String stringValue) {
		xinguShengouHelper.stringValue = stringValue;
		return stringValue;
	}

	public static String getStringValue(XinguShengouHelper xinguShengouHelper) {
		return xinguShengouHelper.stringValue;
	}
}
