package com.evtanix.optimize;

/**
 * Layout settings of one curve item: its size (a pixel value, -1 to fill the parent, -2 to wrap
 * the content), its margins, and how its group places it.
 */
public class CurveLayoutParams {

    public int width;
    public int height;
    public int marginLeft;
    public int marginTop;
    public int marginRight;
    public int marginBottom;
    /** 0: laid out in the flow of its group; 1: laid over the group and drawn last */
    public int group;
    /** share of the container height (0 for none), given to a group's last child */
    public int heightPercent;
    /** share of the container width (0 for none), given to a group's last child */
    public int widthPercent;
    /** the last child of a row keeps its width at the right edge of the row */
    public boolean stretch;
    /** an overlaid item sits at the bottom of its group */
    public boolean alignBottom;
    /** an overlaid item is centred horizontally */
    public boolean centerX;
    /** an overlaid item is centred vertically */
    public boolean centerY;
}
