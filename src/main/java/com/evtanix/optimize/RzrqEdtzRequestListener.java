/*
 * Click handler that asks the RzrqEdtz screen to request and then closes the dialog. With a null
 * dialog neither step happens, so the request depends on a dialog being present.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqEdtz;

public class RzrqEdtzRequestListener implements View.OnClickListener
{
    final RzrqEdtz edtz;
    final Dialog dialog;
    
    public RzrqEdtzRequestListener(RzrqEdtz edtz, Dialog dialog) {
        this.edtz = edtz;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        if (dialog != null) {
            edtz.request();
            dialog.dismiss();
        }
    }
}
