/*
 * Click handler that copies the amounts typed in the pledge dialog into one row and marks that row
 * selected. It then recomputes totals, closes the dialog and redraws the list. It does nothing
 * while the owner is locked.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.microloan.MicroLoanByNum;

// 确认质押点击事件监听器
public class ConfirmPledgeClickListener implements View.OnClickListener {
	final MicroLoanByNum owner;
	final Dialog dialog;

	public ConfirmPledgeClickListener(MicroLoanByNum loan, Dialog d) {
		owner = loan;
		dialog = d;
	}

	@Override
	public void onClick(View v) {
		if (!MicroLoanByNum.isLocked(owner)) {
			MicroLoanByNum.setPendingQuantity(owner, MicroLoanByNum.getPendingAmount(owner));

			// The clicked view's tag must hold the Integer row index into the pledge items.
			int idx = (Integer) v.getTag();
			PledgeItem t = MicroLoanByNum.getPledgeItems(owner).get(idx);
			t.setQuantity(MicroLoanByNum.getPendingQuantity(owner));
			t.setPledgeMoney(MicroLoanByNum.getPendingPledgeMoney(owner));
			PledgeOption opt = MicroLoanByNum.getPledgeOptions(owner).get(MicroLoanByNum.getSelectedPledgeIndex(owner));
			// Interest is pledge money times the option's percent rate: 10000 at rate "6.5" gives
			// 650. That result is then rounded through the amount format.
			double itr = MicroLoanByNum.getPendingPledgeMoney(owner) * Double.parseDouble(opt.getRate()) / 100;
			t.setInterest(Double.parseDouble(MicroLoanByNum.getAmountFormat(owner).format(itr)));
			t.setSelected(true);

			// Totals are recomputed after the row changes so that they include it.
			MicroLoanByNum.recalculate(owner);
			if (dialog != null) {
				dialog.dismiss();
			}
			MicroLoanByNum.getListAdapter(owner).notifyDataSetChanged();
		}
	}
}
