package com.evtanix.optimize;

/**
 * The K-line data of a curve screen that can re-apply 复权 (price adjustment) itself: its source
 * rows, the adjustment kind it holds, the visible window and its time axis.
 */
public interface KlineData {

    /** The 复权 kind of the data (see {@link KlineUtils#needsServerCfq}). */
    int getCfqType();

    /** The rows as they came from the server, before any adjustment. */
    Object getSourceData();

    /** Recomputes the adjusted rows from the source rows for the 复权 state. */
    void applyCfq(Object sourceData, int cfqState);

    /** Re-slices the visible window (start, end, row count) with the indicator's parameters. */
    void updateRange(int start, int end, int count, Object techParams);

    void setCfqState(int cfqState);

    /** Rows of data. */
    int getDataLength();

    TimeAxis getTimeAxis();

    /** The time points of the rows. */
    interface TimeAxis {
        int getLength();
    }
}
