package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.PriceKeyboard;

/**
 * When the price field is emptied while it shows a quote type (market or current price, typing
 * locked), the keypad goes back to typing a limit price: typing is unlocked, the field's key
 * listener is restored and the listener hears the default price type.
 */
public class PriceKeyboardTextWatcher implements TextWatcher {

    final PriceKeyboard keyboard;

    public PriceKeyboardTextWatcher(PriceKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 0 && !PriceKeyboard.isInputEnabled(keyboard)) {
            PriceKeyboard.setInputEnabled(keyboard, true);
            PriceKeyboard.getEditText(keyboard).setKeyListener(PriceKeyboard.getKeyListener(keyboard));
            if (PriceKeyboard.getKeyboardListener(keyboard) != null) {
                PriceKeyboard.getKeyboardListener(keyboard).onPriceTypeChanged(PriceKeyboard.PRICE_TYPE_DEFAULT);
            }
        }
    }
}
