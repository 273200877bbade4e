/*
 * Watches the account input of a hbJJjjsg page. It sends a control request carrying the text once
 * the text is exactly six characters long and the page reports the code as ready. Below six
 * characters it marks the code valid again.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.hbjj.hbJJjjsg;

public class AccountCodeWatcher implements TextWatcher {
    final hbJJjjsg page;

    public AccountCodeWatcher(hbJJjjsg page) {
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
        // The guard and the text are read from the page's account input, not from the Editable
        // argument.
        if (hbJJjjsg.getAccountInput(page).getText() != null) {
            String text = hbJJjjsg.getAccountInput(page).getText().toString();
            if (text.length() < 6) {
                hbJJjjsg.setCodeValid(page, true);
            }

            // The else branch also runs for fewer than six characters, for more than six, and when
            // isCodeReady is false, so each of those cases empties the code edit. For example,
            // three characters set the code valid and then clear the code edit.
            if (text.length() == 6 && hbJJjjsg.isCodeReady(page)) {
                hbJJjjsg.setCodeValid(page, false);
                // Example: text 123456 produces a payload whose last line is ctrlvalue_0=123456.
                String request = "ctrlcount=1\nctrlid_0=2102\nctrlvalue_0=" + text;
                hbJJjjsg.resetCodeState(page);
                RequestDispatcher.sendRequestDefault(2678, 20401, hbJJjjsg.getRequestId(page), request);
            } else {
                hbJJjjsg.getCodeEdit(page).setText("");
            }
        }
    }
}
