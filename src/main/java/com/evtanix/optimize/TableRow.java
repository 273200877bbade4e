/*
 * Row of display strings with a parallel array of int values; out-of-range reads fall back instead
 * of throwing.
 */
package com.evtanix.optimize;

public class TableRow {
	public String[] values;
	public int[] valueIds;

	public String getValue(int paramInt) {
		String str;
		// Only -1 and indices at or past the end fall back to "--"; other negative indices throw.
		if ((paramInt == -1) || (paramInt >= this.values.length))
			str = "--";
		else
			str = this.values[paramInt];
		return str;
	}

	public String getValueOr(int paramInt, String paramString) {
		String str;
		if ((paramInt == -1) || (paramInt >= this.values.length))
			str = paramString;
		else
			str = this.values[paramInt];
		return str;
	}

	public int getIntValue(int paramInt) {
		int i;
		// The bound is checked against values, so valueIds must be at least as long as values.
		if ((paramInt == -1) || (paramInt >= this.values.length))
			i = -1;
		else
			i = this.valueIds[paramInt];
		return i;
	}
}
