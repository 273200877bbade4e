package com.evtanix.optimize;

import android.widget.TextView;

import com.evtanix.android.component.hangqing.DigitalTextView;

/**
 * Cached row views. The three values use DigitalTextView, and code and name use plain TextView.
 */
public class GZNHGShiWanViewHolder {
    public DigitalTextView valueOne;
    public DigitalTextView valueThree;
    public DigitalTextView valueTwo;
    public TextView codeView;
    public TextView nameView;
}
