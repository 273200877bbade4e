/*
 * Holds the text of one product row on the loan page, one slot per column id.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.MicroLoanForKY;

public class ForKyRowData {
    final MicroLoanForKY forKy;
    private String[] values;

    public ForKyRowData(MicroLoanForKY forKy) {
        this.forKy = forKy;
        values = null;
        // Array length is the column id count at construction, so setting index k from 0 to 3
        // needs at least k+1 columns or the store throws.
        values = new String[MicroLoanForKY.getColumnIds(forKy).length];
    }

    public void setValue(int index, String value) {
        // Indexes outside 0 to 3 are ignored on set.
        switch (index) {
            case 0:
                values[0] = value;
                break;
            case 1:
                values[1] = value;
                break;
            case 2:
                values[2] = value;
                break;
            case 3:
                values[3] = value;
                break;
        }
    }

    public String getValue(int index) {
        String result = null;
        // Indexes outside 0 to 3, and slots never set, return null.
        switch (index) {
            case 0:
                result = values[0];
                break;
            case 1:
                result = values[1];
                break;
            case 2:
                result = values[2];
                break;
            case 3:
                result = values[3];
                break;
        }
        return result;
    }
}
