package com.evtanix.optimize;

import com.evtanix.android.weituo.component.TodayWeituo;

/** The answer 3011, "title*message": the cancel failed; the message is shown. */
public class TodayWeituoExceptionReplyTask implements Runnable {

    final TodayWeituo owner;
    final String[] fields;

    public TodayWeituoExceptionReplyTask(TodayWeituo owner, String[] fields) {
        this.owner = owner;
        this.fields = fields;
    }

    @Override
    public void run() {
        String title = fields.length > 1 ? fields[0] : null;
        String message = fields.length > 1 ? fields[1] : (fields.length == 1 ? fields[0] : "");
        new TodayWeituoMessageTask(owner, title, message, 3011).run();
    }
}
