/*
 * On confirm, sends request type 2699 with the parent's code, the screen's instance id and the
 * screen's request text, then closes the dialog. The request text is read from the screen at click
 * time rather than when the dialog was built.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqEdtz;

class RzrqEdtzConfirmOkListener implements View.OnClickListener
{
    final RzrqEdtzConfirmDialogTask parent;
    final Dialog dialog;
    
    RzrqEdtzConfirmOkListener(RzrqEdtzConfirmDialogTask parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        RequestDispatcher.sendRequestDefault( 2699,
                                 parent.code, 
                                 RzrqEdtz.getInstanceId(parent.edtz),
                                 RzrqEdtz.getRequestText(parent.edtz));
        dialog.dismiss();
    }
}
