package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.PriceKeyboard;

/** A tap on the price field opens the price keypad. */
public class PriceKeyboardClickListener implements View.OnClickListener {

    final PriceKeyboard keyboard;

    public PriceKeyboardClickListener(PriceKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onClick(View v) {
        PriceKeyboard.showKeyboardFor(keyboard);
    }
}
