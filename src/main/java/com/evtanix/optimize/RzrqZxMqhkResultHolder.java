/*
 * Carries a status code and a message text to the owner's handler, for example status 0 with a
 * not-exist text. Static accessors read and write the fields, and each setter returns the value it
 * stored.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqZxMqhk;

public class RzrqZxMqhkResultHolder {
    private String message;
    final RzrqZxMqhk owner;
    private int status;

    public RzrqZxMqhkResultHolder(RzrqZxMqhk rzrqZxMqhk) {
        this.owner = rzrqZxMqhk;
    }

    public static int getStatus(RzrqZxMqhkResultHolder rzrqZxMqhkResultHolder) {
        return rzrqZxMqhkResultHolder.status;
    }

    public static int setStatus(RzrqZxMqhkResultHolder rzrqZxMqhkResultHolder, int i) {
        rzrqZxMqhkResultHolder.status = i;
        return i;
    }

    public static String setMessage(RzrqZxMqhkResultHolder rzrqZxMqhkResultHolder, String str) {
        rzrqZxMqhkResultHolder.message = str;
        return str;
    }

    public static String getMessage(RzrqZxMqhkResultHolder rzrqZxMqhkResultHolder) {
        return rzrqZxMqhkResultHolder.message;
    }
}
