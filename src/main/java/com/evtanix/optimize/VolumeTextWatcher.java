package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.xgsgnew.StockApplyJksx;

/**
 * Writes the amount typed in a row of the payment list (缴款设置) into the row's apply item and
 * tells the page's handler: 3 when the field is empty, 2 when it holds an amount.
 */
class VolumeTextWatcher implements TextWatcher {
    final JksxColumnAdapter parent;
    final int position;

    VolumeTextWatcher(JksxColumnAdapter adapter, int position) {
        this.parent = adapter;
        this.position = position;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        StockApplyJksx.getApplyItems(parent.owner)[position].code = text;
        StockApplyJksx.getHandler(parent.owner).sendEmptyMessage(text.length() == 0 ? 3 : 2);
    }
}
