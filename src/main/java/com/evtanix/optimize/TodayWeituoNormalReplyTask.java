package com.evtanix.optimize;

import com.evtanix.android.weituo.component.TodayWeituo;

/**
 * The answer 3010 to "cancel and order again": "message*frame*code*name". The message is shown,
 * the list reloads, and the buy (2682) or sell (2604) frame opens with the stock.
 */
public class TodayWeituoNormalReplyTask implements Runnable {

    final TodayWeituo owner;
    final String[] fields;

    public TodayWeituoNormalReplyTask(TodayWeituo owner, String[] fields) {
        this.owner = owner;
        this.fields = fields;
    }

    @Override
    public void run() {
        if (fields.length > 0) {
            new TodayWeituoMessageTask(owner, null, fields[0], 3008).run();
        }
        if (fields.length >= 4) {
            try {
                int frame = Integer.parseInt(fields[1]);
                TodayWeituo.doSendDataRequest(owner, frame, fields[2], fields[3]);
            } catch (NumberFormatException e) {
                Logger.logError("TodayWeituo", "bad frame in reply: " + fields[1]);
            }
        }
    }
}
