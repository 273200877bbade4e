/*
 * One row of the holdings list. Parallel arrays hold each column's text and colour type, and
 * setValue, getValue and getType map a global field id to an array slot through matching switches.
 * It uses the same nine slots as ChicangCommonStockRecord and adds slot 9, which ids 2108 and 2171
 * share.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeiTuoChicangStockList;

public class ChicangStockRecord {

    final WeiTuoChicangStockList list;
    /**
     * Slot order is fixed by the switches. For example, 3616 sits at slot 3, between 2147 at slot
     * 2 and 2117 at slot 4.
     */
    private String[] values;
    private int[] types;

    public ChicangStockRecord(WeiTuoChicangStockList list) {
        this.list = list;
        values = null;
        types = null;
        // The arrays are sized by the static column id count, but slot 9 is written for 2108 and
        // 2171, so that count must be at least ten.
        values = new String[WeiTuoChicangStockList.getColumnIds().length];
        types = new int[WeiTuoChicangStockList.getColumnIds().length];
    }

    /**
     * setValue(2171, v, c) and setValue(2108, v, c) both land in slot 9, so whichever runs last
     * wins. Ids not listed here are ignored.
     */
    public void setValue(int globleId, String value, int colortype) {
        switch (globleId) {
            case 2103:
                values[0] = value;
                types[0] = colortype;
                break;
            case 3616:
                values[3] = value;
                types[3] = colortype;
                break;
            case 2125:
                values[1] = value;
                types[1] = colortype;
                break;
            case 2147:
                values[2] = value;
                types[2] = colortype;
                break;
            case 2117:
                values[4] = value;
                types[4] = colortype;
                break;
            case 2121:
                values[5] = value;
                types[5] = colortype;
                break;
            case 2122:
                values[6] = value;
                types[6] = colortype;
                break;
            case 2124:
                values[7] = value;
                types[7] = colortype;
                break;
            case 2102:
                values[8] = value;
                types[8] = colortype;
                break;
            case 2108:
            case 2171:
                values[9] = value;
                types[9] = colortype;
                break;
            default:
                break;
        }
    }

    /**
     * Unknown ids and known ids that were never set both return null. 2108 and 2171 always return
     * the same value.
     */
    public String getValue(int globleId) {
        String value = null;
        switch (globleId) {
            case 2103:
                value = values[0];
                break;
            case 3616:
                value = values[3];
                break;
            case 2125:
                value = values[1];
                break;
            case 2147:
                value = values[2];
                break;
            case 2117:
                value = values[4];
                break;
            case 2121:
                value = values[5];
                break;
            case 2122:
                value = values[6];
                break;
            case 2124:
                value = values[7];
                break;
            case 2102:
                value = values[8];
                break;
            case 2108:
            case 2171:
                value = values[9];
                break;
            default:
                break;
        }
        return value;
    }

    /**
     * The slot's int is boxed, so a known id that was never set yields 0 and an unknown id yields
     * null. Check for null before unboxing.
     */
    public Integer getType(int globleId) {
        Integer type = null;
        switch (globleId) {
            case 2103:
                type = types[0];
                break;
            case 3616:
                type = types[3];
                break;
            case 2125:
                type = types[1];
                break;
            case 2147:
                type = types[2];
                break;
            case 2117:
                type = types[4];
                break;
            case 2121:
                type = types[5];
                break;
            case 2122:
                type = types[6];
                break;
            case 2124:
                type = types[7];
                break;
            case 2102:
                type = types[8];
                break;
            case 2108:
            case 2171:
                type = types[9];
                break;
            default:
                break;
        }
        return type;
    }
}
