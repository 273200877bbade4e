package com.evtanix.optimize;

/**
 * Zoom levels of the K-line: the width in pixels given to one bar at each level, narrowest first.
 * A graph computes one array of bar positions per level.
 */
public final class CurveUnit {

    public static final int[] longPeriods = TechCurveData.steps;

    private CurveUnit() {
    }
}
