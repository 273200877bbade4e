/*
 * Holds one holdings row as parallel string and int arrays, mapping nine fixed field ids onto
 * slots 0 to 8. setValue writes both arrays for a known id, and getValue and getIntValue read them
 * back through the same mapping. Any other id is ignored on write and yields null on read.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkstock.WeiTuoChicangStockListHK;

public class ChicangHKStockRow {
    private final WeiTuoChicangStockListHK page;
    /**
     * Text per slot; a known id that was never set reads back as null.
     */
    private String[] values;
    /**
     * Int per slot; a known id that was never set reads back as 0, because a new int array starts
     * at zero.
     */
    private int[] intValues;

    public ChicangHKStockRow(WeiTuoChicangStockListHK page) {
        this.page = page;
        this.values = null;
        this.intValues = null;
        // Both arrays take their length from getColumnIds(), which needs at least nine entries, or
        // the write to slot 8 throws ArrayIndexOutOfBoundsException.
        this.values = new String[WeiTuoChicangStockListHK.getColumnIds().length];
        this.intValues = new int[WeiTuoChicangStockListHK.getColumnIds().length];
    }

    public void setValue(int id, String value, int intValue) {
        // Example: setValue(2103, "x", 5) fills slot 0, so getValue(2103) gives "x" and
        // getIntValue(2103) gives 5, while setValue(9999, "x", 5) changes nothing.
        switch (id) {
            case 2102:
                values[8] = value;
                intValues[8] = intValue;
                return;
            case 2103:
                values[0] = value;
                intValues[0] = intValue;
                return;
            case 2117:
                values[4] = value;
                intValues[4] = intValue;
                return;
            case 2121:
                values[5] = value;
                intValues[5] = intValue;
                return;
            case 2122:
                values[6] = value;
                intValues[6] = intValue;
                return;
            case 2124:
                values[7] = value;
                intValues[7] = intValue;
                return;
            case 2125:
                values[1] = value;
                intValues[1] = intValue;
                return;
            case 2147:
                values[2] = value;
                intValues[2] = intValue;
                return;
            case 3616:
                values[3] = value;
                intValues[3] = intValue;
                return;
            default:
                return;
        }
    }

    public String getValue(int id) {
        String s = null;
        // Uses the same id-to-slot table as setValue and getIntValue, so all three switches must
        // be kept in step when an id is added or moved.
        switch (id) {
            case 2102:
                s = values[8];
                break;
            case 2103:
                s = values[0];
                break;
            case 2117:
                s = values[4];
                break;
            case 2121:
                s = values[5];
                break;
            case 2122:
                s = values[6];
                break;
            case 2124:
                s = values[7];
                break;
            case 2125:
                s = values[1];
                break;
            case 2147:
                s = values[2];
                break;
            case 3616:
                s = values[3];
                break;

        }
        return s;
    }

    /**
     * Returns a boxed Integer so that an unknown id can yield null, while a known but unset id
     * yields 0.
     */
    public Integer getIntValue(int id) {
        Integer n = null;
        switch (id) {
            case 2102:
                n = intValues[8];
                break;
            case 2103:
                n = intValues[0];
                break;
            case 2117:
                n = intValues[4];
                break;
            case 2121:
                n = intValues[5];
                break;
            case 2122:
                n = intValues[6];
                break;
            case 2124:
                n = intValues[7];
                break;
            case 2125:
                n = intValues[1];
                break;
            case 2147:
                n = intValues[2];
                break;
            case 3616:
                n = intValues[3];
                break;

        }
        return n;
    }
}
