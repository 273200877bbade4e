/*
 * Caches the icon and title views of one node row, stored as that row's tag.
 */
package com.evtanix.optimize;

import android.widget.ImageView;
import android.widget.TextView;

public class NodeViewHolder {
    ImageView iconView;
    TextView titleView;

    NodeViewHolder() {}
}
