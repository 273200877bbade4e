/*
 * Runnable that sets the safety page's message view to the given text when run.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.aqgl.SafetyManagementSzylxx;

public class SafetyTextSetter implements Runnable {
    final SafetyManagementSzylxx page;
    final String text;

    public SafetyTextSetter(SafetyManagementSzylxx page, String text) {
        this.page = page;
        this.text = text;
    }

    @Override
    public void run() {
        SafetyManagementSzylxx.getMessageView(page).setText(this.text);
    }
}
