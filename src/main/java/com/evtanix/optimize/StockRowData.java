/*
 * Holds one row of the today-list, keyed by field id. For each field it keeps a string value and
 * an int color.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.xgsgnew.XinguShengouToday;

import java.util.HashMap;
import java.util.Map;

public class StockRowData {
    final XinguShengouToday today;

    public StockRowData(XinguShengouToday today) {
        this.today = today;
        this.names = new HashMap<Integer, String>();
        this.counts = new HashMap<Integer, Integer>();
    }

    private Map<Integer, String> names;
    private Map<Integer, Integer> counts;

    /**
     * The color is stored in counts, so getCount returns that color. Calling put again with the
     * same fieldId overwrites both maps.
     */
    public void put(int fieldId, String value, int color) {
        this.names.put(fieldId, value);
        this.counts.put(fieldId, color);
    }

    /**
     * Returns null for a field that was never put.
     */
    public String getName(int fieldId) {
        return this.names.get(fieldId);
    }

    public Integer getCount(int fieldId) {
        return this.counts.get(fieldId);
    }
}
