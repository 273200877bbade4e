/*
 * Clickable span that draws its text in a fixed color and, when clicked, submits its stored
 * request packet through RequestDispatcher; without a packet, clicks do nothing.
 */
package com.evtanix.optimize;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 *
 * 文本链接类
 *
 */
public class TextLinkSpan extends ClickableSpan {

    private int color;
    private RequestPacket clickPacket;

    public TextLinkSpan(int color, RequestPacket packet) {
        this.color = color;
        clickPacket = packet;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // Sets only the color, so no underline is added.
        paint.setColor(this.color);
    }

    @Override
    public void onClick(View v) {
        if (clickPacket != null) {
            RequestDispatcher.submitTask(clickPacket);
        }
    }
}
