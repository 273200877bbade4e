/*
 * Callback through which notifySelectStock hands over an OptionContractInfo for a selection.
 */
package com.evtanix.optimize;

/**
 * @description 选择股票的监听器
 */
public interface SelectStockListener
{
    public void notifySelectStock(OptionContractInfo info);
}
