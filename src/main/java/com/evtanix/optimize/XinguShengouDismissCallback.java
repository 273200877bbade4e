/*
 * Dismiss callback that makes the page's close view clickable again once the dialog goes away; it
 * does nothing when there is no close view.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.XinguShengou;

public class XinguShengouDismissCallback implements DialogInterface.OnDismissListener {
    final XinguShengou owner;

    public XinguShengouDismissCallback(XinguShengou owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (XinguShengou.getCloseView(owner) != null) {
            XinguShengou.getCloseView(owner).setClickable(true);
        }
    }
}
