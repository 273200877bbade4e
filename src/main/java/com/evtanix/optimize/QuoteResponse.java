package com.evtanix.optimize;

/**
 * The quote of the stock on a HK/US order page (from the stock's reply): its code, name and
 * market, the current, previous close, high and low prices and the currency.
 */
public class QuoteResponse {
    public final String code;
    public final String name;
    public final String market;
    public final double price;
    public final double prevClose;
    public final double high;
    public final double low;
    public final String currency;

    public QuoteResponse(String code, String name, String market, double price, double prevClose, double high,
            double low, String currency) {
        this.code = code;
        this.name = name;
        this.market = market;
        this.price = price;
        this.prevClose = prevClose;
        this.high = high;
        this.low = low;
        this.currency = currency;
    }

    /** The change from the previous close. */
    public double getChange() {
        return price - prevClose;
    }

    /** The change in % of the previous close (0 without one). */
    public double getChangeRate() {
        return prevClose == 0 ? 0 : (price - prevClose) / prevClose * 100;
    }
}
