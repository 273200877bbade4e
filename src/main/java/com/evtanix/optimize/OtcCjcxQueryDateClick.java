/*
 * Date-range listener that passes the chosen begin and end strings to the page's request, paired
 * with control ids 36633 and 36634.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.otc.OTCCJCX;

public class OtcCjcxQueryDateClick implements OnQueryDateClickListener {
    final OTCCJCX page;

    public OtcCjcxQueryDateClick(OTCCJCX page) {
        this.page = page;
    }

    @Override
    public void onQueryDateClick(String begin, String end) {
        // The strings go through unchanged; no format or order check is made here.
        int[] ctrlId = new int[] { 36633, 36634 };
        String[] ctrlValue = new String[] { begin, end };
        TextParam snr = TextParamBuilder.createRequestWithContent(
                ctrlId, ctrlValue);
        page.request0(snr.build());
    }
}
