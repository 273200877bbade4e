package com.evtanix.optimize;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An HTTP GET of a broker web service for {@link WebRequester}: the address, its query
 * parameters and whether it runs off the calling thread.
 */
public class WebRequest {

    public final String url;
    public final Map<String, String> params = new LinkedHashMap<String, String>();
    /** true: sent on a pool thread, the callback runs there; false: sent on the calling thread. */
    public boolean async;

    public WebRequest(String url) {
        this.url = url;
    }
}
