/*
 * Keeps the agreement's confirm button enabled exactly while the checkbox is checked, so the
 * button always follows the latest checked state.
 */
package com.evtanix.optimize;

import android.widget.CompoundButton;

import com.evtanix.android.weituo.component.WeituoYzzzAgreement;

public class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	final WeituoYzzzAgreement agreement;
	
	public AgreementCheckListener(WeituoYzzzAgreement agreement){
		this.agreement = agreement;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			WeituoYzzzAgreement.getConfirmButton(agreement).setEnabled(true);
		} else {
			WeituoYzzzAgreement.getConfirmButton(agreement).setEnabled(false);
		}

	}
}
