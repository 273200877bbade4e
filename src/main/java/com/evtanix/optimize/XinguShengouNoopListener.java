/*
 * Dialog button handler that does nothing itself, so a click has only the effect the dialog itself
 * gives it.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.XinguShengou;

public class XinguShengouNoopListener implements DialogInterface.OnClickListener {
    final XinguShengou owner;

    public XinguShengouNoopListener(XinguShengou owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // no operation
    }
}
