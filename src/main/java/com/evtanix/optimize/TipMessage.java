package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqTransaction;

/**
 * A tip of a credit order form (RzrqTransaction) for its message handler: the tip's type (0: the
 * stock does not exist) and text.
 */
public class TipMessage {
    final RzrqTransaction transaction;
    private int type;
    private String text;

    public TipMessage(RzrqTransaction transaction) {
        this.transaction = transaction;
    }

    public static int setType(TipMessage tip, int type) {
        tip.type = type;
        return type;
    }

    public static String setText(TipMessage tip, String text) {
        tip.text = text;
        return text;
    }
}
