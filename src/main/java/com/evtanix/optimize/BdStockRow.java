/*
 * One row of the StockOptionBDStockList table, holding a text value and an int value for each of
 * three field ids. setValue and both getters map id 2103 to slot 0, 2102 to slot 1 and 4086 to
 * slot 2. Any other id is ignored on write and gives a default value on read.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.ggqq.StockOptionBDStockList;

public class BdStockRow {
    final StockOptionBDStockList list;
    private String[] values = null;
    private int[] intValues = null;

    public BdStockRow(StockOptionBDStockList stockList) {
        this.list = stockList;
        // Both arrays take their size from the list's data id array. That array needs at least
        // three entries, because slots 0 to 2 are written directly.
        this.values = new String[StockOptionBDStockList.getDataIds(this.list).length];
        this.intValues = new int[StockOptionBDStockList.getDataIds(this.list).length];
    }

    public void setValue(int id, String value, int intValue) {
        switch (id) {
            case 2102:
                this.values[1] = value;
                this.intValues[1] = intValue;
                return;
            case 2103:
                this.values[0] = value;
                this.intValues[0] = intValue;
                return;
            case 4086:
                this.values[2] = value;
                this.intValues[2] = intValue;
                return;
            // Unknown ids are dropped silently, and neither array changes.
            default:
                return;
        }
    }

    public String getValue(int id) {
        String value = null;
        switch (id) {
            case 2102:
                value = this.values[1];
                break;
            case 2103:
                value = this.values[0];
                break;
            case 4086:
                value = this.values[2];
                break;
        }
        // Returns an empty string for an unknown id or a slot that was never set; for example,
        // getValue(2103) after setValue(2103, "12", 0) gives "12".
        return value != null ? value : "";
    }

    public Integer getIntValue(int id) {
        Integer value = null;
        switch (id) {
            case 2102:
                value = Integer.valueOf(this.intValues[1]);
                break;
            case 2103:
                value = Integer.valueOf(this.intValues[0]);
                break;
            case 4086:
                value = Integer.valueOf(this.intValues[2]);
                break;
        }
        // Only an unknown id leaves value null, so -1 marks an unknown id. A known id that was
        // never set returns 0, the int array default.
        if (value != null) {
            return value.intValue();
        }
        return -1;
    }
}
