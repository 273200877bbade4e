package com.evtanix.optimize;

import android.content.res.Resources;
import android.graphics.Color;

/**
 * Sizes and colors of the chart pages, in pixels for the device's density. The arrays are read by
 * index:
 * <ul>
 * <li>{@link #settings} (K-line and time-share pages): 0 width of the title button and left inset
 * of the graphs, 1 button height, 2 button color, 3 axis text size, 4 info text color, 5 marker
 * color, 6 height of the time axis, 11 zoom bar height, 12 and 13 icon width and height;</li>
 * <li>{@link #lineChartParams} (index K-line pages): 0 button width and left inset, 1 button
 * height, 2 button text size, 3 axis text size, 4 info text size, 5 marker text size, 6 time axis
 * height, 11 zoom bar height, 12 and 13 icon width and height;</li>
 * <li>{@link #sizes}: 7 text size of the values written into a graph, 8 size of a message shown
 * in an empty graph;</li>
 * <li>{@link #values}: 11 size of a zoom bar button.</li>
 * </ul>
 */
public final class CurveConfig {

    private static final float DENSITY = Resources.getSystem().getDisplayMetrics().density;
    private static final float SCALED = Resources.getSystem().getDisplayMetrics().scaledDensity;

    public static final int[] settings = new int[14];
    public static final int[] lineChartParams = new int[14];
    public static final int[] sizes = new int[9];
    public static final int[] values = new int[12];

    static {
        settings[0] = dp(46);
        settings[1] = dp(20);
        settings[2] = Color.rgb(0x33, 0x66, 0xcc);
        settings[3] = sp(10);
        settings[4] = Color.rgb(0x66, 0x66, 0x66);
        settings[5] = Color.rgb(0x99, 0x99, 0x99);
        settings[6] = dp(14);
        settings[11] = dp(28);
        settings[12] = dp(24);
        settings[13] = dp(24);

        lineChartParams[0] = dp(46);
        lineChartParams[1] = dp(20);
        lineChartParams[2] = sp(12);
        lineChartParams[3] = sp(10);
        lineChartParams[4] = sp(11);
        lineChartParams[5] = sp(10);
        lineChartParams[6] = dp(14);
        lineChartParams[11] = dp(28);
        lineChartParams[12] = dp(24);
        lineChartParams[13] = dp(24);

        sizes[7] = sp(10);
        sizes[8] = sp(14);

        values[11] = dp(28);
    }

    private static int dp(int v) {
        return Math.round(v * DENSITY);
    }

    private static int sp(int v) {
        return Math.round(v * SCALED);
    }

    private CurveConfig() {
    }
}
