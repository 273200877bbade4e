/*
 * Plain holder for one quote on the add-pledge page, with public string fields that callers read
 * and write directly.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.MicroLoanAddPledgeNewer;

public class PledgeQuote {
	public PledgeQuote(MicroLoanAddPledgeNewer owner) {
		this.owner = owner;
	}

	public String primaryValue;
	public String secondaryValue;
	public String title;
	public String remark;
	public String code;

	final MicroLoanAddPledgeNewer owner;
}
