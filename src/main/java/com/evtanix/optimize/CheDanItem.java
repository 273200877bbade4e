/*
 * Holds one row of the cancel list as paired string and int values keyed by a numeric field id.
 * put stores a pair under one of ten known ids, each mapped to a fixed slot, and getString and
 * getInt read the same slot back. Ids outside those ten are ignored when writing and produce
 * fallback values when reading. The arrays are sized from StockOptionCheDanList.getDataIds().
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.ggqq.StockOptionCheDanList;

/**
 * @description 撤单对应的数据实体
 */
public class CheDanItem
{
    /**
     * Read only to get the placeholder text for missing strings.
     */
    final StockOptionCheDanList list;

    private String[] strings;

    private int[] ints;

    public CheDanItem(StockOptionCheDanList list)
    {
        this.list = list;
        strings = null;
        ints = null;
        // Slots 0 to 9 are fixed, so getDataIds() must have at least ten entries, or put and the
        // getters throw ArrayIndexOutOfBoundsException.
        strings = new String[StockOptionCheDanList.getDataIds().length];
        ints = new int[StockOptionCheDanList.getDataIds().length];
    }

    /**
     * For example, put(2127, "x", 1) fills slot 2. Calling it again with the same id overwrites
     * the pair, and an id outside the ten, such as 1, is dropped.
     */
    public void put(int nId, String sV, int nV)
    {
        switch (nId)
        {
        case 3951:
            strings[0] = sV;
            ints[0] = nV;
            break;
        case 2109:
            strings[1] = sV;
            ints[1] = nV;
            break;
        case 2127:
            strings[2] = sV;
            ints[2] = nV;
            break;
        case 4064:
            strings[3] = sV;
            ints[3] = nV;
            break;
        case 2126:
            strings[4] = sV;
            ints[4] = nV;
            break;
        case 2128:
            strings[5] = sV;
            ints[5] = nV;
            break;
        case 2140:
            strings[6] = sV;
            ints[6] = nV;
            break;
        case 4061:
            strings[7] = sV;
            ints[7] = nV;
            break;
        case 3950:
            strings[8] = sV;
            ints[8] = nV;
            break;
        case 2135:
            strings[9] = sV;
            ints[9] = nV;
            break;
        default:
            break;
        }
    }

    /**
     * Stored text that is null or empty, and any unknown id, both give the list's empty text
     * instead of the raw slot value.
     */
    public String getString(int id)
    {
        String v;
        switch (id)
        {
        case 3951:
            v = strings[0];
            break;
        case 2109:
            v = strings[1];
            break;
        case 2127:
            v = strings[2];
            break;
        case 4064:
            v = strings[3];
            break;
        case 2126:
            v = strings[4];
            break;
        case 2128:
            v = strings[5];
            break;
        case 2140:
            v = strings[6];
            break;
        case 4061:
            v = strings[7];
            break;
        case 3950:
            v = strings[8];
            break;
        case 2135:
            v = strings[9];
            break;
        default:
            v = StockOptionCheDanList.getEmptyText(list);
            break;
        }
        return v == null || "".equals(v) ? StockOptionCheDanList.getEmptyText(list) : v;
    }

    /**
     * A known slot that was never set gives 0, the int array default, while an unknown id gives
     * -1. The int is boxed into the returned Integer.
     */
    public Integer getInt(int id)
    {
        Integer v;
        switch (id)
        {
        case 3951:
            v = ints[0];
            break;
        case 2109:
            v = ints[1];
            break;
        case 2127:
            v = ints[2];
            break;
        case 4064:
            v = ints[3];
            break;
        case 2126:
            v = ints[4];
            break;
        case 2128:
            v = ints[5];
            break;
        case 2140:
            v = ints[6];
            break;
        case 4061:
            v = ints[7];
            break;
        case 3950:
            v = ints[8];
            break;
        case 2135:
            v = ints[9];
            break;
        default:
            v = -1;
            break;
        }
        return v;
    }
}
