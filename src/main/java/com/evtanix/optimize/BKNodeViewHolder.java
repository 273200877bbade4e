/*
 * Caches the six row views that BKNodeAdapter finds once per inflated row and stores in the row's
 * tag.
 */
package com.evtanix.optimize;

import android.widget.ImageView;
import android.widget.TextView;

public class BKNodeViewHolder
{
    ImageView icon;
    TextView name;
    TextView time;
    TextView num;
    TextView content;
    ImageView msgIcon;

    BKNodeViewHolder()
    {
    }
}
