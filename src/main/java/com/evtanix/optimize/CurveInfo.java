package com.evtanix.optimize;

import java.util.ArrayList;
import java.util.List;

/**
 * An indicator offered in one chart (K-line, time-share, ...): its curve id (7001 K-line, 7002
 * volume, 7103 MACD, ...), name, lines, whether it is hidden, and how its result is shown
 * (mode, multiplier, scale level and offset, sort position).
 */
public class CurveInfo {

    private int curveId;
    private String name;
    private final List<CurveParam> params = new ArrayList<CurveParam>();
    private boolean hidden;
    private int count = 2;
    private int curveType = 1;
    private int scale = 1;
    private int scaleType = -1;
    private int sortType;
    private int valueLength = -1;

    public CurveInfo() {
    }

    public CurveInfo(int curveId, String name, List<CurveParam> lines) {
        this.curveId = curveId;
        this.name = name;
        if (lines != null) {
            params.addAll(lines);
        }
    }

    public int getCurveId() {
        return curveId;
    }

    public void setCurveId(int curveId) {
        this.curveId = curveId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The live list of lines.
     */
    public List<CurveParam> getParams() {
        return params;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /** display mode of the result (0 to 5) */
    public int getCount() {
        return count;
    }

    /** multiplier of the values */
    public int getCurveType() {
        return curveType;
    }

    /** scale level */
    public int getScale() {
        return scale;
    }

    /** scale offset, -1 for none */
    public int getScaleType() {
        return scaleType;
    }

    /** position among the indicators of its group */
    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    /**
     * How many values the indicator needs before its first drawn one, -1 when it needs none.
     */
    public int getValueLength() {
        return valueLength;
    }

    public void setValueLength(int valueLength) {
        this.valueLength = valueLength;
    }
}
