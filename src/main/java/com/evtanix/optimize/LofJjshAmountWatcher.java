/*
 * Watches the fund-code input of an LOFjjsh page with the same one-shot query flag as
 * LofJjrgAmountWatcher. Queries always go to page 22229.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.lof.LOFjjsh;

/**
 * 基金代码输入框的输入文字监听类
 */
public class LofJjshAmountWatcher implements TextWatcher {
    private final LOFjjsh fjjsh;

    public LofJjshAmountWatcher(LOFjjsh fjjsh) {
        this.fjjsh = fjjsh;
    }

    @Override
    public void onTextChanged(CharSequence s, int i, int i2, int i3) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int i, int i2, int i3) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (LOFjjsh.getCodeInput(fjjsh).getText() != null) {
            String edtStr = LOFjjsh.getCodeInput(fjjsh).getText().toString();
            if (edtStr.length() < 6) {
                LOFjjsh.setQueryEnabled(fjjsh, true);
            }
            // Any length other than six, or six with the flag already cleared, blanks the name,
            // value and amount fields and stops. For example, seven characters blank the fields
            // and send nothing.
            if (edtStr.length() != 6 || !LOFjjsh.isQueryEnabled(fjjsh)) {
                LOFjjsh.getNameView(fjjsh).setText("");
                LOFjjsh.getValueView(fjjsh).setText("");
                LOFjjsh.getAmountView(fjjsh).setText("");
                return;
            }
            // The flag is cleared before sending, so further edits that stay at six characters do
            // not repeat the query until the length drops below six.
            LOFjjsh.setQueryEnabled(fjjsh, false);
            String queryData = "ctrlcount=1\nctrlid_0=2102\nctrlvalue_0=" + edtStr;
            LOFjjsh.hideSoftKeyboard(fjjsh);
            RequestDispatcher.sendRequestDefault(2633, 22229, LOFjjsh.getInstanceId(fjjsh), queryData);
        }
    }
}
