/*
 * A Runnable that shows the no_security_return message in the caller's message dialog, so the
 * dialog can be handed to whatever executes the task later.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqZxZjhq;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ZjhqNoSecurityMsgTask implements Runnable {

    final RzrqZxZjhq zjhq;




    public ZjhqNoSecurityMsgTask(RzrqZxZjhq caller) {
        this.zjhq = caller;
    }

    @Override
    public void run() {
        // The text is read from the caller's resources each time run executes and is passed to
        // showMsgDialog with 0 as the first argument.
        zjhq.showMsgDialog(0, zjhq.getResources().getString(R.string.no_security_return));
    }
}
