package com.evtanix.optimize;

/**
 * How a PageQueue treats the page it switches to. In MODE_FOREGROUND the page is brought to the
 * foreground on the switch (it requests its data then); the app runs in that mode.
 */
public final class DataUtil {

    public static final int MODE_FOREGROUND = 3;

    public static int mode = MODE_FOREGROUND;

    private DataUtil() {
    }
}
