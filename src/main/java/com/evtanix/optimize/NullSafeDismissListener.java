package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.hbjj.hbJJjjsg;

public class NullSafeDismissListener implements View.OnClickListener {
    final hbJJjjsg page;
    final Dialog dialog;

    public NullSafeDismissListener(hbJJjjsg page, Dialog dialog) {
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // With a null dialog the click does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
