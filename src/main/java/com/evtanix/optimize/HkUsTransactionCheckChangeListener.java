/*
 * Checked-change listener with an empty callback: toggling the button it is set on causes no
 * action through this listener.
 */
package com.evtanix.optimize;

import android.widget.CompoundButton;

import com.evtanix.android.weituo.component.hkustrade.HkUsTransaction;

public class HkUsTransactionCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final HkUsTransaction transaction;

    public HkUsTransactionCheckChangeListener(HkUsTransaction hkUsTransaction) {
        this.transaction = hkUsTransaction;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }
}
