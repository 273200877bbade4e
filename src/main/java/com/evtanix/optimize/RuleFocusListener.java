/*
 * Focus listener bound to a rule and one row. onFocusChange takes no action when focus is gained
 * or lost.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.xgsgnew.XgsgPLNewRule;

/*
 * 输入框焦点改变监听器
 */
public class RuleFocusListener implements View.OnFocusChangeListener {
    final XgsgPLNewRule rule;
    private PlItemViewHolder row;

    public RuleFocusListener(XgsgPLNewRule r, PlItemViewHolder ci) {
        rule = r;
        row = ci;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
    }
}
