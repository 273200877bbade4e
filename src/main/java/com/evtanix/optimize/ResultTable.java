/*
 * Holds one result grid built by HkUsResponseReceiver, where texts and codes share the same
 * row-by-column shape. The getters return those same arrays, not copies; flags is stored but has
 * no getter.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkustrade.HkUsWeiTuo;

public class ResultTable {
    final HkUsWeiTuo owner;private String[][] texts;
    private int[][] codes;
    @SuppressWarnings("unused")
    private boolean[] flags;

    public ResultTable(HkUsWeiTuo owner, String[][] texts, int[][] codes,
            boolean[] flags) {
        this.owner = owner;
        this.texts = texts;
        this.codes = codes;
        this.flags = flags;
    }

    public String[][] getTexts() {
        return this.texts;
    }

    public int[][] getCodes() {
        return this.codes;
    }
}
