/*
 * Builds and shows a single-choice dialog for the owner. The item list is picked by market type,
 * the current entrust index is preselected, and one shared listener handles both item taps and the
 * cancel button.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;

import com.evtanix.android.weituo.component.rzrq.RzrqZxMqhk;

public class RzrqZxMqhkChoiceDialogRunnable implements Runnable {
    final RzrqZxMqhk owner;

    public RzrqZxMqhkChoiceDialogRunnable(RzrqZxMqhk rzrqZxMqhk) {
        this.owner = rzrqZxMqhk;
    }

    @Override // java.lang.Runnable
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.getContext());
        builder.setTitle("市价委托方式");
        // Nothing is shown when the market type is null. Any type other than "0" or "1" still
        // shows the dialog, but with only the title and the cancel button.
        if (RzrqZxMqhk.getMarketType(this.owner) != null) {
            if (RzrqZxMqhk.getMarketType(this.owner).equals("0")) {
                builder.setSingleChoiceItems(RzrqZxMqhk.getFirstEntrustItems(this.owner), RzrqZxMqhk.getEntrustIndex(this.owner), RzrqZxMqhk.getEntrustChoiceListener(this.owner));
            } else if (RzrqZxMqhk.getMarketType(this.owner).equals("1")) {
                builder.setSingleChoiceItems(RzrqZxMqhk.getSecondEntrustItems(this.owner), RzrqZxMqhk.getEntrustIndex(this.owner), RzrqZxMqhk.getEntrustChoiceListener(this.owner));
            }
            builder.setNegativeButton("取消", RzrqZxMqhk.getEntrustChoiceListener(this.owner));
            builder.show();
        }
    }
}
