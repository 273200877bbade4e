/*
 * Shows a one-button message dialog for the transaction screen, displaying a null title or message
 * as an empty string. The result code stays on the task so the OK listener can decide whether to
 * reload the list once the user acknowledges.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.widget.Button;

import com.evtanix.android.weituo.component.rzrq.RzrqDbpTransaction;
import com.evtanix.plat.android.HongtaSecurity.R;

public class RzrqDbpMessageDialogTask implements Runnable
{
    final RzrqDbpTransaction transaction;
    final CharSequence title;
    final CharSequence message;
    /**
     * Result code read by RzrqDbpMessageOkListener, where 3004 and 3006 trigger a list reload.
     */
    final int code;
    
    public RzrqDbpMessageDialogTask(RzrqDbpTransaction transaction, CharSequence title, CharSequence message, int code) {
        this.transaction = transaction;
        this.title = title;
        this.message = message;
        this.code = code;
    }
    @Override
    public void run() {
        Dialog dialog = DialogFactory.createDialog(transaction.getContext(), 
                title == null ? "" : title.toString(), 
                        message == null ? "" : message.toString(), 
                                "确定");
        ((Button) dialog.findViewById(R.id.ok_btn))
             .setOnClickListener( new RzrqDbpMessageOkListener(this,dialog));
        dialog.show();
    }

}
