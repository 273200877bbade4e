/*
 * Adapter for a list of pledged stocks whose rows show code and name, loan amount with a yuan
 * suffix, and share count. The list is supplied through setItems and only the reference is kept,
 * so later changes to that list appear on the next redraw. setItems does not notify observers, so
 * a refresh has to be triggered separately.
 */
package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.weituo.component.microloan.MicroLoanAddPledge;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.List;

public class PledgeStockAdapter extends BaseAdapter {
	final MicroLoanAddPledge pledge;
	private PledgeStockAdapter(MicroLoanAddPledge pledge) {
		this.pledge = pledge;
	}

	public PledgeStockAdapter(MicroLoanAddPledge pledge, MicroloanPlaceholder dummy) {
		this(pledge);
	}

	private List<PledgeStockItem> items;
	public void setItems(List<PledgeStockItem> items){
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position, so items cannot be fetched through the adapter.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	private AddPledgeStockViewHolder viewHolder;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			// The holder is created and views looked up only for a freshly inflated row; recycled
			// rows reuse the tagged holder.
			viewHolder = new AddPledgeStockViewHolder(pledge);
			
			convertView = LayoutInflater.from(pledge.getContext()).inflate(R.layout.microloan_add_pledge_item, null);
			viewHolder.stockText = (TextView)convertView.findViewById(R.id.add_pledge_stock);
			viewHolder.moneyText = (TextView)convertView.findViewById(R.id.add_pledge_money);
			viewHolder.amountText = (TextView)convertView.findViewById(R.id.add_pledge_amount);
			
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (AddPledgeStockViewHolder)convertView.getTag();
		}
		
		viewHolder.stockText.setText(items.get(position).getStockCode() + "\t" +items.get(position).getStockName());
		viewHolder.moneyText.setText(items.get(position).getLoanAmount()+"元");
		viewHolder.amountText.setText(items.get(position).getShares());
		return convertView;
	}


}
