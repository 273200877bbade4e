package com.evtanix.optimize;

/**
 * Marker type of the public constructors of the password page's helpers
 * (RevisePasswordTextWatcher, RevisePasswordLengthFocusListener): it tells them apart from
 * their private ones; callers pass null.
 */
public final class RevisePasswordAccessTag {
    private RevisePasswordAccessTag() {
    }
}
