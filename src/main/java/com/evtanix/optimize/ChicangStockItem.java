/*
 * Holds one holdings row as parallel value and flag arrays, one slot per entry in the stock list's
 * column ids. setValue, getValue and getFlag each map the same ten numeric column ids to slots 0
 * to 9 through identical switches, so all three must change together; any other id is ignored on
 * write and gives null on read.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkustrade.HkUsTradeChicangStockList;

public class ChicangStockItem {

	final HkUsTradeChicangStockList chicangView;


	private String[] values = null;
	private int[] flags = null;

	public ChicangStockItem(HkUsTradeChicangStockList view) {
		chicangView = view;
		// Slots up to 9 are written, so the column-id list needs at least ten entries for every
		// mapped id to fit.
		values = new String[HkUsTradeChicangStockList.getColumnIds().length];
		flags = new int[HkUsTradeChicangStockList.getColumnIds().length];
	}

	/**
	 * Text and flag are stored together; for example, id 2125 lands in slot 1 of both arrays.
	 */
	public void setValue(int column_infoid, String value, int item_flag) {
		int index = -1;

		switch (column_infoid) {
		case 2103:// 名称
			index = 0;
			break;
		case 2125:// 数量
			index = 1;
			break;
		case 2147:// 成本价
			index = 2;
			break;
		case 3616://现价
			index = 3;
			break;
		case 2117:// 盈亏
			index = 4;
			break;
		case 2121:// 盈亏比
			index = 5;
			break;
		case 2122:// 市值
			index = 6;
			break;
		case 2124:// 当日盈亏
			index = 7;
			break;
		case 2102:// 代码
			index = 8;
			break;
		case 2108:// 交易市场
			index = 9;
			break;
		}
		
		// Unknown ids leave index at -1 and are dropped without error.
		if (index >= 0) {
			values[index] = value;
			flags[index] = item_flag;
		}

	}

	public String getValue(int column_infoid) {
		String str = null;
		int index = -1;
		switch (column_infoid) {
		case 2103:// 名称
			index = 0;
			break;
		case 2125:// 数量
			index = 1;
			break;
		case 2147:// 成本价
			index = 2;
			break;
		case 3616:// 市价
			index = 3;
			break;
		case 2117:// 盈亏
			index = 4;
			break;
		case 2121:// 盈亏比
			index = 5;
			break;
		case 2122:// 市值
			index = 6;
			break;
		case 2124:// 当日盈亏
			index = 7;
			break;
		case 2102:// 代码
			index = 8;
			break;
		case 2108:// 交易市场
			index = 9;
			break;
		}
		// A mapped slot that was never set returns null.
		if (-1 != index) {
			str = values[index];
		}

		return str;
	}

	/**
	 * The boxed result lets unknown ids show as null, while a mapped slot never set reads as 0,
	 * the array default.
	 */
	public Integer getFlag(int column_infoid) {
		Integer int_obj = null;

		int index = -1;
		switch (column_infoid) {
		case 2103:// 名称
			index = 0;
			break;
		case 2125:// 数量
			index = 1;
			break;
		case 2147:// 成本价
			index = 2;
			break;
		case 3616:// 市价
			index = 3;
			break;
		case 2117:// 盈亏
			index = 4;
			break;
		case 2121:// 盈亏比
			index = 5;
			break;
		case 2122:// 市值
			index = 6;
			break;
		case 2124:// 当日盈亏
			index = 7;
			break;
		case 2102:// 代码
			index = 8;
			break;
		case 2108:// 交易市场
			index = 9;
			break;
		}
		
		if (-1 != index) {
			int_obj = flags[index];
		}

		return int_obj;
	}
}
