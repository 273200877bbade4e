/*
 * When run, builds the RzrqEdtz confirm dialog from a title and message with cancel and confirm
 * buttons. It wires OK to send the request for code and cancel to only dismiss, then shows the
 * dialog. The task passes itself to both listeners so they can read the screen and the code.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.widget.Button;

import com.evtanix.android.weituo.component.rzrq.RzrqEdtz;
import com.evtanix.plat.android.HongtaSecurity.R;

public class RzrqEdtzConfirmDialogTask implements Runnable
{
    final RzrqEdtz edtz;
    final String title;
    final String message;
    /**
     * Request id sent by the OK listener, which always uses request type 2699.
     */
    final int code;
    
    public RzrqEdtzConfirmDialogTask (RzrqEdtz edtz, 
            String title, String message, int code) {
        this.edtz = edtz;
        this.title = title;
        this.message = message;
        this.code = code;
    }
    
    @Override
    public void run() {
        Dialog dialog = DialogFactory.createDialog(edtz.getContext(), title, 
                message,
                         "取消",
                         "确定");

        ((Button) dialog.findViewById(R.id.ok_btn))
             .setOnClickListener( new RzrqEdtzConfirmOkListener(this,dialog));
        ((Button) dialog.findViewById(R.id.cancel_btn))
             .setOnClickListener( new RzrqEdtzConfirmCancelListener(this,dialog));
        dialog.show();
    }
}
