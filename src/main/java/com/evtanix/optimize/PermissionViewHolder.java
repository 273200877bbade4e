/*
 * Caches the check box, name and status views of one inflated row, so PermissionOpenAdapter can
 * rebind a reused row without looking them up again.
 */
package com.evtanix.optimize;

import android.widget.CheckBox;
import android.widget.TextView;

import com.evtanix.android.weituo.component.microloan.MicroLoanPermissionOpen;

public class PermissionViewHolder {
    CheckBox checkBox;
    TextView nameView;
    TextView statusView;
    final MicroLoanPermissionOpen owner;

    PermissionViewHolder(MicroLoanPermissionOpen microLoanPermissionOpen) {
        this.owner = microLoanPermissionOpen;
    }
}
