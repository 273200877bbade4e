/*
 * When run, builds a two-button confirm dialog for the transaction screen from a title and a
 * message. It wires the OK button to send the request identified by code, wires cancel to only
 * dismiss, then shows the dialog. The task passes itself to both listeners so they can read the
 * transaction and the code.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.widget.Button;

import com.evtanix.android.weituo.component.rzrq.RzrqDbpTransaction;
import com.evtanix.plat.android.HongtaSecurity.R;

public class RzrqDbpConfirmDialogTask implements Runnable
{
    final RzrqDbpTransaction transaction;
    final String title;
    final String message;
    /**
     * Request id that the OK listener sends when the user confirms.
     */
    final int code;
    
    public RzrqDbpConfirmDialogTask (RzrqDbpTransaction transaction, 
            String title, String message, int code) {
        this.transaction = transaction;
        this.title = title;
        this.message = message;
        this.code = code;
    }
    
    @Override
    public void run() {
        Dialog dialog = DialogFactory.createDialog(transaction.getContext(), title, 
                message,
                         "取消",
                         "确定");

        ((Button) dialog.findViewById(R.id.ok_btn))
             .setOnClickListener( new RzrqDbpConfirmOkListener(this,dialog));
        ((Button) dialog.findViewById(R.id.cancel_btn))
             .setOnClickListener( new RzrqDbpConfirmCancelListener(this,dialog));
        dialog.show();
    }

}
