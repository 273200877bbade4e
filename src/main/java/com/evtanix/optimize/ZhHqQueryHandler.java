/*
 * On a what 0 message, shows the name of the selected type in the query's type label and then
 * calls requestC; other messages are ignored.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.dzjy.BlockTradingZhHqQuery;

public class ZhHqQueryHandler extends Handler {
	final BlockTradingZhHqQuery query;

	public ZhHqQueryHandler(BlockTradingZhHqQuery query) {
		this.query = query;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			BlockTradingZhHqQuery.getTypeTextView(query).setText(
					BlockTradingZhHqQuery.getTypeNames(query)[BlockTradingZhHqQuery.getSelectedIndex(query)]);
			query.requestC();
			break;
		default:
			break;
		}
	}
}
