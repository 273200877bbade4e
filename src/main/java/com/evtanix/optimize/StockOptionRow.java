/*
 * One row of the option query list. Values and colors are kept in parallel arrays sized from the
 * list's columns, and setValue, getValue and getColor map a numeric field id to a slot from 0 to
 * 9, with several ids sharing a slot.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.ggqq.StockOptionQueryStockList;

public class StockOptionRow {
	final StockOptionQueryStockList list;
	private String[] values = null;
	private int[] colors = null;

	public StockOptionRow(StockOptionQueryStockList list) {
		this.list = list;
		// Both arrays get one slot per list column; writing slot n needs more than n columns, e.g.
		// id 4061 uses slot 9 and needs 10.
		this.values = new String[StockOptionQueryStockList.getColumns(list).length];
		this.colors = new int[StockOptionQueryStockList.getColumns(list).length];
	}

	/**
	 * Ids that share a slot overwrite each other, e.g. 2124, 2201 and 4043 all write slot 4 and
	 * the last call wins; unknown ids change nothing.
	 */
	public void setValue(int id, String value, int color) {
		switch (id)
		{
			case 3951:
				this.values[0] = value;
				this.colors[0] = color;
				break;
			case 3950:
				this.values[1] = value;
				this.colors[1] = color;
				break;
			case 2109:
			case 4091:
				this.values[2] = value;
				this.colors[2] = color;
				break;
			case 2127:
			case 2129:
				this.values[3] = value;
				this.colors[3] = color;
				break;
			case 2124:
			case 2201:
			case 4043:
				this.values[4] = value;
				this.colors[4] = color;
				break;
			case 2126:
			case 2142:
			case 4085:
				this.values[5] = value;
				this.colors[5] = color;
				break;
			case 2128:
			case 3617:
				this.values[6] = value;
				this.colors[6] = color;
				break;
			case 2147:
			case 4063:
				this.values[7] = value;
				this.colors[7] = color;
				break;
			case 2140:
			case 3955:
				this.values[8] = value;
				this.colors[8] = color;
				break;
			case 4061:
				this.values[9] = value;
				this.colors[9] = color;
		}
	}

	public String getValue(int id) {
		String col = null;
		switch (id)
		{
			case 3951:
				col = this.values[0];
				break;
			case 3950:
				col = this.values[1];
				break;
			case 2109:
			case 4091:
				col = this.values[2];
				break;
			case 2127:
			case 2129:
				col = this.values[3];
				break;
			case 2124:
			case 2201:
			case 4043:
				col = this.values[4];
				break;
			case 2126:
			case 2142:
			case 4085:
				col = this.values[5];
				break;
			case 2128:
			case 3617:
				col = this.values[6];
				break;
			case 2147:
			case 4063:
				col = this.values[7];
				break;
			case 2140:
			case 3955:
				col = this.values[8];
				break;
			case 4061:
				col = this.values[9];
		}

		// Unset slots and unknown ids both read as "--".
		return col == null ? "--" : col;
	}

	/**
	 * Known ids return the slot's stored int, which is 0 if never set; only unknown ids give -1.
	 */
	public Integer getColor(int id) {
		Integer col = null;
		switch (id)
		{
			case 3951:
				col = Integer.valueOf(this.colors[0]);
				break;
			case 3950:
				col = Integer.valueOf(this.colors[1]);
				break;
			case 2109:
			case 4091:
				col = Integer.valueOf(this.colors[2]);
				break;
			case 2127:
			case 2129:
				col = Integer.valueOf(this.colors[3]);
				break;
			case 2124:
			case 2201:
			case 4043:
				col = Integer.valueOf(this.colors[4]);
				break;
			case 2126:
			case 2142:
			case 4085:
				col = Integer.valueOf(this.colors[5]);
				break;
			case 2128:
			case 3617:
				col = Integer.valueOf(this.colors[6]);
				break;
			case 2147:
			case 4063:
				col = Integer.valueOf(this.colors[7]);
				break;
			case 2140:
			case 3955:
				col = Integer.valueOf(this.colors[8]);
				break;
			case 4061:
				col = Integer.valueOf(this.colors[9]);
		}

		return col == null ? -1 : col.intValue();
	}
}
