/*
 * Confirm button that closes the dialog, copies the strategy, strategy value and option code
 * inputs into the owner's OptionInfo, and then sends the query.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionXQAuto;

public class XQAutoConfirmClickListener implements View.OnClickListener {

	final StockOptionXQAuto owner;
	
	public XQAutoConfirmClickListener(StockOptionXQAuto owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		if (this.owner.dialog != null) {
			this.owner.dialog.dismiss();
		}
		// OptionInfo must already exist, because, unlike the delete path, this does not create it.
		StockOptionXQAuto.getOptionInfo(this.owner).strategy = StockOptionXQAuto.getStrategyInput(this.owner).getText().toString();
		StockOptionXQAuto.getOptionInfo(this.owner).strategyValue = StockOptionXQAuto.getStrategyValueInput(this.owner).getText().toString();
		StockOptionXQAuto.getOptionInfo(this.owner).optionCode = StockOptionXQAuto.getOptionCodeInput(this.owner).getText().toString();
		
		// The query runs after the copy so that it sends the values just entered.
		StockOptionXQAuto.getRequester(this.owner).sendQuery();
	}

}
