/*
 * Ties the page's confirm button to a check box: checking enables it and unchecking disables it,
 * so confirm works only while the box is ticked.
 */
package com.evtanix.optimize;

import android.widget.CompoundButton;

import com.evtanix.android.weituo.component.otc.OTCDZHT;

public class OtcDzhtCheckChange implements CompoundButton.OnCheckedChangeListener {
    final OTCDZHT page;

    public OtcDzhtCheckChange(OTCDZHT page) {
        this.page = page;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked)
            page.confirmButton.setEnabled(true);
        else {
            page.confirmButton.setEnabled(false);
        }
    }
}
