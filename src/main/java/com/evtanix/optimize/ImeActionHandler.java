/*
 * Input listener that passes each IME action id and its view unchanged to the transfer screen's
 * handleOnImeActionEvent; other DefaultInputListener callbacks keep their inherited behavior.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.hkustrade.HkUsTransferToBank;

public class ImeActionHandler extends DefaultInputListener {
    final HkUsTransferToBank bank;

    public ImeActionHandler(HkUsTransferToBank bank) {
        this.bank = bank;
    }

    @Override
    public void onImeAction(int actionId, View view) {
        this.bank.handleOnImeActionEvent(actionId, view);
    }
}
