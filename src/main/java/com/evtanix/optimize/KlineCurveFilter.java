package com.evtanix.optimize;

/** The receiver of a K-line request that keeps its data for local 复权 and its visible window. */
public interface KlineCurveFilter extends CurveDataReceiver {

    KlineData getKlineData();

    Range getRange();

    /** The visible window: first and last row and the row count. */
    interface Range {
        int getStart();

        int getEnd();

        int getCount();
    }
}
