/*
 * Caches the icon and both title views of one DataCenterAdapter row, stored in the row's tag,
 * together with the row's node.
 */
package com.evtanix.optimize;

import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.component.firstpage.DataCenterNode;

public class DataCenterViewHolder
{
    ImageView icon;
    final DataCenterNode node;
    TextView title;
    TextView subtitle;

    DataCenterViewHolder(DataCenterNode node)
    {
        this.node = node;
    }
}
