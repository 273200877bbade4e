/*
 * Holds one row of OuterFuturesListView data: name, code, sign, price text, text color and two
 * change values. Fields are written through static setters that return the value they set. The
 * adapter reads priceText, sign and textColor directly from within the package.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.OuterFuturesListView;

public class OuterFuturesItem {
	final OuterFuturesListView list;

	private String name;

	private String code;

	String sign;

	String priceText;

	private String risingValue;

	private String fallingValue;

	// 字体颜色
	int textColor;

	public static int setTextColor(OuterFuturesItem item, int color) {
		item.textColor = color;
		return color;
	}

	public static String getName(OuterFuturesItem item) {
		return item.name;
	}

	public static String setName(OuterFuturesItem item, String name) {
		item.name = name;
		return name;
	}

	public static String getCode(OuterFuturesItem item) {
		return item.code;
	}

	public static String setCode(OuterFuturesItem item, String code) {
		item.code = code;
		return code;
	}

	public static String setPriceText(OuterFuturesItem item, String priceText) {
		item.priceText = priceText;
		return priceText;
	}

	public static String setRisingValue(OuterFuturesItem item, String value) {
		item.risingValue = value;
		return value;
	}

	public static String setFallingValue(OuterFuturesItem item, String value) {
		item.fallingValue = value;
		return value;
	}

	public static String setSign(OuterFuturesItem item, String sign) {
		item.sign = sign;
		return sign;
	}

	public OuterFuturesItem(OuterFuturesListView list) {
		this.list = list;
	}

	/**
	 * Picks the change value a row shows; the adapter passes the list's isShowRising flag, so
	 * toggling that flag switches every data row between risingValue and fallingValue on the next
	 * redraw.
	 */
	protected String pickChangeValue(boolean showRising) {
		return showRising ? risingValue : fallingValue;
	}
}
