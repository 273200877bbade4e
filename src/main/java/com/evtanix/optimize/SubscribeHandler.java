/*
 * Routes messages for the subscribe page by their what code to methods on XinguShengouPL. It casts
 * obj to the type that each code carries. Codes not listed in the switch are ignored.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.XinguShengouPL;
import com.evtanix.plat.android.HongtaSecurity.R;

public class SubscribeHandler extends Handler {
	final XinguShengouPL pl;

	public SubscribeHandler(XinguShengouPL pl) {
		this.pl = pl;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 11:
			// Codes 11 and 2 both carry a MessageResponse; any other obj type throws
			// ClassCastException here.
			pl.handleResult((MessageResponse) msg.obj);
			break;
		case 3:
			ToastMaker.makeText(pl.getContext(),
					pl.getContext().getResources().getString(R.string.login_first),
					4000, 1).show();
			break;
		case 2:
			MessageResponse news = (MessageResponse) msg.obj;
			pl.showTipMessage(news.getName(), news.getUrl());
			break;
		case 4:
			// Code 4 chains the next steps: it handles the quota data, starts the stock list load
			// and sends a further request. StockListLoader sends code 12 when it finishes, and
			// that code is handled below.
			FundResponse xged = (FundResponse) msg.obj;
			pl.handleXGEDData(xged);
			XinguShengouPL.loadStockList(pl);
			RequestDispatcher
					.sendRequestDefault(2605, 1807, pl.getInstanceid(), "reqctrl=2012");
			break;
		case 12:
			XinguShengouPL.handleStockList(pl);
			break;
		case 7:
			FundResponse zjData = (FundResponse) msg.obj;
			pl.handleZJData(zjData);
			break;
		}
	}
}
