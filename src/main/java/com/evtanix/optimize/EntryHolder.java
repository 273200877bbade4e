/*
 * Plain holder that ties an ItemData to its list position and its view.
 */
package com.evtanix.optimize;

import android.view.View;

public class EntryHolder {

    public ItemData data;
    public int position;
    public View view;

}
