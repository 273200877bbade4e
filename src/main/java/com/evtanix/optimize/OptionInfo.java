/*
 * Option record that adds a strategy, a strategy value and an extra value to StockSelectInfo.
 */
package com.evtanix.optimize;

public class OptionInfo extends StockSelectInfo {
	public String strategy;//策略
	public String strategyValue;//策略值
	public String extraValue;
}
