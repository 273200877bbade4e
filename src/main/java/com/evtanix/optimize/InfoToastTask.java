/*
 * Shows the owner's info message in a long toast. The text is read when run executes, not when the
 * task is built.
 */
package com.evtanix.optimize;

import android.widget.Toast;

import com.evtanix.android.component.kfsjjdt.KFSJJjjdtxxcx;

public class InfoToastTask implements Runnable {

    final KFSJJjjdtxxcx owner;

    public InfoToastTask(KFSJJjjdtxxcx owner) {
        this.owner = owner;
    }

    public void run() {
        Toast.makeText(owner.getContext(), KFSJJjjdtxxcx.getInfoMessage(owner),
                Toast.LENGTH_LONG).show();
    }
}
