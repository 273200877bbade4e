/*
 * Click listener that re-enables the submit button and sends the submit request under the owner's
 * instance id, adding "reqctrl=5122" only when the option box is checked. It then runs the owner's
 * after-submit step, clears the form, sets the stock item to null and dismisses the dialog if one
 * was given.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqZxMqhk;

public class RzrqZxMqhkSubmitClick implements View.OnClickListener {
    final Dialog dialog;
    final RzrqZxMqhk owner;

    public RzrqZxMqhkSubmitClick(RzrqZxMqhk rzrqZxMqhk, Dialog dialog) {
        this.owner = rzrqZxMqhk;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        RzrqZxMqhk.getSubmitButton(this.owner).setClickable(true);
        if (RzrqZxMqhk.getOptionCheckBox(this.owner).isChecked()) {
            RequestDispatcher.sendRequestDefault(3144, 20758, RzrqZxMqhk.getInstanceId(this.owner), "reqctrl=5122");
        } else {
            RequestDispatcher.sendRequestDefault(3144, 20758, RzrqZxMqhk.getInstanceId(this.owner), "");
        }
        RzrqZxMqhk.afterSubmit(this.owner);
        this.owner.clear(true);
        RzrqZxMqhk.setStockItem(this.owner, (StockItem) null);
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }
}
