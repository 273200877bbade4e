/*
 * Adapter over LoanProductParams items that passes its constructor arguments unchanged to
 * HolderAdapter and delegates binding of each row to the owning MicroLoanForQs's convert method
 * with the same holder, item and position.
 */
package com.evtanix.optimize;

import android.content.Context;

import com.evtanix.android.weituo.component.microloan.MicroLoanForQs;

import java.util.List;

public class QsProductAdapter extends HolderAdapter<LoanProductParams> {
final MicroLoanForQs owner;

	public QsProductAdapter(MicroLoanForQs owner,Context context, List list, int holders_id) {
	super(context, list, holders_id);
	this.owner = owner;
	}

	@Override
	public void convert(ViewHolder viewHolder,
                          LoanProductParams bean, int position) {
	owner.convert(viewHolder, bean, position);
	}

	
}
