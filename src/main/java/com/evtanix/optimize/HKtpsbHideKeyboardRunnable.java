/*
 * Hides the soft keyboard for the window that holds the given view, using the input method service
 * from the owner's context.
 */
package com.evtanix.optimize;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evtanix.android.weituo.component.hkstock.HKtpsb;

public class HKtpsbHideKeyboardRunnable implements Runnable {
    final HKtpsb owner;
    final View view;

    public HKtpsbHideKeyboardRunnable(HKtpsb ktpsb, View view) {
        owner = ktpsb;
        this.view = view;
    }

    @Override
    public void run() {
        InputMethodManager inputmanger = (InputMethodManager) owner.getContext().getSystemService("input_method");
        // Flag value 2 is HIDE_NOT_ALWAYS, so a keyboard that was shown forced is not hidden by
        // this call.
        inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 2);
    }
}
