package com.evtanix.optimize;

/**
 * Told false when a load request error swaps in the default page.
 */
public interface AdLoadListener2 {
    void setFinishLoadADURL(boolean isFinishLoadADURL);
}
