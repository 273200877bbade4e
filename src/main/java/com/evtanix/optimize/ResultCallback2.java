/*
 * Callback that delivers two string results together in one onResult call.
 */
package com.evtanix.optimize;

public interface ResultCallback2 {

    public void onResult(String result1, String result2);

}
