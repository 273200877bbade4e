package com.evtanix.android.component.xinan;

/**
 * A XinAn wealth product as the subscription page (XNLcRg) and the company-account page (XNLcKh)
 * pass it on: code, name, type and the id the product's company list is asked for by.
 */
public class XnProductInfo {

    public String code;
    public String name;
    public String type;
    public String itemId;

    public XnProductInfo(String code, String name, String itemId) {
        this.code = code;
        this.name = name;
        this.itemId = itemId;
    }
}
