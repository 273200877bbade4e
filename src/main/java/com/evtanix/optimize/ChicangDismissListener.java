/*
 * Dialog button handler that dismisses whichever dialog it is attached to. It does nothing else on
 * a click.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqZxTcChicang;

public class ChicangDismissListener implements DialogInterface.OnClickListener
{
    final RzrqZxTcChicang chicang;

    public ChicangDismissListener(RzrqZxTcChicang caller) {
        this.chicang = caller;
    }

    /**
     * The which argument is ignored, so positive, negative and neutral buttons all just close the
     * dialog.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
