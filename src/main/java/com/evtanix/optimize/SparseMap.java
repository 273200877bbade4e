package com.evtanix.optimize;

import android.util.SparseArray;

/**
 * Objects by int key (a curve's value ranges or series by index).
 */
public class SparseMap extends SparseArray<Object> {

    public boolean isEmpty() {
        return size() == 0;
    }
}
