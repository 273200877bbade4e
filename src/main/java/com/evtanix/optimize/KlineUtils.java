package com.evtanix.optimize;

/** Rules of the K-line data. */
public final class KlineUtils {

    /** 复权 kinds: none (除权), forward (前复权) and backward (后复权). */
    public static final int CFQ_NONE = 0;
    public static final int CFQ_FORWARD = 1;
    public static final int CFQ_BACKWARD = 2;

    private KlineUtils() {
    }

    /**
     * Whether the 复权 kind needs the server's data: the unadjusted and forward-adjusted rows are
     * computed from the adjustment factors the data carries, backward adjustment needs the whole
     * history.
     */
    public static boolean needsServerCfq(int cfqType) {
        return cfqType != CFQ_NONE && cfqType != CFQ_FORWARD;
    }
}
