/*
 * Dialog-button form of the deal page's login click, which submits the same UI event to the
 * request dispatcher.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.otc.OTCDZHT;

public class OtcDzhtLoginClick implements DialogInterface.OnClickListener {
    final OTCDZHT page;

    public OtcDzhtLoginClick(OTCDZHT page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Posts UiEvent code 1. The dialog is not closed here.
        RequestDispatcher.submitTask(new UiEvent(1));
    }
}
