/*
 * Shows a long toast on the owner's context saying that no funds matching the conditions were
 * found.
 */
package com.evtanix.optimize;

import android.widget.Toast;

import com.evtanix.android.component.kfsjjdt.KFSJJjjdtxxcx;

public class NoFundToast implements Runnable {

    final KFSJJjjdtxxcx owner;

    public NoFundToast(KFSJJjjdtxxcx owner) {
        this.owner = owner;
    }

    public void run() {
        Toast t = Toast.makeText(owner.getContext(),
                "没有查询到符合条件的基金",
                Toast.LENGTH_LONG);
        t.show();
    }
}
