/*
 * Stand-in for the opening-ad (splash) SDK that ships obfuscated with the client (its classes
 * have no real names and no registry serves it): only what OpeningAdvertising, its download
 * listener and RequestADTask call, written from those calls.
 */
package com.evtanix.optimize;

/** Hears a download of {@link dkw}. */
public interface dlb {
    void onNotifyfinish(dla bean);

    void onNotifyProgress(String url, boolean finished, long downloaded, long total);

    void onNotifyStoped(boolean stopped);

    void onNotifyDownLoadError(int errorCode, dla bean);
}
