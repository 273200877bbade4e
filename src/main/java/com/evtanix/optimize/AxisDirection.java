package com.evtanix.optimize;

/**
 * Direction of a chart axis: a horizontal (time) axis under the plot or a vertical (value) axis
 * beside it.
 */
public enum AxisDirection {
    HORIZONTAL,
    VERTICAL
}
