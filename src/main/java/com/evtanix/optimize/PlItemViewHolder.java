/*
 * Holds the child views of one row in PlNewRuleAdapter. The adapter stores it as the row view's
 * tag, so a recycled row can be rebound without looking up each view again.
 */
package com.evtanix.optimize;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PlItemViewHolder {
    LinearLayout amountLayout;
    ImageView marketIcon;
    TextView stockNameView;
    TextView stockCodeView;
    TextView priceView;
    TextView sgsxView;
    TextView sgxxView;
    public CheckBox checkBox;
    public EditText amountInput;
    public TextView warnView;
    LinearLayout checkArea;
    View dashLine;
    public LinearLayout warnLayout;
}
