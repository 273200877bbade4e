package com.evtanix.optimize;

/**
 * A component that shows several views in a ViewScroller: told which view is now current and
 * whether scrolling is locked.
 */
public interface LockableComponent {

    void onViewChange(int index);

    void onViewLocked(boolean locked);
}
