/*
 * Serializable container for one chart's settings (precision, period, unit and type) plus an
 * ordered list of curve maps keyed by integer. The scalar fields stay zero or null until they are
 * set.
 */
package com.evtanix.optimize;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChartDataSet implements Serializable {
    private int precision;
    private int period;
    private String unit;
    private int type;
    /**
     * The initial capacity of 2 only sizes the list. Sets keep the order they were added in, and
     * getDataSet throws IndexOutOfBoundsException for any index not yet added.
     */
    private List<HashMap<Integer, CurveInfo>> dataSets = new ArrayList(2);

    public ChartDataSet() {
    }

    public int getPrecision() {
        return this.precision;
    }

    public int getPeriod() {
        return this.period;
    }

    public String getUnit() {
        return this.unit;
    }

    public int getType() {
        return this.type;
    }

    public HashMap<Integer, CurveInfo> getDataSet(int index) {
        return this.dataSets.get(index);
    }

    public void addDataSet(HashMap<Integer, CurveInfo> dataSet) {
        this.dataSets.add(dataSet);
    }

    public int getDataSetCount() {
        return this.dataSets.size();
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setType(int type) {
        this.type = type;
    }
}
