/*
 * Reacts to a loan row's checkbox. It records the new state, then either clears the row's amount,
 * pledge count and fee and hides the pledge-share label, or fills the row from cached price info,
 * requesting price info when none is cached. Both paths then let the page adjust the maximum loan
 * money and post a TotalUpdater to recompute the totals.
 */
package com.evtanix.optimize;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evtanix.android.weituo.component.microloan.MicroLoanForQs;
import com.evtanix.plat.android.HongtaSecurity.R;

public class LoanCheckListener implements CompoundButton.OnCheckedChangeListener{
	LoanProductParams source;
	int index;
	final MicroLoanForQs page;
	ViewHolder viewHelper;
	public LoanCheckListener(MicroLoanForQs page,
			ViewHolder viewHelper,
			LoanProductParams source,
			int index){
		this.page = page;
		this.viewHelper = viewHelper;
		this.index = index;
		this.source = source;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		page.checkedStates.put(index, isChecked);
		// The checkbox's parent frame holds the amount label. The row position is read from the
		// checkbox tag, which must be an Integer, and from here on that tag value rather than the
		// field index drives the method.
		View frame = (View)buttonView.getParent();
		int index = (Integer) buttonView.getTag();
		TextView tv = (TextView)frame.findViewById(R.id.loan_title_jkje);
		if(!isChecked){
			TextView edit = null;
			if(frame != null){
				edit = tv;
				edit.setText(page.getResources().getString(R.string.micro_loan_input_jkje));
				page.loanAmounts.put(index, 0.0);
				page.pledgeCounts.put(index, 0.0);
				page.loanFees.set(index, 0.0);
				viewHelper.setVisibility2(R.id.loan_title_zygs, View.GONE);
				
			}
			page.setMiddleView();
			
		}else{
			// With no cached price info the amount can't be filled in yet, so a price request is
			// sent, built from the row's stock code, the selected account and the page's request
			// type and market.
			if(page.priceInfos.get(index) == null){
				
			String content = page.createPriceReqText(page.stockCodes.get(index), 
					page.accountBox.getSelectedItem(),
					page.priceReqType,
					page.priceReqMarket);
			RequestDispatcher.sendRequestDefault(2601, 21520,
					page.getInstanceId(), content);
			}else{
				page.setLoanAmount(index);
				if(page.loanAmounts.get(index) != null && !page.loanAmounts.get(index).equals(0.0)){
					try{
						String gfje =MicroLoanForQs.getPledgeSharePrefix(page) +  page.shareFormat.format(page.pledgeCounts.get(index)) + "股";
						viewHelper.setTextAndVisibility(R.id.loan_title_zygs, gfje, View.VISIBLE);
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}
			// Only productType 10000 recomputes the fee locally on check.
			if(page.productType == 10000){
				page.setFeeNative(index);
			}
		}
		page.adjustMaxLoanMoney(buttonView,isChecked);
		page.post(new TotalUpdater(this));
	}
	
}
