/*
 * Click listener that dismisses the dialog given to it. There is no null check here, so the dialog
 * must be non-null.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.zheshang.ModifyPersonalInfo;

public class PersonalInfoDialogDismissListener implements View.OnClickListener {
    final ModifyPersonalInfo info;
    final Dialog dialog;

    public PersonalInfoDialogDismissListener(ModifyPersonalInfo info, Dialog dialog) {
        this.info = info;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
