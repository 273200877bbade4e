package com.evtanix.optimize;

import android.view.View;

/**
 * Plain holder pairing a view with its ItemData and a position index.
 */
public class PageItem2 {
	public View view;
	public ItemData data;
	public int index;
}
