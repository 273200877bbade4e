/*
 * Caches the text views of one list row, so StockOptionListAdapter looks them up once per inflated
 * view. Static getters let code outside the package read each cached view, and which fields are
 * filled depends on the page's layout.
 */
package com.evtanix.optimize;

import android.widget.TextView;

import com.evtanix.android.weituo.component.ggqq.StockOptionQueryStockList;

public class StockOptionViewHolder {
	final StockOptionQueryStockList list;
	TextView nameView;
	TextView priceView;
	TextView changeView;
	TextView volumeView;
	TextView amountView;
	TextView openView;
	TextView closeView;
	/**
	 * Set only for page ids 3603 and 3606, otherwise null.
	 */
	TextView valueView;
	TextView highView;
	TextView lowView;
	/**
	 * Set only for page id 3606.
	 */
	TextView typeView;

	StockOptionViewHolder(StockOptionQueryStockList list) {
		this.list = list;
	}

	/**
	 * Each getter returns the cached field directly, null included when the layout did not provide
	 * that view.
	 */
	public static TextView getNameView(StockOptionViewHolder holder) {
		return holder.nameView;
	}

	public static TextView getChangeView(StockOptionViewHolder holder) {
		return holder.changeView;
	}

	public static TextView getVolumeView(StockOptionViewHolder holder) {
		return holder.volumeView;
	}

	public static TextView getAmountView(StockOptionViewHolder holder) {
		return holder.amountView;
	}

	public static TextView getOpenView(StockOptionViewHolder holder) {
		return holder.openView;
	}

	public static TextView getCloseView(StockOptionViewHolder holder) {
		return holder.closeView;
	}

	public static TextView getPriceView(StockOptionViewHolder holder) {
		return holder.priceView;
	}

	public static TextView getValueView(StockOptionViewHolder holder) {
		return holder.valueView;
	}

	public static TextView getHighView(StockOptionViewHolder holder) {
		return holder.highView;
	}

	public static TextView getLowView(StockOptionViewHolder holder) {
		return holder.lowView;
	}

	public static TextView getTypeView(StockOptionViewHolder holder) {
		return holder.typeView;
	}
}
