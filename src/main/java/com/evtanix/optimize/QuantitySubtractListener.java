/*
 * Subtracts a fixed step from the typed quantity. Only when the whole-number result stays above
 * zero does it write the result back, move the cursor to the end, and hide the tip view if the
 * result equals the number it shows (otherwise it shows it). Non-numeric input, step or tip text
 * makes the click do nothing.
 */
package com.evtanix.optimize;

import android.view.View;
import android.widget.TextView;

import com.evtanix.android.view.PositiveDigtalEditText;
import com.evtanix.android.weituo.component.hkustrade.HkUsWeiTuo;

public class QuantitySubtractListener  implements View.OnClickListener {
    final HkUsWeiTuo owner;final PositiveDigtalEditText input;
    final String subtrahend;
    final TextView resultView;
    public QuantitySubtractListener(HkUsWeiTuo owner, PositiveDigtalEditText input,TextView quantityEmptyTip, String quantityChangeValue) {
        this.owner = owner;
        this.input = input;
        this.resultView = quantityEmptyTip;
        this.subtrahend = quantityChangeValue;
    }
    @Override
    public void onClick(View v) {
        String numberStr = input.getText().toString();
        String quantity = resultView.getText().toString();

        if (!ColorUtil.isNumber(numberStr) || !ColorUtil.isNumber(subtrahend)
                || !ColorUtil.isNumber(quantity))
            return;

        int number = (int) (Double.parseDouble(numberStr) - Double
                .parseDouble(subtrahend));

        // Example: "100" minus "100" is 0, so the field keeps "100"; "150.7" minus "100" truncates
        // to 50, which is written.
        if (number > 0) {
            input.setText(String.valueOf(number));
            owner.setCursorToLast(input);
            if (number == Double.parseDouble(quantity))
                resultView.setVisibility(View.INVISIBLE);
            else
                resultView.setVisibility(View.VISIBLE);

        }
    }
}
