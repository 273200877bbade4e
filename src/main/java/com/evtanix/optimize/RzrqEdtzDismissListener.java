/*
 * Click handler that closes the given dialog for the RzrqEdtz screen and does nothing when it was
 * constructed with a null dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqEdtz;

public class RzrqEdtzDismissListener implements View.OnClickListener
{
    final RzrqEdtz edtz;
    final Dialog dialog;
    
    public RzrqEdtzDismissListener(RzrqEdtz edtz, Dialog dialog) {
        this.edtz = edtz;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
