package com.evtanix.optimize;

import java.util.Hashtable;

/**
 * A parsed news or service reply: single values by key (column name, totals, page numbers) and
 * parallel arrays by field name, one entry per row.
 */
public class NewsTable implements ParsedData {

    /** single values by key */
    public Hashtable<String, String> values;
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
