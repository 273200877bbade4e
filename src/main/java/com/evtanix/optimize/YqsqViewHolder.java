/*
 * Keeps a row's label view in that row's tag, so YqsqListAdapter can refill reused rows without
 * looking the view up again.
 */
package com.evtanix.optimize;

import android.widget.TextView;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanYqsq;

public class YqsqViewHolder{
    final WeituoMicroloanYqsq page;
    public TextView label;
    
    YqsqViewHolder(WeituoMicroloanYqsq weituoMicroloanYqsq)
    {
        page = weituoMicroloanYqsq;
    }
}
