package com.evtanix.optimize;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cached icon and label views of one grid cell, kept in the cell's tag.
 */
public class EntryViewHolder2 {
	
	ImageView icon;
	TextView label;
	
	EntryViewHolder2() {
	}
	
}
