package com.evtanix.optimize;

/**
 * Totals of one local position calculation: the change of the securities' market value, the
 * day's profit and the total cost. {@code valid} is false when the input columns did not
 * line up.
 */
public class CalcResult {

    /** 证券市值差：加到可用、资产和现金替代上的浮动盈亏 */
    public final double floatProfit;
    /** 持仓成本合计（只在 extendShow 时计算） */
    public final double referProfit;
    /** 当日盈亏：CapitalManager 记在 1000000 下，交易首页显示 */
    public final double totalBuy;
    public final boolean valid;

    public CalcResult(double floatProfit, double totalBuy, double referProfit, boolean valid) {
        this.floatProfit = floatProfit;
        this.referProfit = referProfit;
        this.totalBuy = totalBuy;
        this.valid = valid;
    }
}
