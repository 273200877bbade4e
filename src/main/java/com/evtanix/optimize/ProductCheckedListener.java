/*
 * Reacts to a product row's checkbox: the new state goes into owner.checkStates, unchecking clears
 * the row's loan, pledge and agreement amounts and resets both labels, and checking either reuses
 * a known agreement price or sends a price request. Every change ends with
 * owner.adjustMaxLoanMoney.
 */
package com.evtanix.optimize;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evtanix.android.weituo.component.microloan.MicroLoanForKY;
import com.evtanix.plat.android.HongtaSecurity.R;

class ProductCheckedListener implements
		android.widget.CompoundButton.OnCheckedChangeListener {

final ProductListAdapter2 adapter;
final int position;

	ProductCheckedListener(ProductListAdapter2 adapter,int position) {
	this.adapter = adapter;
	this.position = position;
	}

	public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
	adapter.owner.checkStates.put(position, isChecked);
		View parentView = (View) buttonView.getParent();
		// Later steps use the index stored in the checkbox tag, which ProductListAdapter2.getView
		// sets to the same row position.
		int currPosition = (Integer)buttonView.getTag();
		TextView loanView = (TextView)parentView.findViewById(R.id.loan_title_jkje);
		TextView pledgeView = (TextView)parentView.findViewById(R.id.loan_title_zygs);
		
		if(!isChecked) {
			if(parentView != null){
				loanView.setText("请输入借款金额");
				pledgeView.setText("请输入质押数量");
				adapter.owner.loanAmounts.put(currPosition, 0d);
				// The pledge count is cleared to null, not 0, so getView shows the prompt instead
				// of a number.
				adapter.owner.pledgeCounts.put(currPosition, null);
				adapter.owner.agreementAmounts.put(currPosition, 0d); 
			}
			
			adapter.owner.setMiddleView();
		} else {
			if(adapter.owner.agreementPrices.get(currPosition)!=null){
				adapter.owner.setMiddleView();
			}
			else {
				String price = adapter.owner.createPriceReqText(adapter.owner.productCodes.get(currPosition), adapter.owner.getFundUseID(), MicroLoanForKY.getFundCode(adapter.owner), adapter.owner.priceParam);
				RequestDispatcher.sendRequestDefault(2601, 21520, MicroLoanForKY.getInstanceId(adapter.owner),price);
			}
		}
		adapter.owner.adjustMaxLoanMoney();
	}

}
