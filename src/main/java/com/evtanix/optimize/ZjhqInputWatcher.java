/*
 * Watches the code input. Before each change it saves the old text on the caller. After each
 * change it marks the caller as editing or query-pending while the code is short. When the code
 * reaches six characters, it sends one code request and passes the code to handleCodeInput.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.rzrq.RzrqZxZjhq;

public class ZjhqInputWatcher implements TextWatcher {

    final RzrqZxZjhq zjhq;

    public ZjhqInputWatcher(RzrqZxZjhq caller) {
        this.zjhq = caller;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // The stored text is the content before the edit, captured before Android applies the
        // change.
        zjhq.setPreviousText(zjhq, charSequence.toString());
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (zjhq.getCodeInput(zjhq).getText() != null) {
            String str = zjhq.getCodeInput(zjhq).getText().toString();
            // For example, three characters sets both editing and query-pending, while an empty
            // field sets only query-pending.
            if (str.length() > 0 && str.length() < 6) {
                zjhq.setEditing(zjhq, true);
            }
            if (str.length() < 6) {
                zjhq.setQueryPending(zjhq, true);
            }
            // a complete six-character code triggers one request
            if (str.length() == 6 && zjhq.isQueryPending(zjhq)) {
                // The flag is cleared first, so further edits that keep the length at six send
                // nothing until the text drops below six again.
                zjhq.setQueryPending(zjhq, false);
                zjhq.sendCodeRequest(zjhq, str, 0x7);
                zjhq.handleCodeInput(zjhq, str);
            }
        }
    }
}
