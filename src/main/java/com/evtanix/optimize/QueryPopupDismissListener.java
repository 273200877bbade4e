/*
 * When the query popup closes, this resets the arrow icon to arrow_right and then passes the
 * dismissal on to BlockTradingZhHqQuery.onDismiss.
 */
package com.evtanix.optimize;

import android.widget.PopupWindow;

import com.evtanix.android.weituo.component.dzjy.BlockTradingZhHqQuery;
import com.evtanix.plat.android.HongtaSecurity.R;

public class QueryPopupDismissListener implements PopupWindow.OnDismissListener {
	final BlockTradingZhHqQuery query;

	public QueryPopupDismissListener(BlockTradingZhHqQuery query) {
		this.query = query;
	}

	@Override
	public void onDismiss() {
		BlockTradingZhHqQuery.getArrowImage(query).setImageResource(R.drawable.arrow_right);
		query.onDismiss();
	}
}
