package com.evtanix.optimize;

import java.util.HashMap;

/**
 * Control-value reply: the values of the page's controls by control id. Each control has a text
 * content (several items are separated by "\n") and an int flag (for list controls the low byte is
 * the selected item). The row count is the number of rows the server had for the request, -1 when
 * it had none.
 */
public class CtrlDataReply extends Response {
	private final int rowCount;
	private final HashMap<Integer, String> contents = new HashMap<Integer, String>();
	private final HashMap<Integer, Integer> flags = new HashMap<Integer, Integer>();

	public CtrlDataReply(int rowCount) {
		this.rowCount = rowCount;
	}

	void put(int ctrlId, int flag, String content) {
		contents.put(ctrlId, content);
		flags.put(ctrlId, flag);
	}

	/** The content of the control, or null when the reply does not carry it. */
	public String getValue(int ctrlId) {
		return contents.get(ctrlId);
	}

	public String getCtrlContent(int ctrlId) {
		return contents.get(ctrlId);
	}

	public String getCtrlValue(int ctrlId) {
		return contents.get(ctrlId);
	}

	public String getCtrlData(int ctrlId) {
		return contents.get(ctrlId);
	}

	public String getData(int ctrlId) {
		return contents.get(ctrlId);
	}

	public String getString(int ctrlId) {
		return contents.get(ctrlId);
	}

	public String getValueById(int ctrlId) {
		return contents.get(ctrlId);
	}

	/** The flag of the control, 0 when the reply does not carry it. */
	public int getCtrlFlag(int ctrlId) {
		Integer flag = flags.get(ctrlId);
		return flag != null ? flag : 0;
	}

	public int getRowCount() {
		return rowCount;
	}

	/** The same as {@link #getRowCount()}: -1 tells that the server had nothing for the request. */
	public int getErrorCode() {
		return rowCount;
	}
}
