package com.evtanix.optimize;

/**
 * How a graph shows the selected point: {@link #Cursor} a cross with a dot at the point (the
 * main price graph), {@link #Line} only a vertical line (the graphs below it).
 */
public enum CursorTheme {
    Cursor,
    Line
}
