/*
 * Routes BlockTrading messages by their what code. 1 carries a CtrlDataReply, 2 a MessageResponse,
 * 4 a TradingStatusHolder with a query result, and 3 a stock code to put back after clearing the
 * form; 5 shows a login-first toast. Each obj is cast without a check, so senders must pair codes
 * and types as listed.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.dzjy.BlockTrading;
import com.evtanix.plat.android.HongtaSecurity.R;

public class TradingMessageHandler extends Handler {
	final BlockTrading trading;

	public TradingMessageHandler(BlockTrading trading) {
		this.trading = trading;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			MessageResponse newsEntry = (MessageResponse) msg.obj;
			// The reply's count picks the path. 3004 shows its text in a dialog with the flag
			// true, 3016 goes to text handling, and any other count shows the dialog with the flag
			// false.
			switch (newsEntry.getCount()) {
			case 3004:
				trading.showMsgDialog(0, newsEntry.getUrl(), true);
				break;
			case 3016:
				BlockTrading.handleTextMessage(trading, newsEntry);
				break;
			default:
				trading.showMsgDialog(0, newsEntry.getUrl(), false);
			}
			break;
		case 1:
			CtrlDataReply dataReply = (CtrlDataReply) msg.obj;
			BlockTrading.handleCtrlData(trading, dataReply);
			break;
		case 4:
			TradingStatusHolder holder = (TradingStatusHolder) msg.obj;
			BlockTrading.showQueryResult(trading, holder);
			break;
		case 3:
			trading.clear(true);
			if (BlockTrading.getStockCodeInput(trading) != null) {
				BlockTrading.getStockCodeInput(trading).setText((String) msg.obj);
			}
			break;
		case 5:
			String strTmp = trading.getContext().getResources().getString(R.string.login_first);
			ToastMaker.makeText(trading.getContext(), strTmp, 4000, 1).show();
			break;
		default:
			break;
		}
	}
}
