/*
 * Two public string arrays, labels and codes; the public constructor ignores its argument.
 */
package com.evtanix.optimize;

public class LoginOptionData {
	public String[] labels;
	public String[] codes;

	public LoginOptionData(PrefixPadFocusListener fix) {
		this();
	}

	private LoginOptionData() {
	}
}
