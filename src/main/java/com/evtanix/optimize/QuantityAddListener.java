/*
 * Adds a fixed step to the quantity typed in the input and writes the whole-number result back. It
 * then moves the cursor to the end and sets the tip view visible, unless the result equals the
 * number the tip view shows, in which case it hides it.
 */
package com.evtanix.optimize;

import android.view.View;
import android.widget.TextView;

import com.evtanix.android.view.PositiveDigtalEditText;
import com.evtanix.android.weituo.component.hkustrade.HkUsWeiTuo;

public class QuantityAddListener implements View.OnClickListener {
    final HkUsWeiTuo owner;final PositiveDigtalEditText input;
    final String addend;
    final TextView resultView;
    public QuantityAddListener(HkUsWeiTuo owner, PositiveDigtalEditText input, TextView quantityEmptyTip, String quantityChangeValue) {
        this.owner = owner;
        this.input = input;
        this.resultView = quantityEmptyTip;
        this.addend = quantityChangeValue;
    }
    @Override
    public void onClick(View v) {
        String numberStr = input.getText().toString();
        String quantity = resultView.getText().toString();
        // If any of the three texts fails ColorUtil.isNumber, the click does nothing.
        if (!ColorUtil.isNumber(numberStr) || !ColorUtil.isNumber(addend)
                || !ColorUtil.isNumber(quantity))
            return;

        // The int cast truncates the sum toward zero: input "100.6" with step "100" gives 200.
        int number = (int) (Double.parseDouble(numberStr) + Double
                .parseDouble(addend));

        if (number < Long.MAX_VALUE) {
            input.setText(String.valueOf(number));
            owner.setCursorToLast(input);
            // Example: with input "100" and step "100", a tip text of "200" gives 200 and hides
            // the tip, while a tip text of "300" keeps it visible.
            if (number == Double.parseDouble(quantity))
                resultView.setVisibility(View.INVISIBLE);
            else
                resultView.setVisibility(View.VISIBLE);
        }
    }
}
