/*
 * Shows a long toast on the owner's context with the fixed message that no fund product
 * information exists.
 */
package com.evtanix.optimize;

import android.widget.Toast;

import com.evtanix.android.component.kfsjjdt.KFSJJjjdtxxcx;

public class NoFundInfoToast implements Runnable {

    final KFSJJjjdtxxcx owner;

    public NoFundInfoToast(KFSJJjjdtxxcx owner) {
        this.owner = owner;
    }

    public void run() {
        Toast t = Toast.makeText(owner.getContext(), "无基金产品信息", Toast.LENGTH_LONG);
        t.show();
    }
}
