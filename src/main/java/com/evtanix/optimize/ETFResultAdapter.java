/*
 * Fills each row of a sortable ETF result list. Each row gets a fixed background color. For each
 * column id in ETFCXWT.dataId, the TextView resultN gets that column's value and a color derived
 * from its integer value.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.widget.TextView;

import com.evtanix.android.weituo.component.etf.ETFCXWT;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ETFResultAdapter extends SortableListAdapter {
	final ETFCXWT page;

	public ETFResultAdapter(ETFCXWT page, Context context, int layoutId) {
		super(context, layoutId);
		this.page = page;
	}

	@Override
	protected void convert(ViewHolder vh, TableRow row, int position) {
		vh.getItemView().setBackgroundColor(
				ResourceUtil.getColor(page.getContext(), R.color.new_while));
		StringBuilder tmp = new StringBuilder();
		// Views are looked up by name at run time, so the row layout must define result0 through
		// result(dataId.length - 1).
		for (int i = 0; i < ETFCXWT.dataId.length; i++) {
			TextView tv = (TextView) vh.findView(page.getContext().getResources().getIdentifier(
					"result" + i, "id", page.getContext().getPackageName()));
			// One builder is reused for all columns and reset before each one.
			tmp.setLength(0);

			tmp.append(tableData.getValue(position, ETFCXWT.dataId[i]));
			// 2139 is shown together with its companion column 2140
			if (2139 == ETFCXWT.dataId[i]) {
				tmp.append(" ").append(tableData.getValue(position, 2140));
			}
			tv.setText(tmp);
			// The color follows the column's integer value, not its displayed text.
			tv.setTextColor(ColorUtil.getTextColor(tableData.getIntValue(position, ETFCXWT.dataId[i]), page.getContext()));
		}
	}
}
