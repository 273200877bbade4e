/*
 * Click handler for a list row that flips the row's checkbox. Each call changes the checked state,
 * so setChecked fires the checkbox's OnCheckedChangeListener, and the selection bookkeeping
 * happens there.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.xgsgnew.XgsgPLNewRule;

/*
 * 选择项点击监听器,切换勾选状态
 */
public class RuleCheckToggleListener implements View.OnClickListener {
    final XgsgPLNewRule rule;
    private PlItemViewHolder row;

    public RuleCheckToggleListener(XgsgPLNewRule r, PlItemViewHolder ci) {
        rule = r;
        row = ci;
    }

    @Override
    public void onClick(View v) {
        if (row.checkBox.isChecked()) {
            row.checkBox.setChecked(false);
        } else {
            row.checkBox.setChecked(true);
        }
    }
}
