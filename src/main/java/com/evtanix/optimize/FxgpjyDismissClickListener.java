/*
 * Closes whichever dialog is stored in the component's dialog field at click time; the clicked
 * view is ignored.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.WeiTuoFxgpjyDZXY;

/**
 * DZXY关闭对话框监听器
 */
public class FxgpjyDismissClickListener implements View.OnClickListener {

    final WeiTuoFxgpjyDZXY dzxy;

    public FxgpjyDismissClickListener(WeiTuoFxgpjyDZXY dzxy) {
        this.dzxy = dzxy;
    }

    @Override
    public void onClick(View view) {
        dzxy.dialog.dismiss();
    }
}
