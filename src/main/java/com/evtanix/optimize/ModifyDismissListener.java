/*
 * When the modify dialog is dismissed, hides the keyboard through HkUsWeiTuo's input manager if
 * one exists, then sets that manager to null in every case.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.hkustrade.HkUsWeiTuo;

class ModifyDismissListener implements DialogInterface.OnDismissListener {
    final ModifyDialogRunnable parent;

    ModifyDismissListener(ModifyDialogRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (HkUsWeiTuo.getInputManager(parent.weiTuo) != null) {
            HkUsWeiTuo.getInputManager(parent.weiTuo).hideKeyboard();
        }
        HkUsWeiTuo.setInputManager(parent.weiTuo, null);
    }
}
