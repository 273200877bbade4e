/*
 * Click handler for the exit dialog's confirm button. It sets the CommunicationService singleton's
 * state to 4 when that instance exists, then dismisses the dialog, then submits a
 * DownloadFinishEvent(1) through RequestDispatcher.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.plat.android.CommunicationService;

class ExitConfirmListener implements View.OnClickListener {
    final PageStackController controller;

    final Dialog dialog;

    ExitConfirmListener(PageStackController controller, Dialog dialog) {
        this.controller = controller;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        CommunicationService communicationService = CommunicationService.getInstance();
        if (communicationService != null) {
            communicationService.setState(4);
        }
        if (dialog != null) {
            dialog.dismiss();
        }

        // Submitted after the dismiss, so it runs whether or not a dialog or service was present.
        RequestDispatcher.submitTask(new DownloadFinishEvent(1));

    }
}
