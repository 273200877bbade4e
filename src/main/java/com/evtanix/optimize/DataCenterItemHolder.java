/*
 * Caches the icon, title and subtitle views of one data-center row. DataCenterAdapter2 stores it
 * as the row's tag so recycled rows skip findViewById.
 */
package com.evtanix.optimize;

import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.component.firstpage.qs.DataCenterNodeQS;

public class DataCenterItemHolder {
    final DataCenterNodeQS node;

    ImageView icon;
    TextView title;
    TextView subtitle;

    DataCenterItemHolder(DataCenterNodeQS node) {
        this.node = node;
    }
}
