package com.evtanix.optimize;

import com.evtanix.android.component.FirstPageQS;

/** Fetches the home page's operation position off the UI thread. */
public class OpStructLoader implements Runnable {

    private final FirstPageQS page;

    public OpStructLoader(FirstPageQS page) {
        this.page = page;
    }

    @Override
    public void run() {
        FirstPageQS.accessRequestOpStruct(page);
    }
}
