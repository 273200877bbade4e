/*
 * Gives each listed IPO field a fixed integer code, which getCode returns.
 */
package com.evtanix.optimize;

public enum IpoField {
    STOCKCODE(2102),
    STOCKNAME(2103),
    IPOPRICE(2106),
    ISSUEDATE(2141),
    PURCHASEDATE(2001);

    int code;
    IpoField(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}
