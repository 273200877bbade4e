/*
 * Moves a dialog window up by the keyboard offset when a watched view is entered, and back down
 * when it is left, through the HkScrollCallback hooks.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

import com.evtanix.android.weituo.component.WeituoHost;

public class WeituoHostDialogShiftListener implements HkScrollCallback {
    final WeituoHost host;
    final Dialog dialog;
    /**
     * Zero means not yet measured. A measured result of 0 stays 0, so the next onViewEnter
     * measures again.
     */
    private int keyboardOffset;

    public WeituoHostDialogShiftListener(WeituoHost weituoHost, Dialog dialog) {
        this.host = weituoHost;
        this.dialog = dialog;
        this.keyboardOffset = 0;
    }

    @Override
    public void onViewEnter(int dialogY, View view) {
        // The offset is computed once, on the first keyboard show
        if (this.keyboardOffset == 0) {
            this.keyboardOffset = WeituoHost.calcKeyboardOffset(this.host, this.dialog.getWindow().getDecorView());
        }
        // Example: an offset of 120 with y at 300 gives y 180 here, and onViewLeave restores 300.
        // A zero or negative offset moves nothing.
        if (this.keyboardOffset > 0) {
            WindowManager.LayoutParams localLayoutParams = this.dialog.getWindow().getAttributes();
            localLayoutParams.y -= this.keyboardOffset;
            this.dialog.getWindow().setAttributes(localLayoutParams);
        }
    }

    @Override
    public void onViewLeave(int dialogY, View view) {
        // Enter and leave calls must alternate, since each enter subtracts the offset again and
        // each leave adds it back.
        if (this.keyboardOffset > 0) {
            WindowManager.LayoutParams localLayoutParams = this.dialog.getWindow().getAttributes();
            localLayoutParams.y += this.keyboardOffset;
            this.dialog.getWindow().setAttributes(localLayoutParams);
        }
    }
}
