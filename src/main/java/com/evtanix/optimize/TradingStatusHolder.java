/*
 * Carries a status code and message from a listener to the trading page's handler as a Message
 * obj. The static setters return the value they store, so a call can be used inline.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.dzjy.BlockTrading;

public class TradingStatusHolder {
	private int code;
	private String message;
	final BlockTrading trading;

	public TradingStatusHolder(BlockTrading trading) {
		this.trading = trading;
	}

	public static int getCode(TradingStatusHolder holder) {
		return holder.code;
	}

	public static int setCode(TradingStatusHolder holder, int v) {
		holder.code = v;
		return v;
	}

	public static String setMessage(TradingStatusHolder holder, String v) {
		holder.message = v;
		return v;
	}

	public static String getMessage(TradingStatusHolder holder) {
		return holder.message;
	}
}
