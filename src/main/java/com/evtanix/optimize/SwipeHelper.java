package com.evtanix.optimize;

import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps which rows of a swipe list are swiped open, by position, so a recycled row view shows the
 * state of the row it now displays.
 */
public class SwipeHelper {

    private final Set<Integer> openPositions = new HashSet<Integer>();

    public void setOpen(int position, boolean open) {
        if (open) {
            openPositions.add(position);
        } else {
            openPositions.remove(position);
        }
    }

    /** Tags the row view with its position and shows it open or closed accordingly. */
    public void updateConvertView(View view, int position) {
        view.setTag(position);
        view.setActivated(openPositions.contains(position));
    }
}
