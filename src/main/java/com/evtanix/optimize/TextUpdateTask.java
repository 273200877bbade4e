/*
 * Stores received text on the owner, marks it as received and shows it in the owner's text view.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.xinan.YhlcRgXiNan;

/**
 * 在界面上显示收到的文本
 */
public class TextUpdateTask implements Runnable {

    final YhlcRgXiNan owner;
    final String text;

    public TextUpdateTask(YhlcRgXiNan owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        // A null text leaves the flag, the stored text and the view unchanged.
        if (text != null) {
            YhlcRgXiNan.setTextReceived(owner, true);
            YhlcRgXiNan.setReceivedText(owner, text);
            // Reads the stored value back, so the view shows exactly what the owner kept.
            YhlcRgXiNan.getTextView(owner).setText(YhlcRgXiNan.getReceivedText(owner));
        }
    }

}
