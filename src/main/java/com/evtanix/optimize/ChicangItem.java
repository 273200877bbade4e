/*
 * One holdings row, stored as paired string and int values addressed by numeric field id. put
 * writes one of eleven known ids into a fixed slot, and getString and getInt read that slot back
 * with fallbacks. The array size comes from StockOptionChicangView.getDataIds(), which needs at
 * least eleven entries for slots 0 to 10.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.ggqq.StockOptionChicangView;

/** 每个持仓项对应的实例 */
public class ChicangItem
{
    private String[] strings = null;
    
    private int[] ints = null;
    
    public ChicangItem()
    {
        strings = new String[StockOptionChicangView.getDataIds().length];
        ints = new int[StockOptionChicangView.getDataIds().length];
    }
    
    /**
     * For example, put(2129, "1.5", 1) fills slot 5. Repeating the same id overwrites the pair,
     * and ids outside the eleven are dropped.
     */
    public void put(int nId, String sV, int nV)
    {
        switch (nId)
        {
        case 3951:
            strings[0] = sV;
            ints[0] = nV;
            break;
        case 4091:
            strings[1] = sV;
            ints[1] = nV;
            break;
        case 2147:
            strings[2] = sV;
            ints[2] = nV;
            break;
        case 4085:
            strings[3] = sV;
            ints[3] = nV;
            break;
        case 3617:
            strings[4] = sV;
            ints[4] = nV;
            break;
        case 2129:
            strings[5] = sV;
            ints[5] = nV;
            break;
        case 2124:
            strings[6] = sV;
            ints[6] = nV;
            break;
        case 3950:
            strings[7] = sV;
            ints[7] = nV;
            break;
        case 3955:
            strings[8] = sV;
            ints[8] = nV;
            break;
        case 3957:
            strings[9] = sV;
            ints[9] = nV;
            break;
        case 2108:
            strings[10] = sV;
            ints[10] = nV;
            break;
        default:
            break;
        }
    }
    
    /**
     * Null or empty text and unknown ids all give "--", so this never returns null, and among
     * ChicangAdapter's missing-text checks only the literal "null" can still match.
     */
    public String getString(final int id)
    {
        String v;
        switch (id)
        {
        case 3951:
            v = strings[0];
            break;
        case 4091:
            v = strings[1];
            break;
        case 2147:
            v = strings[2];
            break;
        case 4085:
            v = strings[3];
            break;
        case 3617:
            v = strings[4];
            break;
        case 2129:
            v = strings[5];
            break;
        case 2124:
            v = strings[6];
            break;
        case 3950:
            v = strings[7];
            break;
        case 3955:
            v = strings[8];
            break;
        case 3957:
            v = strings[9];
            break;
        case 2108:
            v = strings[10];
            break;
        default:
            v = "--";
            break;
        }
        return v == null || "".equals(v) ? "--" : v;
    }
    
    /**
     * An unset slot gives 0 from the int array default, and an unknown id gives -1. The int is
     * boxed into the returned Integer.
     */
    public Integer getInt(final int id)
    {
        Integer v;
        switch (id)
        {
        case 3951:
            v = ints[0];
            break;
        case 4091:
            v = ints[1];
            break;
        case 2147:
            v = ints[2];
            break;
        case 4085:
            v = ints[3];
            break;
        case 3617:
            v = ints[4];
            break;
        case 2129:
            v = ints[5];
            break;
        case 2124:
            v = ints[6];
            break;
        case 3950:
            v = ints[7];
            break;
        case 3955:
            v = ints[8];
            break;
        case 3957:
            v = ints[9];
            break;
        case 2108:
            v = ints[10];
            break;
        default:
            v = -1;
            break;
        }
        return v;
    }
}
