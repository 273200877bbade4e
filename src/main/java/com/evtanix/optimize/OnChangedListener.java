package com.evtanix.optimize;

/** Told when a check-style view (check box, switch) changes its checked state. */
public interface OnChangedListener {
    void onChanged(ThemeableCheckView view, boolean checked);
}
