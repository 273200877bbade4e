/*
 * Runnable that, when run, shows the safety page's content view and hides the prompt view with
 * GONE, which unlike INVISIBLE also frees the prompt's layout space.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.aqgl.SafetyManagementSzylxx;

public class SafetyViewSwitcher implements Runnable {
    final SafetyManagementSzylxx page;

    public SafetyViewSwitcher(SafetyManagementSzylxx page) {
        this.page = page;
    }

    @Override
    public void run() {
        SafetyManagementSzylxx.getContentView(page).setVisibility(View.VISIBLE);
        SafetyManagementSzylxx.getPromptView(page).setVisibility(View.GONE);
    }
}
