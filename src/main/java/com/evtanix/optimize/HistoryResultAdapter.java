/*
 * Feeds the history-query component's table to a list, one row per entry of getTableData. Each row
 * view is filled from the component's shared text and color arrays, and column 6 picks the buy or
 * sell icon. For some rows the adapter writes new colors into the component's color array itself,
 * so those colors stay changed after the call.
 */
package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.component.WeituoHistoryWeituoQueryCommon;
import com.evtanix.plat.android.HongtaSecurity.R;

public class HistoryResultAdapter extends BaseAdapter {

	final WeituoHistoryWeituoQueryCommon common;

	public HistoryResultAdapter(WeituoHistoryWeituoQueryCommon common) {
		this.common = common;
	}

	@Override
	public int getCount() {
		return WeituoHistoryWeituoQueryCommon.getTableData(common).length;
	}

	/**
	 * This adapter uses neither items nor ids: getItem always gives null and getItemId always
	 * gives 0.
	 */
	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused as it is; only a new view is inflated, and it is inflated
		// without a parent.
		if (convertView == null) {
			convertView = LayoutInflater.from(common.getContext()).inflate(
					R.layout.view_result_table_item, null);
		}
		ImageView buysaleImg = (ImageView) convertView
				.findViewById(R.id.buysale_image);
		// Column 6 selects the icon. A text containing 买 is checked first, so it wins even if it
		// also contains 卖; 申 must match the whole text, not just a part of it.
		if (WeituoHistoryWeituoQueryCommon.getTableData(common)[position][6].contains("买")) {
			buysaleImg.setImageResource(ResourceUtil.getDrawableRes(
					common.getContext(), R.drawable.weituo_withdrawals_buy_icon));
		} else if (WeituoHistoryWeituoQueryCommon.getTableData(common)[position][6].contains("卖")) {
			buysaleImg.setImageResource(ResourceUtil.getDrawableRes(
					common.getContext(), R.drawable.weituo_withdrawals_sale_icon));
			// Every color in this row of the shared color array is overwritten, so the change
			// lasts for later redraws of the row.
			for (int index = 0, len = WeituoHistoryWeituoQueryCommon.getTableColors(common)[position].length; index < len; index++) {
				WeituoHistoryWeituoQueryCommon.getTableColors(common)[position][index] = 0xff00ffff;
			}
		} else if (WeituoHistoryWeituoQueryCommon.getTableData(common)[position][6].equals("申")) {
			buysaleImg.setImageBitmap(null);
			for (int index = 0, len = WeituoHistoryWeituoQueryCommon.getTableColors(common)[position].length; index < len; index++) {
				WeituoHistoryWeituoQueryCommon.getTableColors(common)[position][index] = 0xffff0000;
			}
		} else {
			buysaleImg.setImageBitmap(null);
		}
		// Fills as many cells as the shortest of the cell-id list, the row's texts and the row's
		// colors allows; for example, 8 ids, 7 texts and 8 colors fill 7 cells.
		for (int index = 0, len = WeituoHistoryWeituoQueryCommon.getCellIds().length; index < len
				&& index < WeituoHistoryWeituoQueryCommon.getTableData(common)[position].length
				&& index < WeituoHistoryWeituoQueryCommon.getTableColors(common)[position].length; index++) {
			setCellText(
					(TextView) convertView.findViewById(WeituoHistoryWeituoQueryCommon.getCellIds()[index]),
					WeituoHistoryWeituoQueryCommon.getTableData(common)[position][index], WeituoHistoryWeituoQueryCommon.getTableColors(common)[position][index]);
		}

		return convertView;
	}

	/**
	 * Skips cells whose id is missing from the layout; ColorUtil turns the stored color value into
	 * the color shown.
	 */
	private void setCellText(TextView textView, String text, int textColor) {
		if (textView != null) {
			textView.setText(text);
			textView.setTextColor(ColorUtil.getTextColor(textColor,
					common.getContext()));
		}

	}
}
