package com.evtanix.optimize;

/**
 * A stock as the decision pages pass it on: code, name, market id and the technical index it is
 * shown with.
 */
public class SymbolInfo {

    public final String code;
    public final String name;
    public final String marketId;
    public final int techId;

    public SymbolInfo(String code, String name, String marketId, int techId) {
        this.code = code;
        this.name = name;
        this.marketId = marketId;
        this.techId = techId;
    }
}
