package com.evtanix.optimize;

import java.util.HashMap;

/**
 * Holds series by key. count is set separately and is not derived from the map size.
 */
public class CurveValueHolder {
    private HashMap<Integer, ChartSeries> valueMap = new HashMap<Integer, ChartSeries>();
    private int count = 0;


    public HashMap<Integer, ChartSeries> getValueMap() {
        return valueMap;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * How the loader computes the indicators of its models: 0 normal, 1 with cloud values, 2 the
     * special curve 7135.
     */
    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    private int mode = 0;
}
