package com.evtanix.optimize;

import android.widget.PopupWindow;

import com.evtanix.android.weituo.component.kfsjj.KFSJJkh;

/** The choice popup of the fund account form closed: its list view is dropped. */
public class SpinnerPopupDismissListener implements PopupWindow.OnDismissListener {
    final KFSJJkh owner;

    public SpinnerPopupDismissListener(KFSJJkh owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        owner.spinnerExpandView = null;
    }
}
