/*
 * Holds one row of stock fields in fixed slots keyed by numeric field id, storing a text value and
 * a data type per slot. setValue, getValue and getCode each map the same nine ids to the same
 * indices: 2103 to 0, 2125 to 1, 2147 to 2, 3616 to 3, 2117 to 4, 2121 to 5, 2122 to 6, 2124 to 7
 * and 2102 to 8.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkustrade.hgstock.WeiTuoChicangStockListHG;

public class StockFieldData
{

	final WeiTuoChicangStockListHG host;

	private String[] values;

	private int[] codes;


	public StockFieldData(WeiTuoChicangStockListHG host)
	{
		this.host = host;
		values = null;
		codes = null;
		// Both arrays are sized by WeiTuoChicangStockListHG.getColumnIds().length, which must be at least 9
		// or slot 8 throws.
		values = new String[WeiTuoChicangStockListHG.getColumnIds().length];
		codes = new int[WeiTuoChicangStockListHG.getColumnIds().length];
	}


	/**
	 * Ids outside the nine are ignored, and a repeated id overwrites its slot. Example:
	 * setValue(2117, "x", 3) puts "x" in values[4] and 3 in codes[4].
	 */
	public void setValue(int fieldId, String value, int dataType)
	{
		// A new id must be added to all three switches with the same index, or reads will miss
		// what was written.
		switch (fieldId)
		{
			case 2102:
			{
				values[8] = value;
				codes[8] = dataType;
				break;
			}
			case 2103:
			{
				values[0] = value;
				codes[0] = dataType;
				break;
			}
			case 2117:
			{
				values[4] = value;
				codes[4] = dataType;
				break;
			}
			case 2121:
			{
				values[5] = value;
				codes[5] = dataType;
				break;
			}
			case 2122:
			{
				values[6] = value;
				codes[6] = dataType;
				break;
			}
			case 2124:
			{
				values[7] = value;
				codes[7] = dataType;
				break;
			}
			case 2125:
			{
				values[1] = value;
				codes[1] = dataType;
				break;
			}
			case 2147:
			{
				values[2] = value;
				codes[2] = dataType;
				break;
			}
			case 3616:
			{
				values[3] = value;
				codes[3] = dataType;
				break;
			}
			default:
			{
				break;
			}
		}
	}


	/**
	 * Returns null both for an unknown id and for a known id that was never set.
	 */
	public String getValue(int fieldId)
	{
		String value = null;

		switch (fieldId)
		{
			case 2102:
			{
				value = values[8];
				break;
			}
			case 2103:
			{
				value = values[0];
				break;
			}
			case 2117:
			{
				value = values[4];
				break;
			}
			case 2121:
			{
				value = values[5];
				break;
			}
			case 2122:
			{
				value = values[6];
				break;
			}
			case 2124:
			{
				value = values[7];
				break;
			}
			case 2125:
			{
				value = values[1];
				break;
			}
			case 2147:
			{
				value = values[2];
				break;
			}
			case 3616:
			{
				value = values[3];
				break;
			}
			default:
			{
				break;
			}
		}

		return value;
	}


	/**
	 * A known id that was never set returns 0, the int default boxed, while an unknown id returns
	 * null; after setValue(2117, "x", 3), getCode(2117) is 3.
	 */
	public Integer getCode(int fieldId)
	{
		Integer code = null;

		switch (fieldId)
		{
			case 2102:
			{
				code = codes[8];
				break;
			}
			case 2103:
			{
				code = codes[0];
				break;
			}
			case 2117:
			{
				code = codes[4];
				break;
			}
			case 2121:
			{
				code = codes[5];
				break;
			}
			case 2122:
			{
				code = codes[6];
				break;
			}
			case 2124:
			{
				code = codes[7];
				break;
			}
			case 2125:
			{
				code = codes[1];
				break;
			}
			case 2147:
			{
				code = codes[2];
				break;
			}
			case 3616:
			{
				code = codes[3];
				break;
			}
			default:
			{
				break;
			}
		}

		return code;
	}
}
