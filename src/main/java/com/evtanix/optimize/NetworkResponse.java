package com.evtanix.optimize;

import java.util.HashMap;
import java.util.Vector;

/**
 * An XML function reply of the trading server (a resource of type 4), as ColorUtil.parseXml /
 * ColorUtil.parseResponse fill it: the function and request names, the return code and message,
 * the rows of records, and the text fields some functions return.
 */
public class NetworkResponse {
	public String functionName;
	public String reqType;
	public String code;
	public String returnCode;
	public String message;
	public String mobile;
	public String data;
	public String content;
	public final Vector<HashMap<String, String>> rows = new Vector<HashMap<String, String>>();
	/** The same list as {@link #rows} (parsers add to it, they do not replace it). */
	public final Vector<HashMap<String, String>> records = rows;
}
