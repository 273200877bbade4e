package com.evtanix.optimize;

import android.widget.PopupWindow;

import com.evtanix.android.weituo.component.plxd.BatchOrderTransaction;

/**
 * 弹窗关闭
 */
public class BatchOrderCountPopupDismissListener implements PopupWindow.OnDismissListener {
    final BatchOrderTransaction transaction;
    public BatchOrderCountPopupDismissListener(BatchOrderTransaction transaction) {
        this.transaction = transaction;
    }

    @Override
    public void onDismiss() {
        // The null check makes a repeated dismiss harmless. Clearing and dropping the view lets
        // the next popup start empty.
        if (transaction.popupView != null) {
            transaction.popupView.clearData();
            transaction.popupView = null;
        }
    }
}
