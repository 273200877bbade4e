package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

/**
 * The OK of a tip dialog (one with a "不再提示" box): told the button and the dialog.
 */
public interface TipConfirmCallback {

    void onConfirm(View v, Dialog dialog);
}
