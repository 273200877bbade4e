package com.evtanix.optimize;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a grid cell's icon and label, and is stored as the cell's tag.
 */
public class FirstPageForZsEntryViewHolder {
	ImageView icon;
    TextView label;

	FirstPageForZsEntryViewHolder() {
	}
}
