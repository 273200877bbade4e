package com.evtanix.optimize;

import android.view.View;
import android.widget.ImageView;

import com.evtanix.android.component.hangqing.DigitalTextView;

/**
 * 分类页面中ExpandableListView中的item的holder
 *
 */
public class ClassifyPageItemViewHolder {
    /**
     * Filled once when a row is inflated and kept in the row's tag. Values carry over between
     * binds unless they are reset.
     */
    View backgroundView;
    DigitalTextView nameView;
    DigitalTextView codeView;
    DigitalTextView priceView;
    DigitalTextView riseView;
    View dividerLine;
    ImageView marketLogo;

    ClassifyPageItemViewHolder() {}
}
