/*
 * When the popup is dismissed, clears the bank component's spinner data and then drops its spinner
 * reference, so the next popup starts without one.
 */
package com.evtanix.optimize;

import android.widget.PopupWindow;

import com.evtanix.android.weituo.component.WeituoAppointmenStockToBank;

public class AppointmentStockToBankPopupDismissListener implements PopupWindow.OnDismissListener {
    final WeituoAppointmenStockToBank bank;

    public AppointmentStockToBankPopupDismissListener(WeituoAppointmenStockToBank newBank) {
        bank = newBank;
    }

    @Override
    public void onDismiss() {
        // With no spinner set, for example on a second dismissal, nothing happens.
        if (WeituoAppointmenStockToBank.getSpinner(bank) != null) {
            WeituoAppointmenStockToBank.getSpinner(bank).clearData();
            WeituoAppointmenStockToBank.setSpinnerView(bank, null);
        }
    }
}
