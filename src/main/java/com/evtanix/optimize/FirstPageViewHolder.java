/*
 * Caches a grid cell's icon and label views, so recycled cells skip findViewById.
 */
package com.evtanix.optimize;

import android.widget.ImageView;
import android.widget.TextView;

public class FirstPageViewHolder {
    ImageView icon;
    TextView label;

    FirstPageViewHolder() {
    }
}
