package com.evtanix.optimize;

/**
 * The curve defaults of the session: the period a K-line opens with when none is asked for, and
 * the price adjustment ("quan": 0 none, 1 forward, 2 backward) sent with curve requests.
 */
public class QuanSettings {

    /** Day K-line, as the quote server takes the period. */
    public static final int PERIOD_DAY = 16384;

    private int defaultPeriod = PERIOD_DAY;
    private int defaultQuan;

    public int getDefaultPeriod() {
        return defaultPeriod;
    }

    public void setDefaultPeriod(int period) {
        defaultPeriod = period;
    }

    public int getDefaultQuan() {
        return defaultQuan;
    }

    public void setDefaultQuan(int quan) {
        defaultQuan = quan;
    }
}
