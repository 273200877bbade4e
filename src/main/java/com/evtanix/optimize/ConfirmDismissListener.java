/*
 * Serves as either a click listener that closes a history result dialog or a dismiss listener that
 * makes price-warning conditions editable again. Which role it plays depends on the constructor
 * that built it, and the fields that role does not use stay null.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;
import com.evtanix.android.component.PrewraningAddCondition;

import android.app.Dialog;
import android.view.View;

class ConfirmDismissListener implements View.OnClickListener, DialogInterface.OnDismissListener {
    final ShowHistoryResultDialogTask task;
    final PriceWarningRequest request;
    final Dialog dialog;

    /**
     * Builds the click role for the OK button of ShowHistoryResultDialogTask. This is the only
     * constructor that sets dialog.
     */
    ConfirmDismissListener(ShowHistoryResultDialogTask task, Dialog dialog) {
        this.task = task;
        this.request = null;
        this.dialog = dialog;
    }

    /** The price warning's order dialog: closing it leaves the conditions editable again. */
    ConfirmDismissListener(PriceWarningRequest request) {
        this.task = null;
        this.request = request;
        this.dialog = null;
    }

    @Override
    public void onDismiss(DialogInterface d) {
        // Only the request-built instance has a request, so the task-built one does nothing on
        // dismiss.
        if (request != null) {
            PrewraningAddCondition.setConditionsEditable(request.condition, true);
        }
    }

    @Override
    public void onClick(View view) {
        // Requires the task-built instance, since the request-built one holds no dialog.
        dialog.dismiss();
    }
}
