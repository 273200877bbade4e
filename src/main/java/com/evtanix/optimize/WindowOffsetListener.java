/*
 * Scroll callback that shifts a dialog window by an offset when a view enters and shifts it back
 * when the view leaves. The offset is stored on the page. It is computed from the dialog's decor
 * view only while the stored value is 0, and then reused, so enter and leave shift by the same
 * amount.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

import com.evtanix.android.weituo.component.WeituoFirstPage;

public class WindowOffsetListener implements HkScrollCallback {
    final WeituoFirstPage page;
    final Dialog dialog;

    public WindowOffsetListener(WeituoFirstPage page, Dialog dialog) {
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public void onViewEnter(int scrollY, View child) {
        int contentY;
        // Zero means not computed yet. If computeDialogOffset returns 0 again, it is recomputed on
        // the next enter.
        if (WeituoFirstPage.getDialogOffset(this.page) == 0) {
            contentY = WeituoFirstPage.computeDialogOffset(this.page, this.dialog.getWindow().getDecorView());
            WeituoFirstPage.setDialogOffset(this.page, contentY);
        }
        if (WeituoFirstPage.getDialogOffset(this.page) > 0) {
            WindowManager.LayoutParams attributes2 = this.dialog.getWindow().getAttributes();
            // Example: with offset 120, a window y of 40 becomes -80 here, and onViewLeave adds
            // the 120 back to return it to 40.
            attributes2.y -= WeituoFirstPage.getDialogOffset(this.page);
            this.dialog.getWindow().setAttributes(attributes2);
        }
    }

    @Override
    public void onViewLeave(int scrollY, View child) {
        // Only a positive offset moves the window, the same condition onViewEnter uses, so each
        // shift made there is undone here with the same stored amount.
        if (WeituoFirstPage.getDialogOffset(this.page) > 0) {
            WindowManager.LayoutParams attributes = this.dialog.getWindow().getAttributes();
            attributes.y += WeituoFirstPage.getDialogOffset(this.page);
            this.dialog.getWindow().setAttributes(attributes);
        }
    }
}
