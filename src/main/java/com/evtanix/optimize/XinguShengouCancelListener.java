/*
 * Dialog button handler that closes its own dialog, whichever button index is passed.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.XinguShengou;

public class XinguShengouCancelListener implements DialogInterface.OnClickListener {
    final XinguShengou owner;

    public XinguShengouCancelListener(XinguShengou owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
