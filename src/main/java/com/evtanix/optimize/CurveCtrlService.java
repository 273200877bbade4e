package com.evtanix.optimize;

/**
 * The curve controller as the chart pages and their units see it: they register their data
 * requests and state listeners under their page key and ask for the data to be sent.
 */
public interface CurveCtrlService {

    boolean addFullListener(String key, CurveStateListener l);

    boolean addCfqListener(String key, CurveStateListener l);

    boolean addPeriodListener(String key, CurveStateListener l);

    boolean addResultListener(String key, CurveStateListener l);

    void setActiveListener(String key, CurveStateListener l);

    boolean addRequest(String key, CurveParams requestStruct);

    boolean replaceRequest(String key, CurveParams requestStruct);

    int sendRequests(String key);

    boolean notifyStateChanged(String key, int state, CurveStateData message);
}
