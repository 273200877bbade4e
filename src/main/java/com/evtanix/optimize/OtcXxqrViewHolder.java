/*
 * Holds one row's title and value TextViews for OtcXxqrAdapter, which fills both when it inflates
 * a row and reads them back from the row's tag when the row is recycled.
 */
package com.evtanix.optimize;

import android.widget.TextView;

import com.evtanix.android.weituo.component.otc.OTCXXQR;

public class OtcXxqrViewHolder {
    final OTCXXQR owner;
    TextView titleView;
    TextView valueView;
    OtcXxqrViewHolder(OTCXXQR owner){
        this.owner=owner;
    }

}
