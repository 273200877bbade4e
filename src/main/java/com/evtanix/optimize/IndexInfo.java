package com.evtanix.optimize;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * An indicator with its parameter values, e.g. MACD with DIF_S 12, DIF_L 26, DEA 9.
 */
public class IndexInfo {

    private final String name;
    private HashMap<String, String> params;

    public IndexInfo(String name, HashMap<String, String> params) {
        this.name = name;
        this.params = params == null ? new LinkedHashMap<String, String>() : params;
    }

    public String getName() {
        return name;
    }

    /**
     * The live parameter map, parameter key to value.
     */
    public HashMap<String, String> getParams() {
        return params;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params == null ? new LinkedHashMap<String, String>() : params;
    }

    public IndexInfo copy() {
        return new IndexInfo(name, new LinkedHashMap<String, String>(params));
    }
}
