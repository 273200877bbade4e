/*
 * Text watcher for a row's amount box. After each edit it copies the text into the item at the
 * row's list position. It then sends handler message 8 to refresh the apply button and has the
 * rule check the input.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.xgsgnew.XgsgPLNewRule;

/*
 * 输入框输入变化监听器
 * 每当输入框输入不同值时，进行修改
 */
public class RuleInputWatcher implements TextWatcher {
    final XgsgPLNewRule rule;
    private PlItemViewHolder row;
    private int index;

    public RuleInputWatcher(XgsgPLNewRule r, PlItemViewHolder ci, int i) {
        rule = r;
        row = ci;
        index = i;
    }

    @Override
    public void afterTextChanged(Editable arg0) {
        // The position comes from the checkbox tag, not from index; index is passed only to
        // checkInputLegal.
        int positionInList = (Integer) row.checkBox.getTag();
        XgsgPLNewRule.getItems(rule).get(positionInList).inputValue = arg0
                .toString();
        XgsgPLNewRule.getHandler(rule).sendEmptyMessage(8);
        rule.checkInputLegal(row, index);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
