/*
 * Cancel button handler for the modify dialog that reads the dialog from the parent runnable's
 * HkUsWeiTuo at click time and dismisses it if one is set, which also runs the dismiss listener
 * attached to it.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.hkustrade.HkUsWeiTuo;

class ModifyCancelClickListener implements View.OnClickListener {
    final ModifyDialogRunnable parent;

    ModifyCancelClickListener(ModifyDialogRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        if (HkUsWeiTuo.getModifyDialog(parent.weiTuo) != null) {
            HkUsWeiTuo.getModifyDialog(parent.weiTuo).dismiss();
        }
    }
}
