/*
 * Caches the check box, name and status views of one inflated row, so PermissionOpenCAdapter can
 * rebind a reused row without looking them up again.
 */
package com.evtanix.optimize;

import android.widget.CheckBox;
import android.widget.TextView;

import com.evtanix.android.weituo.component.microloan.MicroLoanPermissionOpenC;

public class PermissionOpenCViewHolder {
    CheckBox checkBox;
    TextView nameView;
    TextView statusView;
    final MicroLoanPermissionOpenC owner;

    PermissionOpenCViewHolder(MicroLoanPermissionOpenC microLoanPermissionOpenC) {
        this.owner = microLoanPermissionOpenC;
    }
}
