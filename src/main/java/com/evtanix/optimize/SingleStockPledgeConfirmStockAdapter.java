package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.weituo.component.microloan.MicroLoanAddPledgeNewer;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.List;

/**
 * Lists stocks with their pledge counts from a list it is handed, not from the owner.
 */
public class SingleStockPledgeConfirmStockAdapter extends BaseAdapter {
	private StockViewHolder holder;
	private List<PledgeStockItem2> stocks;

	private SingleStockPledgeConfirmStockAdapter(MicroLoanAddPledgeNewer owner) {
		this.owner = owner;
	}

	// Lets the owning page create this adapter despite the private constructor.
	public SingleStockPledgeConfirmStockAdapter(MicroLoanAddPledgeNewer owner, MicroloanPlaceholder access) {
		this(owner);
	}

	/**
	 * Stores the given list itself. Callers must call notifyDataSetChanged for a change to show.
	 */
	public void setStocks(List<PledgeStockItem2> stocks) {
		this.stocks = stocks;
	}

	public int getCount() {
		if (this.stocks != null) {
			return this.stocks.size();
		}
		return 0;
	}

	/**
	 * Always returns null; rows are reached only through getView.
	 */
	public Object getItem(int i) {
		return null;
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int position, View convertView, ViewGroup arg2) {
		if (convertView == null) {
			this.holder = new StockViewHolder(owner);

			convertView = LayoutInflater.from(owner.getContext()).inflate(

			R.layout.microloan_add_pledge_item_new, null);

			this.holder.stockView = ((TextView) convertView
					.findViewById(R.id.add_pledge_stock));

			this.holder.amountView = ((TextView) convertView
					.findViewById(R.id.add_pledge_amount));

			convertView.setTag(this.holder);
		} else {
			this.holder = ((StockViewHolder) convertView.getTag());
		}
		// Assumes the list is non-null. getView runs only while getCount is above zero.
		String pledgeStock = this.stocks.get(position).getStockCode() + "\t"
				+ this.stocks.get(position).getStockName();
		this.holder.stockView.setText(pledgeStock);
		// The pledge count is shown with a fixed suffix added.
		this.holder.amountView.setText(this.stocks.get(position)
				.getPledgeCount()
				+ "\u80a1");
		return convertView;
	}

	final MicroLoanAddPledgeNewer owner;
}
