package com.evtanix.optimize;

import android.app.Activity;
import android.widget.Toast;

import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The result of a payment made in the payment app ("pay_result" extra: success, fail or cancel):
 * the user is told how it went.
 */
public class PaymentResultHandler {

    private static PaymentResultHandler instance;

    private PaymentResultHandler() {
    }

    public static synchronized PaymentResultHandler getInstance() {
        if (instance == null) {
            instance = new PaymentResultHandler();
        }
        return instance;
    }

    public void handle(String result, Activity activity) {
        int message;
        if ("success".equalsIgnoreCase(result)) {
            message = R.string.pay_result_success;
        } else if ("cancel".equalsIgnoreCase(result)) {
            message = R.string.pay_result_cancel;
        } else {
            message = R.string.pay_result_fail;
        }
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
