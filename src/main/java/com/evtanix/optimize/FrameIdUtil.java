package com.evtanix.optimize;

/**
 * The frame that opens a trading function page for a stock: a type 21 StockPageInfo whose
 * {@link StockPageInfo#getDataId()} names the function frame (e.g. 2682 buy, 2604 sell).
 */
public final class FrameIdUtil {

    /** The trading function container (the frame of the trading home's menu requests). */
    public static final int TRADE_FUNCTION_FRAME = 4035;

    private FrameIdUtil() {
    }

    public static int getFrameId() {
        return TRADE_FUNCTION_FRAME;
    }
}
