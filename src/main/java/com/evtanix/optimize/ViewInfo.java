/*
 * Holds a view together with an int flag and an ItemData in public fields.
 */
package com.evtanix.optimize;

import android.view.View;

public class ViewInfo {
    public View view;
    public int flag;
    public ItemData info;
}
