/*
 * Binds each table row to a list item view. For every text view id the list exposes, it writes the
 * matching showIds column as text and colors it by that cell's integer value. It then sets the row
 * background and a click listener carrying the row position.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.widget.TextView;

import com.evtanix.android.component.qs.wanlian.fjjj.FjjjRelativeWithCCList;
import com.evtanix.plat.android.HongtaSecurity.R;

public class CCListAdapter extends SortableListAdapter {

	final FjjjRelativeWithCCList list;
	
	public CCListAdapter(FjjjRelativeWithCCList list ,Context context, int layoutId) {
		super(context, layoutId);
		this.list = list;
	}

	@Override
	protected void convert(ViewHolder helper, TableRow item, int position) {
		int index = 0;
		// index walks showIds in step with getItemViewIds, so both must be in the same order and
		// showIds at least as long.
		for(int id : FjjjRelativeWithCCList.getItemViewIds()){
			TextView view = (TextView) helper.findView(id);
			view.setText(tableData.getValue(position , FjjjRelativeWithCCList.showIds[index]));
			view.setTextColor(ColorUtil.getTextColor(tableData.getIntValue(position, FjjjRelativeWithCCList.showIds[index]), list.getContext()));
			index++;
		}
		helper.getRootView().setBackgroundResource(R.drawable.fjjj_firstpage_row_item_background);
		// A new listener is set on each bind, so a recycled row view reports its current position.
		helper.getRootView().setOnClickListener(new CCItemClickListener(this , position));
	}

}
