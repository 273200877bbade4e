/*
 * Enables the owner's input view while the switch is checked and disables it when unchecked.
 */
package com.evtanix.optimize;

import android.widget.CompoundButton;

import com.evtanix.android.weituo.component.ggqq.StockOptionXQAuto;

public class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final StockOptionXQAuto owner;
	
	public SwitchCheckedListener(StockOptionXQAuto owner) {
		this.owner = owner;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Runs only when the checked state changes, so it does not set the input's state when it
		// is attached.
		StockOptionXQAuto.getInputView(this.owner).setEnabled(isChecked);
	}

}
