package com.evtanix.optimize;

import android.app.Dialog;

/**
 * A page that asks the main activity to show its dialog (MainViewCallback.showComponentDialog).
 */
public interface DialogHolder {

    Dialog getDialog();
}
