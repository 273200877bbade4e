/*
 * Dismiss listener whose onDismiss does nothing, so closing a dialog that uses it leaves the held
 * transaction untouched.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.xsb.XinSBTransaction;

public class EmptyDismissListener implements DialogInterface.OnDismissListener {
    final XinSBTransaction transaction;

    public EmptyDismissListener(XinSBTransaction transaction) {
        this.transaction = transaction;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
