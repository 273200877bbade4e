package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.lof.LOFJJFC;

/**
 * Fund code field of the LOF split page: a full 6-character code asks the split frame for the
 * fund's price, net value and name (a control reply); a shorter code empties the fund fields.
 */
public class JjfcCodeWatcher implements TextWatcher {
    final LOFJJFC owner;

    public JjfcCodeWatcher(LOFJJFC owner) {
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
        String code = s == null ? "" : s.toString();
        if (code.length() == 6) {
            RequestDispatcher.sendRequestDefault(3125, 22220, LOFJJFC.getInstanceId(owner),
                    "ctrlcount=1\nctrlid_0=2102\nctrlvalue_0=" + code);
        } else {
            LOFJJFC.clearFundInfo(owner);
        }
    }
}
