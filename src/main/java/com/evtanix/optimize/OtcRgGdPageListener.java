/*
 * Scroll callback for OTCRgGd. Entering a view stores the value returned by scrollForInput, and
 * leaving passes that value to restoreScroll.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.otc.OTCRgGd;

public class OtcRgGdPageListener implements HkScrollCallback {

    final OTCRgGd owner;

    // Offset remembered when a view starts, applied again when it finishes.
    private int selectedIndex;

    public OtcRgGdPageListener(OTCRgGd owner) {
        this.owner = owner;
        selectedIndex = 0;
    }

    @Override
    public void onViewEnter(int index, View v) {
        selectedIndex = OTCRgGd.scrollForInput(owner, v);
    }

    @Override
    public void onViewLeave(int index, View v) {
        // If a leave arrives before any enter, the initial 0 is restored.
        OTCRgGd.restoreScroll(owner, selectedIndex);
    }
}
