/*
 * Click handler that lowers the editor's price by one market-dependent tick from
 * ColorUtil.getPriceStep and writes it back in that tick's format from ColorUtil.getPriceFormat.
 * It then sets resultView's visibility to 4 if the new price equals resultView's number, and to 0
 * if it does not.
 */
package com.evtanix.optimize;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.android.weituo.component.hkustrade.HkUsWeiTuo;

import java.text.DecimalFormat;

public class PriceDecrementClickListener implements View.OnClickListener {
    final HkUsWeiTuo weiTuo;
    final EditText editText;
    final TextView resultView;
    final String marketType;

    public PriceDecrementClickListener(HkUsWeiTuo weiTuo, EditText editText, TextView resultView, String marketType) {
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
        // Unlike increment, only the entered price must be a number: a result that is not one
        // does not stop the step, it only leaves the result view shown.
        if (ColorUtil.isNumber(priceValue)) {
            // Stays 0 when the market type matches neither check, so a click rewrites the same
            // price in the zero step's format.
            priceStep = 0.0d;
            double price = Double.parseDouble(priceValue);
            if (RequestDispatcher.isHKEX(this.marketType)) {
                priceStep = ColorUtil.getPriceStep(price);
            } else if (RequestDispatcher.isEmptyEquals(this.marketType)) {
                priceStep = ColorUtil.getPriceStep(price, true);
            }
            DecimalFormat df = ColorUtil.getPriceFormat(priceStep);
            // The new price must stay above zero. For example, price 0.01 with step 0.01 gives 0,
            // so nothing changes and the visibility is left as it was.
            if (price - priceStep > 0.0d) {
                this.editText.setText(df.format(price - priceStep));
                this.weiTuo.setCursorToLast(this.editText);
                // The comparison uses the unrounded difference, not the formatted text written to
                // the editor, so rounding in the format can make the two differ.
                if (ColorUtil.isNumber(result) && price - priceStep == Double.parseDouble(result)) {
                    this.resultView.setVisibility(4);
                    return;
                }
                this.resultView.setVisibility(0);
            }
        }
    }
}
