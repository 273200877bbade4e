package com.evtanix.optimize;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Computes the capital totals of the holdings list from the latest prices.
 */
public interface CapitalCalculator {

    /**
     * @param stockCode codes with a latest price
     * @param latestPrice latest price of each code
     * @param lastClose previous close of each code
     * @param stocks the holdings rows, updated in place
     * @param todayTrades today's deals of the account
     * @param count number of entries in the three arrays
     * @param extendShow whether the extra totals are shown
     */
    CalcResult calculateChiCangData(String[] stockCode, String[] latestPrice, String[] lastClose,
            ArrayList<StockRow> stocks, Vector<TodayDealItem> todayTrades, int count, boolean extendShow);
}
