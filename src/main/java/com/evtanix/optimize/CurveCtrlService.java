package com.evtanix.optimize;

import java.util.ArrayList;
import java.util.HashMap;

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

    /**
     * Registers a chart page; the controller answers with notifyCurveCtrlInitComplete and the
     * page's key.
     */
    void registerPage(CurveViewListener view);

    /**
     * Forgets the dates the page's requests were limited to.
     */
    void refreshPage(String pageKey);

    void unregisterPage(String key, CurveViewListener page);

    /**
     * The indicator ids each chart shows, by chart index and pane group.
     */
    HashMap<Integer, HashMap<Integer, ArrayList<Integer>>> getDataMap();
}
