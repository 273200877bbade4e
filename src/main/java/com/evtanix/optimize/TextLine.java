package com.evtanix.optimize;

import com.evtanix.android.xinan.FloatImageText;

/**
 * One laid-out line of a FloatImageText: its text and where it is drawn.
 */
public class TextLine {

    final FloatImageText view;
    public String text;
    public int x;
    public int y;

    public TextLine(FloatImageText view) {
        this.view = view;
    }
}
