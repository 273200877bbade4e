/*
 * Tracks the share code field of a XinguShengou page. The text before each edit is stored on the
 * page. Once an edit leaves fewer than six characters, every quote-dependent view and input is
 * reset; edits leaving six or more characters change nothing here.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.evtanix.android.weituo.component.XinguShengou;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * This TextWatcher watches the share code field and resets the other views on the screen
 * while the code is incomplete.
 */
public class XinguShengouCodeWatcher implements TextWatcher {
    final XinguShengou owner;

    public XinguShengouCodeWatcher(XinguShengou owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // not used
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Stores the text as it stands before the edit, e.g. "12345" while a sixth digit is being
        // typed.
        XinguShengou.setCodeValue(owner, charSequence.toString());
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Example: deleting one digit from "123456" leaves 5 characters and triggers the reset.
        if (editable.length() < 6) {
            XinguShengou.getNameView(owner).setText("股票名称");
            XinguShengou.getLowLimitView(owner).setText("跌停价");
            XinguShengou.getHighLimitView(owner).setText("涨停价");
            XinguShengou.setLowLimit(owner, (String) null);
            XinguShengou.setHighLimit(owner, null);
            XinguShengou.getBuyButton(owner).setText("可买");
            XinguShengou.getSubmitButton(owner).setText(
                    owner.getContext().getResources().getString(R.string.xgsg_sgsx));
            XinguShengou.getAmountTotalView(owner).setVisibility(View.INVISIBLE);
            XinguShengou.getAmountTotalView(owner).setText(null);
            XinguShengou.getPriceInput(owner).setText(null);
            XinguShengou.getAmountInput(owner).setText(null);
            // Besides the views, the page's cached quote and the shared stock info holder are
            // cleared, so nothing from the previous code remains in either place.
            XinguShengou.clearQuoteState(owner);
            RequestDispatcher.getStockInfoHolder().setStockInfo((StockInfo) null);
        }
    }
}
