package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.gznhg.GuoZhaiJiaoYiPage;

/**
 * TextWatcher that, after each edit, posts a SecondInputTextRunnable to the page. The borrow info
 * is then applied later from the page's queue, not inside the text-change callback. The other two
 * callbacks do nothing.
 */
public class SecondInputTextWatcher implements TextWatcher {
    final GuoZhaiJiaoYiPage page;

    public SecondInputTextWatcher(GuoZhaiJiaoYiPage page) {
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
        page.post(new SecondInputTextRunnable(this, s));
    }
}
