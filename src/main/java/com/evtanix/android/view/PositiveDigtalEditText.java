package com.evtanix.android.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/** An input for prices and quantities: only digits and one decimal point (no sign) can be typed. */
public class PositiveDigtalEditText extends EditText {

    public PositiveDigtalEditText(Context context) {
        super(context);
        init();
    }

    public PositiveDigtalEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }
}
