/*
 * Maps three fixed labels to the code strings "0", "1" and "2", one entry each, filled in at
 * construction.
 */
package com.evtanix.optimize;

import java.util.HashMap;

public final class LoanTypeMap extends HashMap<String, String> {
    public LoanTypeMap()
    {
       super();
       put("小微贷", "0");
       put("新股贷", "1");
       put("投资贷", "2");
    }
}
