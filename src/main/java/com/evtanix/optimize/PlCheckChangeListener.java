/*
 * Check listener for one row of the batch grid: it stores the new checked state on that row's
 * item, keeps the select-all box in step with the rows, then posts a message carrying the row's
 * view holder and position to the form's handler.
 */
package com.evtanix.optimize;

import android.os.Message;
import android.widget.CompoundButton;

import com.evtanix.android.weituo.component.rzrq.RzrqHyzqApplyPL;

class PlCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final PlGridAdapter adapter;
    final int position;
    final ViewHolder holder;

    PlCheckChangeListener(PlGridAdapter adapter, int position, ViewHolder holder) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        RzrqHyzqApplyPL.getItems(adapter.pl)[position].checked = isChecked;
        Message messageTemp = Message.obtain();
        messageTemp.obj = holder;
        messageTemp.arg1 = position;
        if (isChecked) {
            // Code 0 makes the handler show this row's input area, and code 1 hides it.
            messageTemp.what = 0;
        } else {
            messageTemp.what = 1;
        }
        int len = RzrqHyzqApplyPL.getItems(adapter.pl).length;
        int checkCount = 0;
        // Example: with 3 items and 2 checked, checkCount 2 is below len 3, so a checked
        // select-all box is cleared; checking the third makes 3 equal 3 and ticks it.
        for (int i = 0; i < len; i++) {
            if (RzrqHyzqApplyPL.getItems(adapter.pl)[i].checked) {
                checkCount++;
            }
        }
        if (checkCount == len && !RzrqHyzqApplyPL.getSelectAllBox(adapter.pl).isChecked()) {
            // 当所有子项目全部选中，选中“全选”
            RzrqHyzqApplyPL.getSelectAllBox(adapter.pl).setChecked(true);
        } else if (checkCount < len && RzrqHyzqApplyPL.getSelectAllBox(adapter.pl).isChecked()) {
            // 当任意子项没有选中时，去掉“全选”的勾
            RzrqHyzqApplyPL.getSelectAllBox(adapter.pl).setChecked(false);
        }

        RzrqHyzqApplyPL.getHandler(adapter.pl).sendMessage(messageTemp);
    }
}
