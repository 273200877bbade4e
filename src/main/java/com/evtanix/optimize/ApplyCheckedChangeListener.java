/*
 * Checkbox listener for one row of the apply grid. It writes the new checked state into the
 * owner's apply item at that row. It then posts a message to the owner's handler whose obj is the
 * row's ViewHolder, with what set to 0 when checked and 1 when unchecked.
 */
package com.evtanix.optimize;

import android.os.Message;
import android.widget.CompoundButton;

import com.evtanix.android.weituo.component.xgsgnew.StockApplyFqsbOrZjbj;

class ApplyCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final ViewHolder holder;
    final int position;
    final StockApplyGridAdapter parent;

    ApplyCheckedChangeListener(StockApplyGridAdapter adapter, int position2, ViewHolder holder2) {
        this.parent = adapter;
        this.position = position2;
        this.holder = holder2;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        StockApplyFqsbOrZjbj.getApplyItems(this.parent.owner)[this.position].checked = isChecked;
        Message msg = Message.obtain();
        msg.obj = this.holder;
        if (isChecked) {
            msg.what = 0;
        } else {
            msg.what = 1;
        }
        StockApplyFqsbOrZjbj.getHandler(this.parent.owner).sendMessage(msg);
    }
}
