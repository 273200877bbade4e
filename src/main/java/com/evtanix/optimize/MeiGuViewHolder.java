/*
 * Holds the cached views of one MeiGuPage row. The adapter stores it as the row's tag and fills it
 * on each bind.
 */
package com.evtanix.optimize;

import android.view.View;
import android.widget.ImageView;

import com.evtanix.android.component.hangqing.DigitalTextView;

/**
 * ViewHolder for MeiGuPage list items
 */
public class MeiGuViewHolder {
    View dividerLine;
    View background;
    DigitalTextView stockName;
    DigitalTextView stockCode;
    DigitalTextView price;
    DigitalTextView risePercent;
    ImageView marketLogo;

    MeiGuViewHolder() {
    }
}
