/*
 * The receiving side of request filters: a single result, the whole data map, or a set of changed
 * ids.
 */
package com.evtanix.optimize;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public interface CurveDataReceiver {

    public abstract void receiveData(CurveResult data);

    public abstract void receiveMapData(
            HashMap<Integer, HashMap<Integer, ArrayList<Integer>>> data);

    public abstract void receiveSetData(Set<Integer> changedSet);

}
