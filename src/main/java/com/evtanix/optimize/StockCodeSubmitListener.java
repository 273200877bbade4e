/*
 * Button listener that closes its dialog, re-enables the submit button and checks the stock code
 * length before handing off to the owner's handler. Codes shorter than six characters produce a
 * result holder with code 0 and a stock-not-exist message. Other codes go out as what 3, which
 * clears the form and requests the stock's details.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.os.Message;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqZxFinancingBuy;
import com.evtanix.plat.android.HongtaSecurity.R;

public class StockCodeSubmitListener implements View.OnClickListener {

    final RzrqZxFinancingBuy owner;

    final Dialog dialog;

    public StockCodeSubmitListener(RzrqZxFinancingBuy owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        FinancingBuyResultHolder holder = new FinancingBuyResultHolder(owner);
        Message message = new Message();

        if (this.dialog != null) {
            this.dialog.dismiss();
        }

        RzrqZxFinancingBuy.getSubmitButton(owner).setClickable(true);
        // Only the raw length is checked, so 5 characters fail and any 6 or more characters pass
        // without further checks.
        if (RzrqZxFinancingBuy.getStockCodeInput(owner).getText().toString().length() < 6) {
            FinancingBuyResultHolder.setCode(holder, 0);
            FinancingBuyResultHolder.setMessage(holder,
                owner.getResources().getString(R.string.stock_not_exist));
            message.obj = holder;
            RzrqZxFinancingBuy.getHandler(owner).sendMessage(message);
        } else {
            message.what = 3;
            // The code is sent as a String, which is the type case 3 of the handler casts obj to.
            message.obj = RzrqZxFinancingBuy.getStockCodeInput(owner).getText().toString();
            RzrqZxFinancingBuy.getHandler(owner).sendMessage(message);
        }
    }
}
