/*
 * Stand-in for the opening-ad (splash) SDK that ships obfuscated with the client (its classes
 * have no real names and no registry serves it): only what OpeningAdvertising, its download
 * listener and RequestADTask call, written from those calls.
 */
package com.evtanix.optimize;

/** A file to download: into folder b, from address c, as file a. */
public class dla {
    String fileName;
    String folder;
    String url;

    public void a(String fileName) {
        this.fileName = fileName;
    }

    public void b(String folder) {
        this.folder = folder;
    }

    public void c(String url) {
        this.url = url;
    }
}
