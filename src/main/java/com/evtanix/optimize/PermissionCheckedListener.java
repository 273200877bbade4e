/*
 * Check-change listener for one permission row that writes the box's new state into the owner's
 * permission list. Checking a row first resets the list and records this row as the selected
 * position.
 */
package com.evtanix.optimize;

import android.widget.CompoundButton;

import com.evtanix.android.weituo.component.microloan.MicroLoanPermissionOpen;

class PermissionCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final PermissionOpenAdapter adapter;
    final int position;

    PermissionCheckedListener(PermissionOpenAdapter permissionOpenAdapter, int i) {
        this.adapter = permissionOpenAdapter;
        this.position = i;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        if (z) {
            // The reset runs before the write below, so the write to this row is not undone by the
            // reset.
            this.adapter.permissionOpen.resetList();
            MicroLoanPermissionOpen.setSelectedPosition(this.adapter.permissionOpen, this.position);
        }
        MicroLoanPermissionOpen.getPermissionList(this.adapter.permissionOpen).get(this.position).setChecked(z);
    }
}
