package com.evtanix.android.view;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.android.component.hangqing.DigitalTextView;

/** A table cell text that shrinks to fit its column (see DigitalTextView). */
public class AutoScaleTextView extends DigitalTextView {

    public AutoScaleTextView(Context context) {
        super(context);
    }

    public AutoScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
