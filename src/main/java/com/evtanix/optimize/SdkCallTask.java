package com.evtanix.optimize;

import android.content.Intent;

import com.evtanix.plat.android.Hexin;

/**
 * An app that embeds this one (intent extra "sdk_call") asked for a page: its extras go to the
 * page jump protocol (param_target_pageid, param_stock_code ...).
 */
public class SdkCallTask implements Runnable {

    private final Hexin activity;
    private final Intent intent;

    public SdkCallTask(Hexin activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            PageJumpDispatcher.dispatch(intent.getExtras());
        }
    }
}
