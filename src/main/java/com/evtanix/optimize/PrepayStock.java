package com.evtanix.optimize;

import java.io.Serializable;

/**
 * A prepaid (conditional) credit order kept on the device until it is sent (RzrqPrepay,
 * RzrqPrepayAdd): the stock, the order type, the price (a number, or a market-price name with
 * its tip), the quantity in lots of unit shares and whether it is checked in the list.
 */
public class PrepayStock implements Serializable {
    private static final long serialVersionUID = 1L;

    public String stockCode;
    public String stockName;
    /** The order type's name (e.g. 担保品买入) and its index in RzrqPrepayAdd's order types. */
    public String typeName;
    public int typeIndex;
    public String newestPrice;
    public String price;
    public String priceTip;
    public int count;
    public int unit = 100;
    public boolean checked;
}
