/*
 * Keeps a row's selection in step with its checkbox. The checkbox tag holds the row's list index,
 * which keys both the rule's selected-rows map and its items list. Every change ends with handler
 * message 8, so the apply button's enabled state is re-evaluated.
 */
package com.evtanix.optimize;

import android.view.View;
import android.widget.CompoundButton;

import com.evtanix.android.weituo.component.xgsgnew.XgsgPLNewRule;

/*
 * 选择状态变化监听器
 * 1.当选中时，该行可输入
 * 2.当反选时，非一键申购则隐藏并清空输入框
 */
public class RuleCheckedChangeListener implements
        CompoundButton.OnCheckedChangeListener {
    final XgsgPLNewRule rule;
    private PlItemViewHolder row;

    public RuleCheckedChangeListener(XgsgPLNewRule r, PlItemViewHolder ci) {
        rule = r;
        row = ci;
    }

    @Override
    public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {

        // The tag must be an Integer set when the row was bound; a missing tag makes the unboxing
        // throw.
        int index = (Integer) row.checkBox.getTag();
        if (isChecked) {
            row.amountLayout.setVisibility(View.VISIBLE);
            // 选中后对应的frame信息加入列表中
            XgsgPLNewRule.getSelectedRows(rule).put(index, row);
            // Focus moves to the amount box so the user can type straight after checking the row.
            row.amountInput.requestFocus();
        } else {
            // 非一键申购，则隐藏输入框和清除控制数据
            if (!XgsgPLNewRule.isOneKeyMode(rule)) {
                row.amountLayout.setVisibility(View.GONE);
                // 取消选择后，将输入框的输入内容清空
                rule.clearInputData(row);
            }
            // 取消选中后将其加入对应的frame信息移除
            if (XgsgPLNewRule.getSelectedRows(rule).containsKey(index)) {
                XgsgPLNewRule.getSelectedRows(rule).remove(index);
            }
            // 非一键申购
            // 取消选择后清除输入数据
            if (!XgsgPLNewRule.isOneKeyMode(rule)) {
                RuleItem frame = XgsgPLNewRule.getItems(rule).get(index);
                frame.inputValue = "";
            }
        }
        XgsgPLNewRule.getHandler(rule).sendEmptyMessage(8);
    }

}
