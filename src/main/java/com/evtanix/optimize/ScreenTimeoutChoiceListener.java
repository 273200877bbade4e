package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.component.v14.SystemConfig;

/** A screen timeout chosen in the settings page's dialog: kept, and the dialog closes. */
public class ScreenTimeoutChoiceListener implements DialogInterface.OnClickListener {

    private final SystemConfig config;

    public ScreenTimeoutChoiceListener(SystemConfig config) {
        this.config = config;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SystemConfig.setSelectedTimeoutIndex(config, which);
        dialog.dismiss();
    }
}
