/*
 * Buy-button listener for one OrgListAdapter row: sets that position's entry in the owner's
 * selection array to 1, then commits the selection.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.xinan.XNLcKh;

class BuyClickListener implements View.OnClickListener {
  final OrgListAdapter parent;
  final int position;

  BuyClickListener(OrgListAdapter parent, int position) {
    this.parent = parent;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    // position must be within the selection array, or the write throws.
    XNLcKh.getSelectedStates(parent.owner)[position] = 1;
    XNLcKh.commitSelection(parent.owner);
  }
}
