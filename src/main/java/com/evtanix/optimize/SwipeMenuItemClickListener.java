package com.evtanix.optimize;

/**
 * Told when a button of a row's swipe menu is tapped.
 */
public interface SwipeMenuItemClickListener {
    /**
     * @param position the row
     * @param index the button, from the left
     * @return true to keep the menu open, false to close it
     */
    boolean onMenuItemClick(int position, SwipeMenu menu, int index);
}
