package com.evtanix.optimize;

import java.util.ArrayList;

/**
 * Indicator parameters fetched from the cloud parameter service for one stock: the reply's code
 * and message, the stock, the three parameters (for MACD: DIF_S, DIF_L and the DEA period M) and
 * the dated buy/sell points it found.
 */
public class CurveCloudParam {

    public final String code;
    public final String msg;
    public final String stockCode;
    /** DIF_S (short period) for MACD, the first period for the others */
    public final String firstParam;
    /** DIF_L (long period) */
    public final String secondParam;
    /** M (DEA period) */
    public final String thirdParam;
    public final ArrayList<String> dateList;
    public final ArrayList<String> typeList;

    public CurveCloudParam(String code, String msg, String stockCode, String mValue, String difL,
            String difS, ArrayList<String> dates, ArrayList<String> types) {
        this.code = code;
        this.msg = msg;
        this.stockCode = stockCode;
        this.firstParam = difS;
        this.secondParam = difL;
        this.thirdParam = mValue;
        this.dateList = dates;
        this.typeList = types;
    }
}
