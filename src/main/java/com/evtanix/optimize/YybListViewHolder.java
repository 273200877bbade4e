/*
 * Caches a list row's icon and text views so that reused rows skip findViewById.
 */
package com.evtanix.optimize;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 列表项视图缓存
 */
class YybListViewHolder {
	ImageView icon;
	TextView text;
}
