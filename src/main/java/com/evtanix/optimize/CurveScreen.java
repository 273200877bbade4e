package com.evtanix.optimize;

/** A chart screen whose K-line data can be re-adjusted locally. */
public interface CurveScreen {

    /** The screen's K-line data, null when it has none. */
    KlineData getDataSource();
}
