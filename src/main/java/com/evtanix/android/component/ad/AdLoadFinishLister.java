package com.evtanix.android.component.ad;

/** Hears the opening-ad pictures all downloaded (or given up). */
public interface AdLoadFinishLister {

    void loadFinish();
}
