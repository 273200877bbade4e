/*
 * Callback that receives the rebuilt map of visible curve ids, keyed by chart index and then by
 * group.
 */
package com.evtanix.optimize;

import java.util.ArrayList;
import java.util.HashMap;

public interface CurveDataListener {
	void onCurveDataChanged(
			HashMap<Integer, HashMap<Integer, ArrayList<Integer>>> curveData);
}
