/*
 * Holds a name and a map of value arrays keyed by integer; the setters store the given objects
 * directly, without copying or checks.
 */
package com.evtanix.optimize;

import java.util.HashMap;

public class CurveSeries {

    public String name;
    public HashMap<Integer, double[]> values;

    public void setName(String name) {
        this.name = name;
    }

    public HashMap<Integer, double[]> getValues() {
        return values;
    }

    public void setValues(HashMap<Integer, double[]> values) {
        this.values = values;
    }

}
