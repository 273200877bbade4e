package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqPrepayAdd;

/**
 * Keyboard listener for RzrqPrepayAdd that switches between limit and market pricing. Tab 0 sets
 * the limit label and clears the market flag; any other tab index sets the market label and sets
 * the flag.
 */
public class PrepayAddTabListener implements KeyboardListener {

	final RzrqPrepayAdd addView;

	public PrepayAddTabListener(RzrqPrepayAdd addView) {
		super();
		this.addView = addView;
	}

	@Override
	public void onPriceTypeChanged(int whichTab) {
		if (whichTab == 0) {
			RzrqPrepayAdd.getPriceTypeView(this.addView).setText("限"); // 限价委托
			RzrqPrepayAdd.setMarketPrice(this.addView, false);
		} else {
			RzrqPrepayAdd.getPriceTypeView(this.addView).setText("市"); // 市价委托
			RzrqPrepayAdd.setMarketPrice(this.addView, true);
		}
	}

	@Override
	public void onKeyboardShow() {
		// Showing the keyboard closes the price type keyboard, so the two are not open at the same
		// time.
		RzrqPrepayAdd.getPriceTypeKeyboard(this.addView).close();
	}
}
