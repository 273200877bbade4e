/*
 * Click listener for a change-password dialog button: it dismisses the dialog when one was given,
 * first calling RzrqChangePassword.goBack on the page when needed.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqChangePassword;

public class ChangePasswordClickListener implements View.OnClickListener {
    final int functionId;
    final Dialog dialog;
    final RzrqChangePassword page;

    public ChangePasswordClickListener(RzrqChangePassword page, int functionId, Dialog dialog) {
        this.page = page;
        this.functionId = functionId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // goBack runs only when the page's show type is 1 and functionId is 3053; any other pair
        // only dismisses.
        if (RzrqChangePassword.getShowType(page) == 1 && functionId == 3053) {
            RzrqChangePassword.goBack(this.page);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
