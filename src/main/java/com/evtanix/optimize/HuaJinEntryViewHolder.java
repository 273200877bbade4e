package com.evtanix.optimize;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cached icon and label views of one grid cell, kept in the cell's tag.
 */
public class HuaJinEntryViewHolder {
	
	ImageView icon;
	TextView label;
	
	HuaJinEntryViewHolder() {
	}
	
}
