package com.evtanix.android.component.v14;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one row of the decision code page. */
public class PageDecisionRow {
    public TextView group;
    public ImageView image;
    public TextView title;
    public TextView summary;
}
