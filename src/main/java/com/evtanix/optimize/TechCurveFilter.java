package com.evtanix.optimize;

/** The receiver of an indicator request computed from K-line data, with the indicator's setup. */
public interface TechCurveFilter extends KlineCurveFilter {

    TechUnit getTechUnit();

    /** The indicator of the request. */
    interface TechUnit {
        TechConfig getConfig();
    }

    /** An indicator's configuration. */
    interface TechConfig {
        /** The indicator's parameters (periods). */
        Object getParams();
    }
}
