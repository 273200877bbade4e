package com.evtanix.optimize;

/** Listener of the price keyboard: a price type key was pressed, or the keyboard came up. */
public interface KeyboardListener {
    /** type is the price type chosen (PriceKeyboard.PRICE_TYPE_DEFAULT for a plain price). */
    void onPriceTypeChanged(int type);

    void onKeyboardShow();
}
