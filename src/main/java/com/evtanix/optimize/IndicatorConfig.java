package com.evtanix.optimize;

/**
 * The configuration text of a dated indicator (a value per trading day with a fixed range):
 * title and unit, value range and axis divisions, short and long periods, comma separated axis
 * labels, and the points as "yyyyMMdd;value|yyyyMMdd;value|...". Numbers are kept as text and
 * parsed by the indicator.
 */
public class IndicatorConfig {

    public String title;
    public String unit;
    public String min;
    public String max;
    public String divisions;
    public String periodShort;
    public String periodLong;
    public String labels;
    public String dataPoints;
}
