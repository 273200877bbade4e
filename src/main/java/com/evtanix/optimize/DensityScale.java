package com.evtanix.optimize;

/**
 * Screen density of the device, set by the main activity at start: dpiScale is the density in
 * dots per inch divided by 100 (4.8 at 480 dpi), density the display density factor.
 */
public class DensityScale {

    public static float dpiScale = 1.6f;
    public static float density = 1.0f;

    private DensityScale() {
    }
}
