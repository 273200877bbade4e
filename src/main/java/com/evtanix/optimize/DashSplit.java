package com.evtanix.optimize;

/**
 * The panes of one chart page that share the cursor with its main pane (the indicator panes
 * under the price pane). The main pane keeps the cursor position as this group's anchor.
 */
public class DashSplit extends CurveGroup {

    /**
     * The cursor position in view coordinates.
     */
    public void setCursor(float x, float y) {
        setAnchor(x, y);
    }

    public float getCursorX() {
        return anchorX;
    }

    public float getCursorY() {
        return anchorY;
    }
}
