package com.evtanix.optimize;

/**
 * A series of count values derived from base data (a relative curve, such as an overlaid index
 * against the stock): the derived values and the base values they are drawn against, each
 * computed on first use.
 */
public abstract class BaseCurveSeries {

    protected int count;
    protected double[] curveValues;
    protected double[] baseValues;

    public int getCount() {
        return count;
    }

    public abstract double[] getCurveValues();

    public abstract double[] getBaseValues();
}
