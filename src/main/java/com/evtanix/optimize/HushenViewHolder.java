/*
 * Caches the views of one HushenPage list row after inflation. The adapter keeps it in the row's
 * tag and fills these fields on each bind.
 */
package com.evtanix.optimize;

import android.view.View;
import android.widget.ImageView;

import com.evtanix.android.component.hangqing.DigitalTextView;

/**
 * ViewHolder for HushenPage list items
 */
public class HushenViewHolder {
    View dividerLine;
    View background;
    DigitalTextView stockName;
    DigitalTextView stockCode;
    DigitalTextView price;
    DigitalTextView risePercent;
    ImageView marketLogo;

    HushenViewHolder() {
    }
}
