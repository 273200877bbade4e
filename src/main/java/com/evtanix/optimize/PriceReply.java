package com.evtanix.optimize;

/**
 * The stock of a credit order as the server's form answered it (RzrqTransaction's message 2):
 * code, name, latest price, the day's limits and the quantity the order may have.
 */
public class PriceReply {
    public final String code;
    public final String name;
    public final String price;
    public final String limitUp;
    public final String limitDown;
    /** "可买\nN" or "可卖\nN" as the reply gives it, or null. */
    public final String available;

    public PriceReply(CtrlDataReply reply) {
        code = reply.getValue(2102);
        name = reply.getValue(2103);
        price = reply.getValue(3616);
        limitUp = reply.getValue(69);
        limitDown = reply.getValue(70);
        available = reply.getValue(36614) != null ? reply.getValue(36614) : reply.getValue(36620);
    }
}
