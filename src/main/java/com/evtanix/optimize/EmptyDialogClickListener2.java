/*
 * A dialog click listener that ignores every click. A button that uses it therefore only closes
 * the dialog, as AlertDialog buttons do by default.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.component.kfsjjdt.KfsjjJJDTWeb;

public class EmptyDialogClickListener2 implements DialogInterface.OnClickListener {

    final KfsjjJJDTWeb owner;

    public EmptyDialogClickListener2(KfsjjJJDTWeb owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        // Do nothing
    }
}
