package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.PriceKeyboard;

/** The price keypad shows while the price field has the focus and hides when it loses it. */
public class PriceKeyboardFocusListener implements View.OnFocusChangeListener {

    final PriceKeyboard keyboard;

    public PriceKeyboardFocusListener(PriceKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            PriceKeyboard.showKeyboardFor(keyboard);
        } else {
            keyboard.hideSoftKeyboard();
        }
    }
}
