package com.evtanix.optimize;

/**
 * 股票选择动作监听
 */
public interface StockSelectListener5
{

	// 通知选择了股票
	public void notifySelectStock(StockItem item);

}
