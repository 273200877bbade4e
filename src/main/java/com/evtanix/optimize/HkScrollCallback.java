package com.evtanix.optimize;

import android.view.View;

/**
 * Told by an InputFieldManager as the custom keyboard moves between input fields, so the page can
 * scroll the field into view: a field gets the keyboard (enter) or loses it (leave).
 */
public interface HkScrollCallback {

    void onViewEnter(int id, View view);

    void onViewLeave(int id, View view);
}
