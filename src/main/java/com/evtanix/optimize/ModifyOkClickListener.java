/*
 * Ok button handler for the modify dialog that calls HkUsWeiTuo.submitModify; it does not dismiss
 * the dialog itself.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.hkustrade.HkUsWeiTuo;

class ModifyOkClickListener implements View.OnClickListener {
    final ModifyDialogRunnable parent;

    ModifyOkClickListener(ModifyDialogRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        HkUsWeiTuo.submitModify(parent.weiTuo);
    }
}
