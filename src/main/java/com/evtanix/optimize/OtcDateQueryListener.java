/*
 * Turns a date range picked in OTCJYJL into a request, pairing start and end with their keys by
 * position and passing the built string to OTCJYJL.request0.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.otc.OTCJYJL;

public class OtcDateQueryListener implements OnQueryDateClickListener {

    final OTCJYJL owner;

    public OtcDateQueryListener(OTCJYJL owner) {
        this.owner = owner;
    }

    @Override
    public void onQueryDateClick(String start, String end) {
        int[] keys = { 36633, 36634 };
        String[] values = { start, end };

        String request = TextParamBuilder.createRequestWithContent(keys, values).build();
        owner.request0(request);
    }
}
