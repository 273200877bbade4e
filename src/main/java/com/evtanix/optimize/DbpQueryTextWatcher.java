/*
 * Watches the stock code field of an RzrqDbpQuery page. Before each edit it saves the old text on
 * the page. After each edit it either reloads the full list or queries one code. Clearing the
 * field while a filtered list is shown resets the page and resends an unfiltered list request;
 * reaching exactly six characters stores the code and requests data for it.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.rzrq.RzrqDbpQuery;

public class DbpQueryTextWatcher implements TextWatcher {
    final RzrqDbpQuery page;

    public DbpQueryTextWatcher(RzrqDbpQuery page) {
        this.page = page;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        RzrqDbpQuery.setBeforeText(page, s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (RzrqDbpQuery.getStockCodeInput(this.page).getText() != null) {
            String stock_code_ = RzrqDbpQuery.getStockCodeInput(this.page).getText().toString();
            // Any code shorter than six characters, empty included, marks the code incomplete;
            // only the six-character branch below clears that flag.
            if (stock_code_.length() < 6) {
                RzrqDbpQuery.setCodeIncomplete(this.page, true);
            }
            // The reload runs only when the list is filtered, the field is empty and queries are
            // enabled; it drops the filter first, so a second empty edit does not resend.
            if (RzrqDbpQuery.isListFiltered(this.page) && stock_code_.length() == 0 && RzrqDbpQuery.isQueryEnabled(this.page)) {
                RzrqDbpQuery.setListFiltered(this.page, false);
                RzrqDbpQuery.clearResult(this.page);
                RzrqDbpQuery.setListReloaded(this.page, true);

                // The request is newline-separated key=value text with three controls: 2102 with
                // an empty value, then 36694 set to 0 and 36695 set to 20.
                StringBuffer buff = new StringBuffer("reqctrl=5100\nctrlcount=3\nctrlid_0=2102\nctrlvalue_0=\nctrlid_1=36694\nctrlvalue_1=");
                buff.append(0).append("\nctrlid_2=36695\nctrlvalue_2=").append(20);
                RequestDispatcher.sendRequestDefault(2604, 1991, RzrqDbpQuery.getInstanceId(this.page), buff.toString());
            } else if (stock_code_.length() == 6 && RzrqDbpQuery.isQueryEnabled(this.page)) {
                RzrqDbpQuery.setCodeIncomplete(this.page, false);
                RzrqDbpQuery.setStockCode(this.page, stock_code_);
                RzrqDbpQuery.requestByCode(this.page, stock_code_, 8);
            }
        }
    }
}
