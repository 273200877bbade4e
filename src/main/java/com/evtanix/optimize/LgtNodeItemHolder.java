/*
 * Caches the five child views of one LgtNodeAdapter row, kept in the row's tag for reuse.
 */
package com.evtanix.optimize;

import android.widget.ImageView;
import android.widget.TextView;

public class LgtNodeItemHolder {
    ImageView icon;
    TextView name;
    TextView time;
    TextView num;
    TextView content;

    LgtNodeItemHolder() {
    }
}
