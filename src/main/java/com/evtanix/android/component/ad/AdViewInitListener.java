package com.evtanix.android.component.ad;

import android.os.Handler;

/**
 * A loader of an ad pager's pictures run in the background instead of the default request: it
 * sends 105 (with the list of ADImagePath) or 106 (none) to the pager's handler.
 */
public interface AdViewInitListener extends Runnable {

    void setHandler(Handler handler);
}
