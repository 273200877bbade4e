/*
 * Adapter for the option query list. It holds a list of StockOptionRow, picks one of three row
 * layouts from the list's page id, caches each row's text views in a StockOptionViewHolder stored
 * as the view tag, and leaves filling them to StockOptionQueryStockList.bindView. setRows replaces
 * the rows, and callers then call notifyDataSetChanged, as AdapterRefreshTask does.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.component.hangqing.DigitalTextView;
import com.evtanix.android.weituo.component.ggqq.StockOptionQueryStockList;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.List;

public class StockOptionListAdapter extends BaseAdapter {
	final StockOptionQueryStockList list;
	/**
	 * setRows stores the caller's list reference as is.
	 */
	private List<StockOptionRow> rows;

	private StockOptionListAdapter(StockOptionQueryStockList list) {
		this.list = list;
	}

	// The second parameter only marks this as the outer class's entry point.
	public StockOptionListAdapter(StockOptionQueryStockList list, StockQueryRunnable marker) {
		this(list);
	}

	@Override
	public int getCount() {
		// Null and empty lists both count as zero rows.
		return (this.rows == null) || (this.rows.size() <= 0) ? 0 : this.rows.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a position at or past the end instead of throwing.
		return (this.rows == null) || (this.rows.size() <= 0)
				|| (this.rows.size() <= position) ? null : this.rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// A position past the end returns a null view.
		if ((this.rows != null) && (this.rows.size() > 0) && (this.rows.size() > position)) {
			StockOptionViewHolder holder;
			if (view == null) {
				holder = new StockOptionViewHolder(this.list);
				Context context = this.list.getContext();
				LayoutInflater inflater = LayoutInflater.from(context);
				// When a new row is created, the page id must be 3603, 3604 or 3606, since for any
				// other id the view is still null at the lookups below. 3603 also binds result7 to
				// valueView, 3606 binds result7 and typeView, and 3604 leaves both null.
				if (StockOptionQueryStockList.getPageId(this.list) == 3603) {
					view = inflater.inflate(R.layout.view_weituo_stock_option_weituo_list_item, parent, false);
					holder.valueView = ((DigitalTextView) view.findViewById(R.id.result7));
				} else if (StockOptionQueryStockList.getPageId(this.list) == 3604) {
					view = inflater.inflate(R.layout.view_weituo_stock_option_chengjiao_list_item, parent, false);
				} else if (StockOptionQueryStockList.getPageId(this.list) == 3606) {
					view = inflater.inflate(R.layout.view_weituo_stock_option_chicang_list_item, parent, false);
					holder.valueView = ((TextView) view.findViewById(R.id.result7));
					holder.typeView = ((TextView) view.findViewById(R.id.type_tv));
				}
				// result7 is set above only for some layouts; result8 and result9 go to high and
				// low.
				holder.nameView = ((TextView) view.findViewById(R.id.result0));
				holder.priceView = ((TextView) view.findViewById(R.id.result1));
				holder.changeView = ((TextView) view.findViewById(R.id.result2));
				holder.volumeView = ((TextView) view.findViewById(R.id.result3));
				holder.amountView = ((TextView) view.findViewById(R.id.result4));
				holder.openView = ((TextView) view.findViewById(R.id.result5));
				holder.closeView = ((TextView) view.findViewById(R.id.result6));
				holder.highView = ((TextView) view.findViewById(R.id.result8));
				holder.lowView = ((TextView) view.findViewById(R.id.result9));
				view.setTag(holder);
			} else {
				// A recycled view must carry the holder that was tagged on it when it was
				// inflated.
				holder = (StockOptionViewHolder) view.getTag();
			}
			StockOptionRow data = this.rows.get(position);
			StockOptionQueryStockList.bindView(this.list, holder, data);
		} else {
			view = null;
		}
		return view;
	}

	public void setRows(List<StockOptionRow> rows) {
		this.rows = rows;
	}

	public List<StockOptionRow> getRows() {
		return this.rows;
	}
}
