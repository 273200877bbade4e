/*
 * Dialog dismiss listener that resets the RzrqPrepayAdd form. It blanks the stock code, stock
 * name, price, amount and max-amount fields, hides the price tip, and then dismisses the dialog it
 * was given.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqPrepayAdd;

public class PrepayAddResetListener implements DialogInterface.OnDismissListener {

	final RzrqPrepayAdd addView;
	
	public PrepayAddResetListener(RzrqPrepayAdd addView) {
		super();
		this.addView = addView;
	}

	/* (non-Javadoc)
	 * @see android.content.DialogInterface.OnDismissListener#onDismiss(android.content.DialogInterface)
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		RzrqPrepayAdd.getStockCodeInput(this.addView).setText("");
		RzrqPrepayAdd.getStockNameView(this.addView).setText("");
		RzrqPrepayAdd.getPriceInput(this.addView).setText("");
		// INVISIBLE keeps the tip's space in the layout, unlike GONE, so the surrounding fields
		// keep their positions.
		RzrqPrepayAdd.getPriceTipView(this.addView).setVisibility(View.INVISIBLE);
		RzrqPrepayAdd.getAmountInput(this.addView).setText("");
		RzrqPrepayAdd.getMaxAmountView(this.addView).setText("");
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
