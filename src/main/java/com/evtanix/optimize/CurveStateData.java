package com.evtanix.optimize;

/**
 * What a chart state change carries to its listeners: the result it concerns, if any.
 */
public class CurveStateData {

    private final CurveResult result;

    public CurveStateData(CurveResult result) {
        this.result = result;
    }

    public CurveResult getResult() {
        return result;
    }
}
