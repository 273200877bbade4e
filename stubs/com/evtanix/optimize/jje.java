/*
 * Stand-in for the opening-ad (splash) SDK that ships obfuscated with the client (its classes
 * have no real names and no registry serves it): only what OpeningAdvertising, its download
 * listener and RequestADTask call, written from those calls.
 */
package com.evtanix.optimize;

/** The SDK's service addresses. */
public final class jje {
    /** The ad image paths by type (the h5.host run setting points it at the stand-in). */
    public static String h = "http://203.0.113.42:8080/ad/imagepath";

    private jje() {
    }
}
