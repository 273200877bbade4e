/*
 * Holds one row of text and colour values for WeiTuoChicangStockListHKNew's list, addressed by
 * numeric field ids. setValue, getValue and getColor share one fixed mapping from ten ids to slots
 * 0 to 9, so all three switches must be changed together when an id is added or moved. Both arrays
 * are sized from WeiTuoChicangStockListHKNew.getColumns(), which must have at least ten entries or
 * the higher slots throw ArrayIndexOutOfBoundsException.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkstock.WeiTuoChicangStockListHKNew;

public class ChicangStockRecord2 {
    final WeiTuoChicangStockListHKNew owner;

    /**
     * These are parallel arrays: index i of texts and index i of colors belong to the same column
     * slot.
     */
    private String[] texts = null;
    private int[] colors = null;

    public ChicangStockRecord2(final WeiTuoChicangStockListHKNew owner) {
        this.owner = owner;
        this.texts = new String[WeiTuoChicangStockListHKNew.getColumns().length];
        this.colors = new int[WeiTuoChicangStockListHKNew.getColumns().length];
    }

    /**
     * Writes both text and colour into the id's slot. For example, setValue(2125, "x", c) fills
     * slot 1. An id outside the ten mapped values falls through the switch and is ignored without
     * error.
     */
    public void setValue(int id, String text, int color) {
        switch (id) {
            case 2102:
                this.texts[8] = text;
                this.colors[8] = color;
                break;
            case 2103:
                this.texts[0] = text;
                this.colors[0] = color;
                break;
            case 2117:
                this.texts[4] = text;
                this.colors[4] = color;
                break;
            case 2121:
                this.texts[5] = text;
                this.colors[5] = color;
                break;
            case 2122:
                this.texts[6] = text;
                this.colors[6] = color;
                break;
            case 2124:
                this.texts[7] = text;
                this.colors[7] = color;
                break;
            case 2125:
                this.texts[1] = text;
                this.colors[1] = color;
                break;
            case 2147:
                this.texts[2] = text;
                this.colors[2] = color;
                break;
            case 2167:
                this.texts[9] = text;
                this.colors[9] = color;
                break;
            case 3616:
                this.texts[3] = text;
                this.colors[3] = color;
        }

    }

    /**
     * Returns the text in the id's slot. It returns null both for an unmapped id and for a mapped
     * slot that was never set.
     */
    public String getValue(int id) {
        String text = null;
        switch (id) {
            case 2102:
                text = this.texts[8];
                break;
            case 2103:
                text = this.texts[0];
                break;
            case 2117:
                text = this.texts[4];
                break;
            case 2121:
                text = this.texts[5];
                break;
            case 2122:
                text = this.texts[6];
                break;
            case 2124:
                text = this.texts[7];
                break;
            case 2125:
                text = this.texts[1];
                break;
            case 2147:
                text = this.texts[2];
                break;
            case 2167:
                text = this.texts[9];
                break;
            case 3616:
                text = this.texts[3];
        }

        return text;
    }
    /**
     * Returns the slot colour boxed as an Integer. An unmapped id gives null, but a mapped slot
     * that was never set gives 0, because int arrays start at 0. Callers therefore cannot tell
     * "unset" from a real colour value 0 through this method.
     */
    public Integer getColor(int id) {
        Integer result = null;
        switch(id) {
            case 2102:
                result = this.colors[8];
                break;
            case 2103:
                result = this.colors[0];
                break;
            case 2117:
                result = this.colors[4];
                break;
            case 2121:
                result = this.colors[5];
                break;
            case 2122:
                result = this.colors[6];
                break;
            case 2124:
                result = this.colors[7];
                break;
            case 2125:
                result = this.colors[1];
                break;
            case 2147:
                result = this.colors[2];
                break;
            case 2167:
                result = this.colors[9];
                break;
            case 3616:
                result = this.colors[3];
        }

        return result;
    }
}
