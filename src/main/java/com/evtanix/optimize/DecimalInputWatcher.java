/*
 * Rejects input in one EditText that begins with a decimal point. After each change, a leading '.'
 * shows a notice through the HKtpsb owner and empties the field.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.evtanix.android.weituo.component.hkstock.HKtpsb;

public class DecimalInputWatcher implements TextWatcher {
    final HKtpsb owner;
    EditText editText;

    public DecimalInputWatcher(HKtpsb ktpsb, EditText editText) {
        owner = ktpsb;
        this.editText = editText;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String content = s.toString();
        // Empty text is passed over before charAt(0), which would throw on a zero-length string.
        if ((content != null) && (!"".equals(content)) && (content.length() >= 0)
                && (s.charAt(0) == '.')) {
            HKtpsb.showNotice(owner, "第一位不能为小数点");
            if (editText != null) {
                // Clearing the text fires afterTextChanged again with an empty string, which the
                // empty check passes without a second notice.
                editText.setText("");
            }
        }
    }
}
