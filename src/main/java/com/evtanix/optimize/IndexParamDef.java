package com.evtanix.optimize;

/**
 * The definition of one indicator parameter: its key (e.g. "DIF_S"), default and the inclusive
 * range a typed value is clamped to.
 */
public class IndexParamDef {

    public final String key;
    public final int defaultValue;
    public final int minValue;
    public final int maxValue;

    public IndexParamDef(String key, int defaultValue, int minValue, int maxValue) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }
}
