/*
 * Handles clicks in the single-choice dialogs of a CNJJfhfs page. Mode 1 picks a fund and mode 2
 * picks a mode; any other mode only records the index. A list tap (which >= 0) stores the index on
 * the page, updates the views and dismisses the dialog. The negative button shows a toast and
 * resets selectedIndex without changing the page.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;
import android.widget.Toast;

import com.evtanix.android.weituo.component.cnjj.CNJJfhfs;

public class ChoiceClickListener implements DialogInterface.OnClickListener {
	
	final CNJJfhfs page;

	private int selectedIndex;

	private int mode;

	public ChoiceClickListener(CNJJfhfs page, int selectedIndex, int mode) { 
		this.page = page;
		this.selectedIndex = selectedIndex;
		this.mode = mode;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which >= 0) {
			selectedIndex = which;
			switch (mode) {
			case 1:
				// Leaves early when the code array or fund list is missing or the list is empty,
				// so the indexing below is not reached.
				if (CNJJfhfs.getFundCodes(page) == null || CNJJfhfs.getFunds(page) == null
						|| CNJJfhfs.getFunds(page).size() == 0) {
					break;
				}
				CNJJfhfs.setFundIndex(page, selectedIndex);
				String fundCode = CNJJfhfs.getFundCodes(page)[CNJJfhfs.getFundIndex(page)];
				FundInfo fundInfo = CNJJfhfs.getFunds(page)
						.get(CNJJfhfs.getFundIndex(page));
				// The views and the current fund change, and a request carrying the fund code is
				// sent, only when the code at the chosen index equals the code of the FundInfo at
				// that index.
				if (fundCode != null && fundInfo != null
						&& fundCode.equals(fundInfo.code)) {
					CNJJfhfs.getNameView(page).setText(fundInfo.name);
					CNJJfhfs.getCodeView(page).setText(fundCode);
					CNJJfhfs.getModeView(page).setText(
							fundInfo.getDividendMode());
					CNJJfhfs.setCurrentFund(page, fundInfo);
					RequestDispatcher.sendRequestDefault(CNJJfhfs.FRAME_ID,
							CNJJfhfs.FENGHONG_PAGE_ID,
							CNJJfhfs.getInstanceId(page),
							"ctrlcount=1\nctrlid_0=36676\nctrlvalue_0="
									+ fundCode);
				}
				break;
			case 2:
				CNJJfhfs.setModeIndex(page, selectedIndex);
				CNJJfhfs.setModeValue(page, selectedIndex);
				CNJJfhfs.getNewModeView(page).setText(CNJJfhfs.getModes(page)[selectedIndex]);
				break;
			default:
				break;
			}
			dialog.dismiss();
		} else if (which == DialogInterface.BUTTON_POSITIVE) {

		} else if (which == DialogInterface.BUTTON_NEGATIVE) {
			Toast.makeText(page.getContext(), "你没有选择任何东西", Toast.LENGTH_LONG)
					.show();
			switch (mode) {
			case 1:
				selectedIndex = CNJJfhfs.getFundIndex(page);
				break;
			case 2:
				// A cancel in mode 2 sets only this listener's index to 2; the page's mode index
				// is left as it was.
				selectedIndex = 2;
				break;
			default:
				break;
			}
		}
	}

}
