/*
 * Watches the account input of a hbJJjjsh page and sends a control request with the text whenever
 * it is exactly six characters long. Unlike the hbJJjjsg watcher, it checks no ready flag and
 * clears no field at other lengths.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.hbjj.hbJJjjsh;

public class SixDigitCodeWatcher implements TextWatcher {
    final hbJJjjsh page;

    public SixDigitCodeWatcher(hbJJjjsh page) {
        this.page = page;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (hbJJjjsh.getAccountInput(page).getText() != null) {
            String text = hbJJjjsh.getAccountInput(page).getText().toString();
            // Example: typing a seventh character sends nothing, and deleting back to six sends
            // the request again, clearing the code state first each time.
            if (text.length() == 6) {
                String request = "ctrlcount=1\nctrlid_0=2102\nctrlvalue_0=" + text;
                hbJJjjsh.clearCodeState(page);
                RequestDispatcher.sendRequestDefault(2679, 20405, hbJJjjsh.getRequestId(page), request);
            }
        }
    }
}
