/*
 * Runnable that passes the bank component's current items back into its setItems accessor, so that
 * refresh runs on whichever thread runs the task.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoAppointmenStockToBank;

public class AppointmentStockToBankRefreshTask implements Runnable {
    final WeituoAppointmenStockToBank bank;

    public AppointmentStockToBankRefreshTask(WeituoAppointmenStockToBank newBank) {
        bank = newBank;
    }

    @Override
    public void run() {
        WeituoAppointmenStockToBank.setItems(bank, WeituoAppointmenStockToBank.getItems(bank));
    }
}
