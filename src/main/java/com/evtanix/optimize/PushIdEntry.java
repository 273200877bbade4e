package com.evtanix.optimize;

/** A push message's delivery status (0 to 5) waiting to be reported with the next heartbeat. */
public class PushIdEntry {
    public long pushId;
    public int status;
}
