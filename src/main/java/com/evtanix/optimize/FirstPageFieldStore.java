/*
 * Holds string values for a fixed set of numeric field ids on the first page, each in an array
 * slot chosen by a switch. The array length comes from jjphywFirstPage.getFieldKeys(), and nine
 * ids map to slots 0 through 8, so that key array needs at least nine entries. setValue and
 * getValue use the same mapping. Ids outside it are dropped on write and read back as null.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.jjphywFirstPage;

public class FirstPageFieldStore {
    final jjphywFirstPage page;
    private String[] values;

    public FirstPageFieldStore(jjphywFirstPage page) {
        this.page = page;
        values = null;
        values = new String[jjphywFirstPage.getFieldKeys().length];
    }

    // Maps a field id to its slot in values; unknown ids are ignored
    public void setValue(int key, String value) {
        // The slot order does not follow the id order. For example, setValue(2170, "x") stores
        // into slot 4, and a later getValue(2170) returns "x".
        switch (key) {
            case 2167:
                values[2] = value;
                break;
            case 2168:
                values[0] = value;
                break;
            case 2169:
                values[1] = value;
                break;
            case 2170:
                values[4] = value;
                break;
            case 2171:
                values[3] = value;
                break;
            case 2172:
                values[6] = value;
                break;
            case 2176:
                values[5] = value;
                break;
            case 2106:
                values[7] = value;
                break;
            case 2213:
                values[8] = value;
                break;
            default:
                break;
        }
    }

    /**
     * Returns null both for unknown ids and for known ids that were never set.
     */
    public String getValue(int key) {
        switch (key) {
            case 2167:
                return values[2];
            case 2168:
                return values[0];
            case 2169:
                return values[1];
            case 2170:
                return values[4];
            case 2171:
                return values[3];
            case 2172:
                return values[6];
            case 2176:
                return values[5];
            case 2106:
                return values[7];
            case 2213:
                return values[8];
        }
        return null;
    }
}
