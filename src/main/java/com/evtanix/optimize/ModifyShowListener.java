/*
 * When the modify dialog appears, hides the keyboard through HkUsWeiTuo's input manager if one is
 * set; unlike the dismiss listener, it does not clear the manager.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.hkustrade.HkUsWeiTuo;

class ModifyShowListener implements DialogInterface.OnShowListener {
    final ModifyDialogRunnable parent;

    ModifyShowListener(ModifyDialogRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (HkUsWeiTuo.getInputManager(parent.weiTuo) != null) {
            HkUsWeiTuo.getInputManager(parent.weiTuo).hideKeyboard();
        }
    }
}
