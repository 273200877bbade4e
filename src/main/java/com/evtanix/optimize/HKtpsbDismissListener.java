/*
 * When the popup closes, clears the owner's popup data and sets the field to null, so the next
 * popup starts fresh. Nothing happens if it is already null.
 */
package com.evtanix.optimize;

import android.widget.PopupWindow;

import com.evtanix.android.weituo.component.hkstock.HKtpsb;

public class HKtpsbDismissListener implements PopupWindow.OnDismissListener {
    final HKtpsb owner;

    public HKtpsbDismissListener(HKtpsb ktpsb) {
        owner = ktpsb;
    }

    @Override
    public void onDismiss() {
        if (owner.popupData != null) {
            owner.popupData.clearData();
            owner.popupData = null;
        }
    }
}
