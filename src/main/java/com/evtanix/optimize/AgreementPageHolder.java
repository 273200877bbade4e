/*
 * Wraps an RzrqQueryAgreement as a BaseListModel, and also keeps the same agreement in its own
 * field.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqQueryAgreement;

public class AgreementPageHolder extends BaseListModel {

	final RzrqQueryAgreement agreement;

	public AgreementPageHolder(RzrqQueryAgreement agreement) {
		super(agreement);
		this.agreement = agreement;
	}
}
