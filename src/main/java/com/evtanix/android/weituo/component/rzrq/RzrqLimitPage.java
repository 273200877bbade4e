package com.evtanix.android.weituo.component.rzrq;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.MessageResponse;

/**
 * Base of the credit-limit pages (额度调整, frame 2699): the account's limits are asked for when
 * the page comes to the front (2699/20700, a control reply: 6211 financing limit, 6212 lending
 * limit, 6214 total limit, 6215 used, 6216 left, 6217/6218 used by financing/lending, 6219 the
 * margin left, 6220 financing asked for, 6221 total asked for, 6222/6223 the most/least that may
 * be asked for, 6224 the kind of limit: 10000 one total limit). The page's handler gets 1 the
 * control reply, 2 a text and 4 the login-first notice.
 */
public abstract class RzrqLimitPage extends RzrqPage {

    public static final int FRAME_LIMIT = 2699;
    public static final int PAGE_LIMITS = 20700;

    protected static final int WHAT_CTRL = 1;
    protected static final int WHAT_TEXT = 2;
    protected static final int WHAT_LOGIN = 4;

    protected Handler handler;

    public RzrqLimitPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        FRAME_ID = FRAME_LIMIT;
        PAGE_ID = PAGE_LIMITS;
    }

    @Override
    public void request() {
        if (checkCreditLogin(handler, WHAT_LOGIN)) {
            request0("");
        }
    }

    @Override
    public void handleCtrlDataReply(CtrlDataReply reply) {
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(WHAT_CTRL, reply));
        }
    }

    @Override
    public boolean handleTextDataReply(MessageResponse reply) {
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(WHAT_TEXT, reply));
        }
        return true;
    }

    /** A limit typed in 10 000 yuan as the yuan sent (empty: 0). */
    protected static double tenThousands(String typed) {
        try {
            return Double.parseDouble(typed.trim()) * 10000.0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
