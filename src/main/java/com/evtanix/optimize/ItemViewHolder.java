/*
 * Caches the views of one sector list row so BankuaiListAdapter can rebind a recycled row without
 * repeated lookups.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.hangqing.DigitalTextView;

public class ItemViewHolder {
    View background;
    DigitalTextView nameView;
    DigitalTextView codeView;
    DigitalTextView priceView;
    DigitalTextView risePercentView;
    View divider;


    ItemViewHolder() {
    }
}
