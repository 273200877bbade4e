package com.evtanix.optimize;

/**
 * A table that asks again with a classification (e.g. GGDdeTable: the market to show).
 */
public interface ClassicRequestable {

    /** Asks again for classification parameter1 with value parameter2 (the market id). */
    void requestClassic(int parameter1, int parameter2);
}
