/*
 * On click, sends a default request with 2602, 22422, the agreement's instance id and a null final
 * argument.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.WeituoYzzzAgreement;

public class AgreementSubmitListener implements View.OnClickListener {
	
	final WeituoYzzzAgreement agreement;
	
	public AgreementSubmitListener(WeituoYzzzAgreement agreement){
		this.agreement = agreement;
	}
	
	@Override
	public void onClick(View v) {
		RequestDispatcher.sendRequestDefault(2602,
				22422, WeituoYzzzAgreement.instanceIdOf(agreement), null);
	}
}
