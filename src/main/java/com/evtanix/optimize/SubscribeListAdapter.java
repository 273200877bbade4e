/*
 * Adapter for the subscribe list. Each row is a String array holding code, name, price, amount in
 * units of ten thousand shares, and market. Per-row counts and checked flags live in parallel
 * lists that getCount rebuilds whenever the row count changes. getView creates a row's views and
 * wires AmountTouchListener and AmountCheckedListener to it. Those listeners and the shared
 * AmountTextWatcher write counts and checked states back here. They use getLotSize, getMaxAmount
 * and getTotalPreMoney to check input and report through callback.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.plat.android.HongtaSecurity.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class SubscribeListAdapter extends BaseAdapter implements
		View.OnClickListener, View.OnFocusChangeListener {

	private LayoutInflater inflater;
	/**
	 * Entered share count per row, indexed by position. A value may be stored even when it fails
	 * validation.
	 */
	ArrayList<Integer> counts;
	String[][] rows;
	private int marketColumn;
	int priceColumn;
	private int amountColumn;
	private int shenzhenLimit;
	private int shanghaiLimit;
	/**
	 * Row whose amount field was last touched. getView uses it to restore focus, and
	 * AmountTextWatcher uses it to ignore other rows; it is -1 after the rows change size.
	 */
	int focusedPosition;
	DecimalFormat decimalFormat;
	ArrayList<Boolean> checkedStates;
	SubscribeCallback callback;
	AmountTextWatcher amountWatcher;

	public SubscribeListAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		counts = new ArrayList();
		checkedStates = new ArrayList();
		rows = new String[0][];
		priceColumn = 0;
		// Created with a null holder; AmountTouchListener supplies the holder before attaching the
		// watcher to any field.
		amountWatcher = new AmountTextWatcher(this, null);
		decimalFormat = new DecimalFormat("0.0");
	}

	/**
	 * When the row count changes, counts is rebuilt with a zero per row and the focused row is
	 * cleared to -1. checkedStates is rebuilt there as well with false per row. getView and the
	 * listeners index both lists by position.
	 */
	public int getCount() {
		if (counts.size() != this.rows.length) {
			counts = new ArrayList();
			checkedStates.clear();
			for (int i = 0; i < this.rows.length; i++) {
				counts.add(Integer.valueOf(0));
				checkedStates.add(Boolean.valueOf(false));
			}
			this.focusedPosition = -1;
		}
		return this.rows.length;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		final SubscribeItemViewHolder holder = new SubscribeItemViewHolder(this);
		// A fresh row is inflated on every call, so each row has its own holder and listeners, and
		// the tag set below is always this position.
		convertView = inflater.inflate(
				R.layout.page_weituo_xingu_shengou_pl_item, null);

		holder.stateCheckBox = ((CheckBox) convertView
				.findViewById(R.id.cbState));
		holder.amountLayout = ((LinearLayout) convertView
				.findViewById(R.id.amountLay));
		holder.marketView = ((TextView) convertView
				.findViewById(R.id.tvStockMarket));
		holder.nameView = ((TextView) convertView
				.findViewById(R.id.tvStockName));
		holder.codeView = ((TextView) convertView
				.findViewById(R.id.tvStockCode));
		holder.priceView = ((TextView) convertView.findViewById(R.id.tvPrice));
		holder.sgsxView = ((TextView) convertView.findViewById(R.id.tvSGSX));
		holder.sgxxView = ((TextView) convertView.findViewById(R.id.tvSGXX));
		holder.amountEdit = ((EditText) convertView
				.findViewById(R.id.tvAmount));
		holder.tipsView = ((TextView) convertView.findViewById(R.id.tvTips));
		holder.warningIcon = ((ImageView) convertView
				.findViewById(R.id.ivWarning));

		holder.marketView.setText(getMarketName(position));
		holder.nameView.setText(this.rows[position][1]);
		holder.codeView.setText(this.rows[position][0]);
		holder.priceView.setText(this.rows[position][this.priceColumn] + "元");
		int lotSize = getLotSize(position);
		holder.sgsxView.setText(this.rows[position][this.amountColumn] + "万股");
		holder.sgxxView.setText(lotSize + "股");
		holder.amountEdit.setHint("可申购" + getMaxAmount(position) + "股(申购单位"
				+ lotSize + "股)");

		// The field is newly inflated, so its tag is null here and always receives this position.
		if (holder.amountEdit.getTag() == null) {
			holder.amountEdit.setTag(Integer.valueOf(position));
		}
		holder.amountEdit.setOnTouchListener(new AmountTouchListener(this,
				position, holder));
		// Focus is cleared first so that only the focused row's field takes focus again after a
		// redraw.
		holder.amountEdit.clearFocus();
		if (this.focusedPosition == position) {
			holder.amountEdit.requestFocus();
		}
		holder.stateCheckBox
				.setOnCheckedChangeListener(new AmountCheckedListener(this,
						position, holder));
		// Setting the checked state after the listener is attached lets AmountCheckedListener
		// rebuild the amount area whenever the stored state differs from the inflated default.
		holder.stateCheckBox.setChecked((this.checkedStates
				.get(position)).booleanValue());
		return convertView;
	}

	private String getMarketName(int position) {
		// Market is matched by substring: any value containing "上海" maps to "沪", and everything
		// else maps to "深".
		return this.rows[position][this.marketColumn].contains("上海") ? "沪" : "深";
	}

	final int getLotSize(int position) {
		// Shanghai rows use a 1000-share lot and all other rows use 500; the same substring test
		// as getMarketName applies.
		return this.rows[position][this.marketColumn].contains("上海") ? 1000
				: 500;
	}

	final int getMaxAmount(int position) {
		// The limits are 0 until setShanghaiLimit or setShenzhenLimit is called, so the maximum is
		// 0 for any row with a positive quota.
		int maxAmount = this.rows[position][this.marketColumn].contains("上海") ? this.shanghaiLimit
				: this.shenzhenLimit;
		// The amount column is in units of ten thousand shares. For example, "1.5" gives 15000;
		// with a limit of 20000 the result is 15000, and with a limit of 8000 it is 8000.
		double tempInt = Double.parseDouble(this.rows[position][this.amountColumn]) * 10000.0D;
		if (tempInt < maxAmount) {
			maxAmount = (int) tempInt;
		}
		return maxAmount;
	}

	public void setShanghaiLimit(int shanghaiLimit) {
		this.shanghaiLimit = shanghaiLimit;
	}

	public void setShenzhenLimit(int shenzhenLimit) {
		this.shenzhenLimit = shenzhenLimit;
	}

	public void setCallback(SubscribeCallback callback) {
		this.callback = callback;
	}

	/**
	 * Sums price times count over checked rows only. For example, checked rows at 10.0 × 1000 and
	 * 5.0 × 500 give 12500. The loop follows counts, which getCount keeps the same length as rows.
	 */
	final double getTotalPreMoney() {
		double result = 0.0D;
		for (int i = 0; i < this.counts.size(); i++) {
			if (this.checkedStates.get(i).booleanValue()) {
				result += Double.parseDouble(this.rows[i][this.priceColumn])
						* this.counts.get(i).intValue();
			}
		}
		return result;
	}

	/**
	 * Returns the live list, not a copy, so changes made by callers are seen by the listeners.
	 */
	public ArrayList<Integer> getCounts() {
		return this.counts;
	}

	public ArrayList<Boolean> getCheckedStates() {
		return this.checkedStates;
	}

	public String[][] getRows() {
		return this.rows;
	}

	public void setRows(String[][] rows) {
		// Column indexes are assigned only for a non-empty array. With empty rows they stay at
		// their previous values, initially 0.
		if (rows.length > 0) {
			this.marketColumn = 5;
			this.priceColumn = 2;
			this.amountColumn = 3;
		}
		this.rows = rows;
	}

	public void onClick(View v) {
	}

	public void onFocusChange(View v, boolean hasFocus) {
	}
}
