/*
 * When run, finds the btnOpen view under the GznhgPermissionOpen page and disables it; nothing in
 * this runnable enables it again.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.gznhg.GznhgPermissionOpen;
import com.evtanix.plat.android.HongtaSecurity.R;

public class DisableOpenButtonRunnable implements Runnable {
    final GznhgPermissionOpen page;

    public DisableOpenButtonRunnable(GznhgPermissionOpen page) {
        this.page = page;
    }

    @Override
    public void run() {
        View openButton = page.findViewById(R.id.btnOpen);
        openButton.setEnabled(false);
    }
}
