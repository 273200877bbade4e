/*
 * Click handler that raises the editor's price by one market-dependent tick and writes it back in
 * that tick's decimal format. It then sets resultView's visibility to 4 if the new price equals
 * resultView's number, and to 0 if it does not.
 */
package com.evtanix.optimize;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.android.weituo.component.hkustrade.HkUsWeiTuo;

import java.text.DecimalFormat;

public class PriceIncrementClickListener implements View.OnClickListener {
    final HkUsWeiTuo weiTuo;
    final EditText editText;
    final TextView resultView;
    final String marketType;

    public PriceIncrementClickListener(HkUsWeiTuo weiTuo, EditText editText, TextView resultView, String marketType) {
        this.weiTuo = weiTuo;
        this.editText = editText;
        this.resultView = resultView;
        this.marketType = marketType;
    }

    @Override
    public void onClick(View v) {
        double priceStep;
        String priceValue = this.editText.getText().toString();
        String result = this.resultView.getText().toString();
        // Both the price and resultView's text must parse as numbers; if either does not, the
        // click does nothing.
        if (ColorUtil.isNumber(priceValue) && ColorUtil.isNumber(result)) {
            priceStep = 0.0d;
            double price = Double.parseDouble(priceValue);
            if (RequestDispatcher.isHKEX(this.marketType)) {
                priceStep = ColorUtil.getPriceStep(price);
            } else if (RequestDispatcher.isEmptyEquals(this.marketType)) {
                // Passes false where the decrement handler passes true, so for this market type
                // the step can depend on the direction.
                priceStep = ColorUtil.getPriceStep(price, false);
            }
            DecimalFormat df = ColorUtil.getPriceFormat(priceStep);
            // The bound is 2^63, the double nearest Long.MAX_VALUE; a sum at or above it is
            // dropped and the views stay unchanged.
            if (price + priceStep < 9.223372036854776E18d) {
                this.editText.setText(df.format(price + priceStep));
                this.weiTuo.setCursorToLast(this.editText);
                // Exact double equality on the unrounded sum; result was already checked as a
                // number above, so parseDouble cannot fail here.
                if (price + priceStep == Double.parseDouble(result)) {
                    this.resultView.setVisibility(4);
                } else {
                    this.resultView.setVisibility(0);
                }
            }
        }
    }
}
