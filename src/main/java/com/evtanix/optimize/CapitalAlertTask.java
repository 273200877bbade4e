/*
 * Shows a one-button alert built on the owner's context with the stored title and message. Its
 * button is labelled 确定 (OK) and closes the dialog through CapitalAlertDismissListener.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;

import com.evtanix.android.weituo.component.WeiTuoChichangPersonalCapital;

public class CapitalAlertTask implements Runnable {

    final WeiTuoChichangPersonalCapital owner;
    final String title;
    final String message;

    public CapitalAlertTask(WeiTuoChichangPersonalCapital capital, String alertTitle, String alertMessage) {
        owner = capital;
        title = alertTitle;
        message = alertMessage;
    }

    @Override
    public void run() {
        // Creating and showing a dialog has to happen on the UI thread, so this task should be run
        // from there, for example by posting it.
        AlertDialog.Builder dialog = new AlertDialog.Builder(owner.getContext());
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setPositiveButton("确定", new CapitalAlertDismissListener(this));
        dialog.show();
    }
}
