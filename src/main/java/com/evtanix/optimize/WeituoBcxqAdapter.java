/*
 * List adapter over the WeituoMicroloanBcxq item array: each row shows six labelled fields of a
 * WeituoBcxqItem, with labels taken in order from getLabels(), which must hold at least six
 * entries. Each row is inflated once, and its TextViews are cached in a WeituoBcxqViewHolder
 * stored as the view tag.
 */
package com.evtanix.optimize;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanBcxq;
import com.evtanix.plat.android.HongtaSecurity.R;

public class WeituoBcxqAdapter extends BaseAdapter {

	final WeituoMicroloanBcxq bcxq;

	private WeituoBcxqAdapter(WeituoMicroloanBcxq microloanBcxq) {
		bcxq = microloanBcxq;
	}

	public WeituoBcxqAdapter(WeituoMicroloanBcxq microloanBcxq, WeituoBcxqShowResultTask task) {
		this(microloanBcxq);
	}

	@Override
	public int getCount() {
		// A null item array counts as an empty list, so the list asks for no positions.
		return WeituoMicroloanBcxq.getItems(bcxq) != null ? WeituoMicroloanBcxq.getItems(bcxq).length : 0;
	}

	@Override
	public Object getItem(int position) {
		return WeituoMicroloanBcxq.getItems(bcxq)[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WeituoBcxqViewHolder viewHolder;
		// A recycled row already carries its holder, so only new rows pay for inflation and
		// findViewById.
		if (convertView == null) {
			viewHolder = new WeituoBcxqViewHolder(bcxq);
			convertView = LayoutInflater.from(bcxq.getContext()).inflate(
					R.layout.page_weituo_microloan_bcxq_item, parent, false);
			convertView.setBackgroundColor(bcxq.getResources().getColor(R.color.global_bg));
			viewHolder.industryView = (TextView) convertView.findViewById(R.id.microloan_bcxq_hybm);
			viewHolder.productNameView = (TextView) convertView.findViewById(R.id.microloan_bcxq_cpmc);
			viewHolder.stockNameView = (TextView) convertView.findViewById(R.id.microloan_bcxq_gpmc);
			viewHolder.stockCodeView = (TextView) convertView.findViewById(R.id.microloan_bcxq_gpdm);
			viewHolder.holdingQtyView = (TextView) convertView.findViewById(R.id.microloan_bcxq_zysl);
			viewHolder.holdingDateView = (TextView) convertView.findViewById(R.id.microloan_bcxq_zyrq);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (WeituoBcxqViewHolder) convertView.getTag();
		}
		WeituoBcxqItem item = WeituoMicroloanBcxq.getItems(bcxq)[position];
		// Labels 0 and 4 are joined with a red font tag and parsed with Html.fromHtml; their
		// values are used untrimmed and without the -- placeholder.
		viewHolder.industryView.setText(Html.fromHtml(
				highlightText(WeituoMicroloanBcxq.getLabels()[0], item.industry)));
		viewHolder.productNameView.setText(buildLabeledText(1, item.productName));
		viewHolder.stockNameView.setText(buildLabeledText(2, item.stockName));
		viewHolder.stockCodeView.setText(buildLabeledText(3, item.stockCode));
		viewHolder.holdingQtyView.setText(Html.fromHtml(
				highlightText(WeituoMicroloanBcxq.getLabels()[4], item.holdingQty)));
		viewHolder.holdingDateView.setText(buildLabeledText(5, item.holdingDate));
		return convertView;
	}

	/**
	 * Appends the trimmed text to the label at index, or -- when the text is null or empty: with
	 * label Code: and text " 600000 " the result is Code:600000, and with "" it is Code:--.
	 */
	private String buildLabeledText(int index, String text) {
		StringBuffer buffer = new StringBuffer(WeituoMicroloanBcxq.getLabels()[index]);
		if (text != null && !text.equals("")) {
			buffer.append(text.trim());
		} else {
			buffer.append("--");
		}
		return buffer.toString();
	}

	private String highlightText(String label, String text) {
		return label + "<font color='" + "#FF0000" + "'>" + text + "</font>";
	}

}
