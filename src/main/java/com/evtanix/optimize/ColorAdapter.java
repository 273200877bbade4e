/*
 * List adapter whose rows are single TextViews, each showing one string item in black.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.widget.TextView;

import com.evtanix.android.weituo.component.ggqq.StockOptionXQAuto;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ColorAdapter extends BaseListAdapter<String> {

	final StockOptionXQAuto owner;
	
	public ColorAdapter(StockOptionXQAuto owner, Context mContext, int layoutId) {
		super(mContext, layoutId);
		this.owner = owner;
	}

	@Override
	protected void convert(ViewHolder holder, String item, int position) {
		// The root view is cast to TextView, so layoutId must inflate a TextView at its root; any
		// other root throws ClassCastException.
		TextView textView = (TextView) holder.getRootView();
		textView.setText(item);
		textView.setTextColor(this.owner.getResources().getColor(R.color.black));
	}

}
