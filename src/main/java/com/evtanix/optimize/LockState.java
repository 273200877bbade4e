package com.evtanix.optimize;

/**
 * Whether the app is locked behind its gesture lock and when it was last unlocked.
 */
public class LockState {

    public boolean locked;
    public long unlockedAt;
}
