package com.evtanix.optimize;

/**
 * The type 48 parameter that opens a board of the HK/US table: the market id as the value and the
 * board's sort id as the sub type (their digits together name the board, e.g. market 24 with sort
 * 0 is "240" the HK main board).
 */
public class MarketRuntimeParam extends RuntimeParam {

    public static final int TYPE = 48;

    public MarketRuntimeParam(int marketId, int sortId) {
        super(TYPE, Integer.valueOf(marketId), sortId);
    }
}
