/*
 * A Runnable that shows the no_security_return message in the caller's message dialog, so the
 * dialog can be handed to whatever executes the task later.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqZxTcChicang;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ChicangNoSecurityMsgTask implements Runnable {

    final RzrqZxTcChicang chicang;




    public ChicangNoSecurityMsgTask(RzrqZxTcChicang caller) {
        this.chicang = caller;
    }

    @Override
    public void run() {
        // The text is read from the caller's resources each time run executes and is passed to
        // showMsgDialog with 0 as the first argument.
        chicang.showMsgDialog(0, chicang.getResources().getString(R.string.no_security_return));
    }
}
