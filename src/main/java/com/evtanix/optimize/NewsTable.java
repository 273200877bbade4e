package com.evtanix.optimize;

import java.util.Hashtable;

/**
 * A parsed news or service reply: single values by key (column name, totals, page numbers, kept
 * in {@link DataResult}'s values) and parallel arrays by field name, one entry per row.
 */
public class NewsTable extends DataResult {

    /** column arrays by field name, each with {@link #rowCount} entries */
    public Hashtable<String, String[]> arrays;
    public int rowCount;
    /** number of arrays */
    public int fieldCount;

    public String getValue(String key) {
        if (values == null || key == null) {
            return null;
        }
        return values.get(key);
    }

    public String[] getValues(String key) {
        if (arrays == null || key == null) {
            return null;
        }
        return arrays.get(key);
    }

    public int getRowCount() {
        return rowCount;
    }
}
