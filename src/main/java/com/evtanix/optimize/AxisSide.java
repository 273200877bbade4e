package com.evtanix.optimize;

/**
 * The side of the plot a vertical axis is drawn on.
 */
public enum AxisSide {
    LEFT,
    RIGHT
}
