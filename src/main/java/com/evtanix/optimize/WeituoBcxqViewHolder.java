/*
 * Caches the six TextViews of one inflated row, so WeituoBcxqAdapter.getView can refill a recycled
 * row from its tag without calling findViewById.
 */
package com.evtanix.optimize;

import android.widget.TextView;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanBcxq;

public class WeituoBcxqViewHolder {

	final WeituoMicroloanBcxq bcxq;

	TextView industryView;

	TextView productNameView;

	TextView stockNameView;

	TextView stockCodeView;

	TextView holdingQtyView;

	TextView holdingDateView;

	WeituoBcxqViewHolder(WeituoMicroloanBcxq microloanBcxq) {
		bcxq = microloanBcxq;
	}

}
