/*
 * Binds one table row per list position. Each row gets the new_while background color. For each
 * column id in WeiTuoListViewStyleCC.dataId, the TextView named result plus the column index shows
 * that cell's value, colored by ColorUtil from the cell's integer value.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.widget.TextView;

import com.evtanix.android.view.base.WeiTuoListViewStyleCC;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ResultListAdapter extends SortableListAdapter {

	final WeiTuoListViewStyleCC listView;

	public ResultListAdapter(WeiTuoListViewStyleCC listView, Context context,
			int layout) {
		super(context, layout);
		this.listView = listView;
	}

	@Override
	protected void convert(ViewHolder holder, TableRow item, int position) {
		holder.getItemView().setBackgroundColor(
				ResourceUtil.getColor(listView.getContext(),
						R.color.new_while));
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < WeiTuoListViewStyleCC.dataId.length; i++) {
			// Found by resource name at run time, so the row layout must hold views result0 up to
			// resultN-1 for N column ids, or tv is null and setText throws. For example, three ids
			// need result0, result1 and result2.
			TextView tv = (TextView) holder.findView(listView.getContext()
					.getResources()
					.getIdentifier("result" + i, "id", listView.getContext().getPackageName()));

			// One builder is reused across columns, and setLength(0) clears the previous column's
			// value.
			sb.setLength(0);
			// Values come from the inherited tableData, indexed by position and column id, not
			// from item.
			sb.append(tableData.getValue(position, WeiTuoListViewStyleCC.dataId[i]));
			tv.setText(sb);
			tv.setTextColor(ColorUtil.getTextColor(
					tableData.getIntValue(position, WeiTuoListViewStyleCC.dataId[i]),
					listView.getContext()));
		}
	}

}
