package com.evtanix.optimize;

/**
 * Exchange rate of one currency against RMB, with the price unit shown before its amounts.
 */
public class RateInfo {

    /** 买入汇率 */
    public final double rate;
    /** 昨日汇率 */
    public final double rateY;
    public final String priceUnit;

    public RateInfo(double rate, double rateY, String priceUnit) {
        this.rate = rate;
        this.rateY = rateY;
        this.priceUnit = priceUnit;
    }
}
