/*
 * TextWatcher that, after each edit, posts an InputTextRunnable to the page. The annual-yield
 * value is then applied later from the page's queue, not inside the text-change callback. The
 * other two callbacks do nothing.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.gznhg.GuoZhaiJiaoYiPage;

public class InputTextWatcher implements TextWatcher {
    final GuoZhaiJiaoYiPage page;

    public InputTextWatcher(GuoZhaiJiaoYiPage page) {
        this.page = page;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        page.post(new InputTextRunnable(this, s));
    }
}
