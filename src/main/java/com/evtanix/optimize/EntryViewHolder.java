/*
 * Caches one EntryGridAdapter cell's views and the EntryItem last bound to that cell.
 */
package com.evtanix.optimize;

import android.widget.ImageView;
import android.widget.TextView;

public class EntryViewHolder
{
    ImageView icon;
    public EntryItem item;
    TextView text;
    ImageView hotIcon;

    EntryViewHolder()
    {
    }
}
