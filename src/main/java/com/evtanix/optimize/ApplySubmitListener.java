/*
 * Click handler for the submit button: it hides the soft keyboard, then starts the screen's apply
 * request through its request() method.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.xgsgnew.WeituoStockApply;

/** 申购确认监听器
 */
public class ApplySubmitListener implements  View.OnClickListener {
    final WeituoStockApply apply;

    public ApplySubmitListener(WeituoStockApply a) {
        apply = a;
    }

    @Override
    public void onClick(View arg0) {
        WeituoStockApply.getKeyboardManager(apply).hideKeyboard();
        WeituoStockApply.getApplyRequest(apply).request();

    }
}
