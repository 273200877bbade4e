package com.evtanix.optimize;

/** Marks the list adapters whose rows can be swiped open (they keep rows' swipe state by position). */
public interface SwipeCapable {
}
