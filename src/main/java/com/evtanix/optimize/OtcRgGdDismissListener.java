/*
 * Passes a popup window's dismiss event to OTCRgGd.dismissDropdown, so the owner can update once
 * the dropdown closes.
 */
package com.evtanix.optimize;

import android.widget.PopupWindow;

import com.evtanix.android.weituo.component.otc.OTCRgGd;

public class OtcRgGdDismissListener implements PopupWindow.OnDismissListener {

    final OTCRgGd owner;

    public OtcRgGdDismissListener(OTCRgGd owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        OTCRgGd.dismissDropdown(owner);
    }
}
