/*
 * Android Handler that applies replies to an RzrqLiabilities view by message code. Code 7 with a
 * FundResponse payload hides two views and fills in fund data. Code 8 shows a dialog built from a
 * MessageResponse URL and then calls afterMessageShown. Other codes are ignored.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.rzrq.RzrqLiabilities;

public class LiabilitiesHandler extends Handler {
	final RzrqLiabilities liabilities;
	public LiabilitiesHandler(RzrqLiabilities liabilities) {
		super();
		this.liabilities = liabilities;
	}
	/* (non-Javadoc)
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 7:
			// A code 7 message with any other payload type is dropped without changing the view.
			if(msg.obj instanceof FundResponse){
				// 8 is View.GONE, so both views are removed from the layout before the fund data
				// is shown.
				RzrqLiabilities.getAvailableFundView(liabilities).setVisibility(8);
				RzrqLiabilities.getCreditLimitView(liabilities).setVisibility(8);
				RzrqLiabilities.showFundData(liabilities,
						(FundResponse) msg.obj
						);
			}
			break;
		case 8:
			//将返回的数据显示到弹窗上
			DialogUtils.showDialog(
					liabilities.getContext(),
					((MessageResponse)msg.obj).getUrl());
			RzrqLiabilities.afterMessageShown(liabilities);
			break;
		default:
		}
	}
}
