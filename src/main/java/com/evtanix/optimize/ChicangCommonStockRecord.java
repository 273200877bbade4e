/*
 * One row of the common holdings list. Parallel arrays hold each column's text and colour type,
 * and setValue, getValue and getType all map a global field id to the same array slot through
 * matching switches. Ids outside the nine known ones are ignored by setValue and read back as
 * null.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeiTuoChicangStockListCommon;

public class ChicangCommonStockRecord {

    final WeiTuoChicangStockListCommon owner;
    /**
     * Slots are fixed by the switches below, not by the order of the owner's column ids.
     */
    private String[] values;
    private int[] types;

    public ChicangCommonStockRecord(WeiTuoChicangStockListCommon common) {
        owner = common;
        values = null;
        types = null;
        // Both arrays are sized by the owner's column id count. The switches write up to index 8,
        // so that count must be at least nine, or a known id throws
        // ArrayIndexOutOfBoundsException.
        values = new String[WeiTuoChicangStockListCommon.getColumnIds(owner).length];
        types = new int[WeiTuoChicangStockListCommon.getColumnIds(owner).length];
    }

    /**
     * Stores value and colortype together. For example, setValue(2125, v, c) writes slot 1 of both
     * arrays, and a later call with the same id overwrites it. The mapping is not in numeric
     * order: 3616 goes to slot 3, between 2147 at slot 2 and 2117 at slot 4.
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
            default:
                break;
        }
    }

    /**
     * Returns null both for an unknown id and for a known id that was never set.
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
            default:
                break;
        }
        return value;
    }

    /**
     * The slot's int is boxed, so a known id that was never set gives 0 while an unknown id gives
     * null. Callers must check for null before unboxing.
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
            default:
                break;
        }
        return type;
    }
}
