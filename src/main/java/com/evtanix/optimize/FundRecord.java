package com.evtanix.optimize;

/**
 * One row of a trading query table as a list row holds it: the texts and color flags of its
 * cells, in the order of the table's column ids.
 */
public class FundRecord {

    public int[] ids;
    public String[] values;
    public int[] colors;

    /**
     * The text of the cell with this column id, or null.
     */
    public String getValue(int id) {
        if (ids == null || values == null) {
            return null;
        }
        for (int i = 0; i < ids.length && i < values.length; i++) {
            if (ids[i] == id) {
                return values[i];
            }
        }
        return null;
    }
}
