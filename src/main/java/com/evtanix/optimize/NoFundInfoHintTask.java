/*
 * Shows a fixed long toast on the owner's context saying there is no fund product information.
 */
package com.evtanix.optimize;

import android.widget.Toast;

import com.evtanix.android.component.kfsjjdt.KFSJJjjdtxxcx;

public class NoFundInfoHintTask implements Runnable {

    final KFSJJjjdtxxcx owner;

    public NoFundInfoHintTask(KFSJJjjdtxxcx owner) {
        this.owner = owner;
    }

    public void run() {
        Toast t = Toast.makeText(owner.getContext(), "无基金产品信息", Toast.LENGTH_LONG);
        t.show();
    }
}
