package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.jjphyw.JjphywJJFC;

/**
 * Fund code field of the after-hours split page: a full 6-digit code is looked up (3125/21791);
 * any other length empties the fund fields.
 */
public class FcCodeTextWatcher implements TextWatcher {
    final JjphywJJFC owner;

    public FcCodeTextWatcher(JjphywJJFC owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String code = JjphywJJFC.getCodeEdit(owner).getText().toString();
        owner.clearCtrl();
        if (code.length() == 6) {
            RequestDispatcher.sendRequestDefault(3125, 21791, JjphywJJFC.getInstanceId(owner),
                    "ctrlcount=1\nctrlid_0=2102\nctrlvalue_0=" + code);
        }
    }
}
