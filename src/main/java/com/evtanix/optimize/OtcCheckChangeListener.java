/*
 * Links the enabled state of OTCKH's confirm button to a checkbox. Checking enables the button and
 * unchecking disables it, so confirming is only possible while the box is checked.
 */
package com.evtanix.optimize;

import android.widget.CompoundButton;

import com.evtanix.android.weituo.component.otc.OTCKH;

public class OtcCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    final OTCKH owner;

    public OtcCheckChangeListener(OTCKH owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            owner.confirmButton.setEnabled(true);
        } else {
            owner.confirmButton.setEnabled(false);
        }
    }
}
