/*
 * Shows the login_first string in a ToastMaker toast on the owner's context, passing 4000 and 1 as
 * given. Besides the owner, it has no state.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.kfsjjdt.KFSJJjjdtxxcx;
import com.evtanix.plat.android.HongtaSecurity.R;

public class LoginPromptTask implements Runnable {

    final KFSJJjjdtxxcx owner;

    public LoginPromptTask(KFSJJjjdtxxcx owner) {
        this.owner = owner;
    }

    public void run() {
        ToastMaker toast = ToastMaker.makeText(owner.getContext(),
                owner.getContext().getResources().getString(R.string.login_first), 4000, 1);
        toast.show();
    }
}
