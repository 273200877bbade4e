/*
 * Forwards the popup's dismiss event to OTCKHNew.onPopupDismiss, so the owner reacts however the
 * popup is closed.
 */
package com.evtanix.optimize;

import android.widget.PopupWindow;

import com.evtanix.android.weituo.component.otc.OTCKHNew;

public class OtcPopupDismissListener implements PopupWindow.OnDismissListener {

    final OTCKHNew owner;

    public OtcPopupDismissListener(OTCKHNew owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        OTCKHNew.onPopupDismiss(owner);
    }
}
