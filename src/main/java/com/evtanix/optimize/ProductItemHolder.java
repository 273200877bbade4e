/*
 * Caches one product row's views so ProductListAdapter2 can keep it as the row tag and reuse it on
 * recycling; the adapter, not the constructor, assigns the views.
 */
package com.evtanix.optimize;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.weituo.component.microloan.MicroLoanForKY;

public class ProductItemHolder {

	CheckBox checkBox;

	TextView maxLoanView;

	TextView maxSharesView;

	TextView pledgeSharesView;

	TextView loanAmountView;
	
	LinearLayout agreementPriceLayout;
	TextView agreementPriceView;
final MicroLoanForKY owner;

	public ProductItemHolder(MicroLoanForKY owner) {
	super();
	this.owner = owner;
	}
}
