/*
 * Rejects amounts that begin with zero on the repurchase buy page. After each edit, text starting
 * with '0' brings up the repurchase_notice1 message for 4000 and clears the amount input; other
 * text is left as typed.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.bjhg.RePurChaseBuyPage;
import com.evtanix.plat.android.HongtaSecurity.R;

public class RePurChaseAmountWatcher implements TextWatcher {
    final RePurChaseBuyPage page;

    public RePurChaseAmountWatcher(RePurChaseBuyPage page) {
        this.page = page;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String tmp = s.toString();
        // Empty text needs no check, and charAt(0) would throw on it.
        if (tmp.length() < 1) {
        } else {
            // For example, "05" or "0" is cleared, while "50" stays.
            if (tmp.charAt(0) == '0') {
                ToastMaker toast = ToastMaker.makeText(page.getContext(),
                        page.getResources().getString(R.string.repurchase_notice1), 4000, 0);
                toast.show();
                RePurChaseBuyPage.getAmountInput(page).setText("");
            }
        }
    }

}
