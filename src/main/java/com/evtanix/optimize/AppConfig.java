package com.evtanix.optimize;

/**
 * A list's selection kept on the application while its screen is rebuilt (a switch to landscape
 * and back, a reload): the frame, the first visible position, the selected row and its id. The
 * list restores it once and the application drops it.
 */
public class AppConfig {

    public int frameId = -1;
    /** First visible position of the list. */
    public int position = -1;
    /** Selected position, -1 for none. */
    public int selectedPosition = -1;
    public int selectedRow = -1;
    public int selectedId = -1;
}
