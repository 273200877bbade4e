/*
 * Sends request 22282 for OTCKHNew with the option value at the owner's selected index, or an
 * empty string when there are no option values.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.otc.OTCKHNew;

public class OtcSpinnerClickListener implements View.OnClickListener {

    final OTCKHNew owner;

    public OtcSpinnerClickListener(OTCKHNew owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        int[] keys = { 36685 };
        // The selected index must fall within the option array, or the lookup throws.
        String[] values = { OTCKHNew.getOptionValues(owner) == null ? "" : OTCKHNew.getOptionValues(owner)[OTCKHNew.getSelectedIndex(owner)] };

        String request = TextParamBuilder.createRequestWithContent(keys, values).build();
        owner.request0(22282, request);
    }
}
