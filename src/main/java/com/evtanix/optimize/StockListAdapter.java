/*
 * Adapts a list of StockFieldData rows to a list view, inflating view_chicang_stock_list_item when
 * no recycled view is given and filling it through WeiTuoChicangStockListHG.fillRow.
 */
package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evtanix.android.weituo.component.hkustrade.hgstock.WeiTuoChicangStockListHG;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.List;

public class StockListAdapter extends BaseAdapter
{

	private List<StockFieldData> items;

	final WeiTuoChicangStockListHG host;


	private StockListAdapter(WeiTuoChicangStockListHG host)
	{
		this.host = host;
	}


	public StockListAdapter(WeiTuoChicangStockListHG host, ChicangUpdateRunnable marker)
	{
		this(host);
	}


	@Override
	public int getCount()
	{
		// A null list and an empty list both count as 0 rows.
		return (items != null && items.size() > 0) ? items.size() : 0;
	}


	@Override
	public Object getItem(int position)
	{
		return (items != null && items.size() > 0 && items.size() > position) ? items
				.get(position) : null;
	}


	@Override
	public long getItemId(int position)
	{
		// Row ids are just positions, so they change when rows shift.
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Positions at or past the list size return a null view instead of throwing.
		if (items != null && items.size() > 0 && items.size() > position)
		{
			// 复用已有的视图
			if (convertView == null)
				convertView = LayoutInflater.from(host.getContext()).inflate(
						R.layout.view_chicang_stock_list_item,
						null);

			StockFieldData stock = items.get(position);
			WeiTuoChicangStockListHG.fillRow(host, convertView, stock);
		}
		else
		{
			convertView = null;
		}

		return convertView;
	}


	/**
	 * Stores the list reference without notifying; ChicangAdapterRefreshRunnable calls
	 * notifyDataSetChanged after it.
	 */
	public void setItems(List<StockFieldData> items)
	{
		this.items = items;
	}


	public List<StockFieldData> getItems()
	{
		return items;
	}

}
