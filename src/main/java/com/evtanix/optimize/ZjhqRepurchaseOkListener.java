/*
 * Ok handler of the repurchase dialog. It sends request 3142 with the caller's page and instance
 * ids and reqctrl=2028, sends empty message 8 to the caller's handler, then closes the dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class ZjhqRepurchaseOkListener implements View.OnClickListener {

    final ZjhqRepurchaseConfirmTask owner;
    final Dialog dialog;


    ZjhqRepurchaseOkListener(ZjhqRepurchaseConfirmTask owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        RequestDispatcher.sendRequestDefault(3142, owner.zjhq.getPageId(), owner.zjhq.getInstanceId(owner.zjhq), "reqctrl=2028");
        owner.zjhq.getHandler(owner.zjhq).sendEmptyMessage(8);
        dialog.dismiss();
    }
}
