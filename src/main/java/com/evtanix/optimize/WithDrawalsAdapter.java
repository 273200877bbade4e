/*
 * Lists withdrawal rows from text and color arrays that the caller sets through setTexts and
 * setColors. Each row view shows eight cells, whose text and color come from the same indices,
 * plus a buy or sell icon picked from column 6.
 */
package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.component.WithDrawalsCommon;
import com.evtanix.plat.android.HongtaSecurity.R;

public class WithDrawalsAdapter extends BaseAdapter {
	final WithDrawalsCommon common;
	/**
	 * Rows of cell texts; it starts as an empty array, so the list stays empty until setTexts is
	 * called.
	 */
	private String[][] texts;
	/**
	 * Per-cell colors, parallel to texts; it stays null until setColors is called.
	 */
	private int[][] colors;

	public WithDrawalsAdapter(WithDrawalsCommon common) {
		this.common = common;
		texts = new String[0][0];
	}

	@Override
	public int getCount() {
		// A null passed to setTexts counts as zero rows.
		return texts == null ? 0 : texts.length;
	}

	public void setColors(int[][] colors) {
		this.colors = colors;
	}

	public void setTexts(String[][] texts) {
		this.texts = texts;
	}

	/**
	 * getItem always gives null and getItemId always gives 0; rows are read only by position.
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
		// Only new views are inflated; recycled ones keep their layout and are overwritten below.
		if (convertView == null) {
			convertView = LayoutInflater.from(common.getContext()).inflate(
					R.layout.view_result_table_item, null);
		}
		// Columns 0 to 7 are read without bounds checks, so every row in texts and in colors needs
		// at least eight entries, and colors must be set before the list draws.
		setCellText((TextView) convertView.findViewById(R.id.result0),
				texts[position][0], colors[position][0]);
		setCellText((TextView) convertView.findViewById(R.id.result1),
				texts[position][1], colors[position][1]);
		setCellText((TextView) convertView.findViewById(R.id.result2),
				texts[position][2], colors[position][2]);
		setCellText((TextView) convertView.findViewById(R.id.result3),
				texts[position][3], colors[position][3]);
		setCellText((TextView) convertView.findViewById(R.id.result4),
				texts[position][4], colors[position][4]);
		setCellText((TextView) convertView.findViewById(R.id.result5),
				texts[position][5], colors[position][5]);
		setCellText((TextView) convertView.findViewById(R.id.result6),
				texts[position][6], colors[position][6]);
		setCellText((TextView) convertView.findViewById(R.id.result7),
				texts[position][7], colors[position][7]);
		ImageView buySaleImage = (ImageView) convertView
				.findViewById(R.id.buysale_image);
		// A text containing 买 takes the buy icon before 卖 is checked; any other text clears the
		// image, so a recycled view loses its old icon.
		if (texts[position][6].contains("买")) {
			buySaleImage
					.setImageResource(ResourceUtil.getDrawableRes(common.getContext(), R.drawable.weituo_withdrawals_buy_icon));
		} else if (texts[position][6].contains("卖")) {
			buySaleImage
					.setImageResource(ResourceUtil.getDrawableRes(common.getContext(), R.drawable.weituo_withdrawals_sale_icon));
		} else {
			buySaleImage.setImageBitmap(null);
		}
		return convertView;
	}

	/**
	 * Views missing from the layout are skipped.
	 */
	private void setCellText(TextView textView, String text, int textColor) {
		if (textView != null) {
			textView.setText(text);
			textView.setTextColor(ColorUtil.getTextColor(textColor, common.getContext()));
		}

	}
}
