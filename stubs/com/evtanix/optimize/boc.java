/*
 * Stand-in for the opening-ad (splash) SDK that ships obfuscated with the client (its classes
 * have no real names and no registry serves it): only what OpeningAdvertising, its download
 * listener and RequestADTask call, written from those calls.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.ad.OpeningAdvertising;

/**
 * One opening ad: a id, b image address, c start and d end (seconds, "0" = always), e seconds
 * shown, f the image's file name in the ad folder.
 */
public class boc {
    public int a;
    public String b;
    public String c;
    public String d;
    public int e;
    public String f;

    public boc(OpeningAdvertising owner) {
    }
}
