package com.evtanix.optimize;

import android.content.DialogInterface;
import android.widget.Toast;

import com.evtanix.android.weituo.component.cnjj.CNJJfhfs;

/**
 * Shared single-choice handler. Mode 1 works on the fund list; mode 2 sets the text at the chosen
 * index.
 */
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
		// Item taps give which >= 0. Dialog buttons give negative constants.
		if (which >= 0) {
			selectedIndex = which;
			switch (mode) {
			case 1:
				// With no code array or an empty info list, the tap is ignored but the dialog
				// still closes below.
				if (CNJJfhfs.m(page) == null || CNJJfhfs.n(page) == null
						|| CNJJfhfs.n(page).size() == 0) {
					break;
				}
				CNJJfhfs.a(page, selectedIndex);
				String fundCode = CNJJfhfs.m(page)[CNJJfhfs.e(page)];
				FundInfo fundInfo = (FundInfo) CNJJfhfs.n(page)
						.get(CNJJfhfs.e(page));
				// Fields update and the request goes out only when the code at that index equals
				// the info's code.
				if (fundCode != null && fundInfo != null
						&& fundCode.equals(fundInfo.code)) {
					CNJJfhfs.l(page).setText(fundInfo.name);
					CNJJfhfs.j(page).setText(fundCode);
					CNJJfhfs.k(page).setText(
							fundInfo.getDividendMode());
					CNJJfhfs.a(page, fundInfo);
					RequestDispatcher.sendRequestDefault(CNJJfhfs.FRAME_ID,
							CNJJfhfs.FENGHONG_PAGE_ID,
							CNJJfhfs.c(page),
							"ctrlcount=1\nctrlid_0=36676\nctrlvalue_0="
									+ fundCode);
				}
				break;
			case 2:
				CNJJfhfs.b(page, selectedIndex);
				CNJJfhfs.c(page, selectedIndex);
				CNJJfhfs.o(page).setText(CNJJfhfs.g(page)[selectedIndex]);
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
				selectedIndex = CNJJfhfs.e(page);
				break;
			case 2:
				selectedIndex = 2;
				break;
			default:
				break;
			}
		}
	}

}
