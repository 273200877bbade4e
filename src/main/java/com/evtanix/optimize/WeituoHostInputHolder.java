package com.evtanix.optimize;

import android.view.View;

/**
 * Plain holder that pairs a view with its item and type.
 */
public class WeituoHostInputHolder {
    public View view;
    public ItemData item;
    public int type;
}
