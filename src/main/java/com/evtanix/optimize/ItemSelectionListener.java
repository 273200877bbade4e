/*
 * Spinner handler shared by the pledge-code spinner and the period spinner, which it tells apart
 * by view id. Picking a pledge code records the index and code. Picking a period discards
 * selections and reloads the list.
 */
package com.evtanix.optimize;

import android.view.View;
import android.widget.AdapterView;

import com.evtanix.android.weituo.component.microloan.MicroLoanByNum;

// 选择质押码和期限监听
public class ItemSelectionListener implements AdapterView.OnItemSelectedListener {
	final MicroLoanByNum owner;

	public ItemSelectionListener(MicroLoanByNum loan) {
		owner = loan;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
		int adapterId = adapterView.getId();
		if (adapterId == MicroLoanByNum.getPledgeSpinner(owner).getId()) {
			MicroLoanByNum.setSelectedPledgeIndex(owner, position);
            // Options are refreshed before they are read, so position indexes the refreshed option
            // list.
            MicroLoanByNum.refreshPledgeOptions(owner);
            MicroLoanByNum.setPledgeCode(owner, MicroLoanByNum.getPledgeOptions(owner).get(position).getCode());
		} else if (adapterId == MicroLoanByNum.getPeriodSpinner(owner).getId()) {
			// Changing the period drops the current selections, reloads the data and redraws the
			// list.
			MicroLoanByNum.resetSelections(owner);
			MicroLoanByNum.reloadData(owner);
			MicroLoanByNum.getListAdapter(owner).notifyDataSetChanged();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
	}
}
