/*
 * Holds parallel arrays of column ids and names; getName gives an empty string for -1 or an index
 * past the names array.
 */
package com.evtanix.optimize;

public class ColumnInfo {
	public int[] ids;
	public String[] names;
	public int[] extras;

	public String getName(int paramInt) {
		String str;
		if ((paramInt == -1) || (paramInt >= this.names.length))
			str = "";
		else
			str = this.names[paramInt];
		return str;
	}
}
