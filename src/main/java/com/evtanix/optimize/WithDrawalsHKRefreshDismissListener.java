package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.hkstock.WithDrawalsHK;

class WithDrawalsHKRefreshDismissListener implements DialogInterface.OnDismissListener {
    final WithDrawalsHKMessageDialogTask task;

    WithDrawalsHKRefreshDismissListener(WithDrawalsHKMessageDialogTask task) {
        this.task = task;
    }

    /**
     * Only code 3008 reacts, and only when the adapter exists. With more than one row the list is
     * queried again; with one row or none, refresh is called.
     */
    public void onDismiss(DialogInterface dialog) {
        if(WithDrawalsHK.TEXT_CANCELLED == this.task.code && WithDrawalsHK.getAdapter(this.task.withDrawals) != null) {
            if(WithDrawalsHK.getAdapter(this.task.withDrawals).getCount() > 1) {
                WithDrawalsHK.query(this.task.withDrawals);
            } else {
                WithDrawalsHK.refresh(this.task.withDrawals);
            }
        }
    }
}
