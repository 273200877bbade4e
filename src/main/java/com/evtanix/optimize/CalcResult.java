package com.evtanix.optimize;

/**
 * Totals of one local position calculation: the change of the securities' market value, the
 * reference profit and the total cost. {@code valid} is false when the input columns did not
 * line up.
 */
public class CalcResult {

    /** 证券市值差：加到可用、资产和现金替代上的浮动盈亏 */
    public final double floatProfit;
    /** 参考盈亏（当日盈亏） */
    public final double referProfit;
    /** 持仓成本合计 */
    public final double totalBuy;
    public final boolean valid;

    public CalcResult(double floatProfit, double referProfit, double totalBuy, boolean valid) {
        this.floatProfit = floatProfit;
        this.referProfit = referProfit;
        this.totalBuy = totalBuy;
        this.valid = valid;
    }
}
