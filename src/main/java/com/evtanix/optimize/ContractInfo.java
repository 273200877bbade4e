package com.evtanix.optimize;

import com.evtanix.android.component.xinan.XnProductInfo;

/**
 * An electronic contract the subscription page shows before signing: its title, its text (or
 * the address of it), the product it belongs to and its type (3116 the product contract, other
 * types the agreement).
 */
public class ContractInfo {

    public String title;
    public String content;
    public XnProductInfo product;
    public int type;
}
