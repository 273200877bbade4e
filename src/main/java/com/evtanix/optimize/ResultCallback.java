/*
 * Callback for delivering curve results: single results, sets of ids, batches of keys with
 * results, and a plain integer value.
 */
package com.evtanix.optimize;

import java.util.ArrayList;
import java.util.Set;

public interface ResultCallback {

	/**
	 * MainRequestReceiver passes the request's period here as the id of an error result.
	 */
	public void notifyResult(int requestId, CurveResult data);

	public void notifyIds(int requestId, Set<Integer> sub);

	public void notifyBatch(ArrayList<Integer> keys,
			ArrayList<CurveResult> values);

	void onResult(int value);
}
