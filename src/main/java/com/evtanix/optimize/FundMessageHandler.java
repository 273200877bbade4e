/*
 * Dispatches messages posted to the fund page's Handler, mapping each what code from 1 to 6 onto
 * one MicroLoanFund action: handling control data, requesting or showing a notice, showing an
 * alert, or one of two permission steps. Other codes are ignored. The no-argument super() binds
 * the handler to the Looper of the thread that constructs it.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.microloan.MicroLoanFund;

public class FundMessageHandler extends Handler{
	
	final MicroLoanFund fund;
	
	public FundMessageHandler(MicroLoanFund fund){
		super();
		this.fund = fund;
	}

	@Override
	public void handleMessage(Message msg){
		switch(msg.what){
		case 1:
			// Codes 1 and 4 carry their payload in obj; a missing or wrongly typed payload is
			// dropped silently rather than cast.
			if(msg.obj instanceof CtrlDataReply){
				MicroLoanFund.handleCtrlData(fund,(CtrlDataReply)msg.obj);
			}
			break;
		case 2:
			MicroLoanFund.getNoticeRequester(fund).request();
			break;
		case 3:
			fund.showNoticeDialog();
			break;
		case 4:
			if(msg.obj instanceof MessageResponse){
				fund.showAlter((MessageResponse) msg.obj);
			}
			break;
		case 5:
			MicroLoanFund.requestPermissionOpen(fund);
			break;
		case 6:
			MicroLoanFund.onPermissionNoNeedCheck(fund);
			break;
		default:
			break;
		}
	}
}
