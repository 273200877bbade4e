package com.evtanix.optimize;

/**
 * Told false when a load request error swaps in the default page.
 */
public interface BrowserAdLoadListener {
    void setFinishLoadADURL(boolean isFinishLoadADURL);
}
