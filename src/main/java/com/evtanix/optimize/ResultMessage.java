/*
 * Carries one worker result to CurveHandler; type selects which fields are set.
 */
package com.evtanix.optimize;

import com.evtanix.middleware.data.mobile.StuffCurveStruct;

import java.util.ArrayList;

/**
 * handler交流内容
 */
class ResultMessage {
    final CurveDataLoader manager;

    /**
     * Type 0 uses struct, 1 uses dataPack and index, 3 uses dateList and typeList, and 2 uses only
     * requestInfo.
     */
    int type;
    RequestInfo requestInfo;
    CurveData2 dataPack;
    int index;
    StuffCurveStruct struct;
    ArrayList<String> dateList;
    ArrayList<String> typeList;

    ResultMessage(CurveDataLoader curveDataLoader) {
        manager = curveDataLoader;
    }
    
}
