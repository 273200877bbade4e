/*
 * Decides list handling after an info dialog from LofWithDrawalsInfoDialogTask closes, by the
 * task's type. Types other than 3008 and 3009, or a null adapter, lead to no action.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.lof.LOFWithDrawals;

class LofWithDrawalsDismissHandler implements DialogInterface.OnDismissListener {
    final LofWithDrawalsInfoDialogTask task;

    LofWithDrawalsDismissHandler(LofWithDrawalsInfoDialogTask task) {
        this.task = task;
    }

    public void onDismiss(DialogInterface dialog) {
        if (3008 == this.task.type) {
            if (task.drawals.simpleListAdapter != null) {
                // A count of exactly one counts as empty. Example: a count of 1 runs
                // handleEmptyList, while a count of 2 runs refreshList.
                if (task.drawals.simpleListAdapter.getCount() > 1) {
                    LOFWithDrawals.refreshList(task.drawals);
                } else {
                    LOFWithDrawals.handleEmptyList(task.drawals);
                }
            }
        } else if (3009 == this.task.type && task.drawals.simpleListAdapter != null) {
            LOFWithDrawals.refreshList(task.drawals);
        }
    }
}
