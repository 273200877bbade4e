/*
 * Adapter for the supplementary pledge list on MicroLoanAddPledgeNew. It reads the item list from
 * the screen on every call, so a null list shows as empty. Each row shows code and name, available
 * shares, a checkbox and a tappable supplement quantity. Rows are recycled through a holder kept
 * in the view tag, and the screen serves as both the click listener and the checked-change
 * listener.
 */
package com.evtanix.optimize;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evtanix.android.weituo.component.microloan.MicroLoanAddPledgeNew;
import com.evtanix.plat.android.HongtaSecurity.R;

public class PledgeSupplementAdapter extends BaseAdapter {
	final MicroLoanAddPledgeNew pledge;
	
	private PledgeSupplementAdapter(MicroLoanAddPledgeNew pledge){
		this.pledge = pledge;
	}

	public PledgeSupplementAdapter(MicroLoanAddPledgeNew pledge, PledgeConfirmClickListener dummy) {
		this(pledge);
	}
	
	@Override
	public int getCount() {
		return MicroLoanAddPledgeNew.getItemList(pledge) != null?
				MicroLoanAddPledgeNew.getItemList(pledge).size(): 0;
	}

	@Override
	public Object getItem(int position) {
		return MicroLoanAddPledgeNew.getItemList(pledge) != null?
				MicroLoanAddPledgeNew.getItemList(pledge).get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return MicroLoanAddPledgeNew.getItemList(pledge) != null?
				position : 0L;
	}
	
	/**
	 * Holder for the row being bound; reassigned on each getView call.
	 */
	private SupplementViewHolder viewHolder;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = LayoutInflater.from(pledge.getContext()).inflate(R.layout.microloan_addpledge_product_list_item, null);
			viewHolder = new SupplementViewHolder(pledge);
			
			viewHolder.checkBox = (CheckBox)convertView.findViewById(R.id.check);;
			viewHolder.titleText = (TextView)convertView.findViewById(R.id.loan_title_zyzq);
			viewHolder.availableText = (TextView)convertView.findViewById(R.id.loan_title_kzysl);
			viewHolder.borrowedText = (TextView)convertView.findViewById(R.id.loan_title_jksl);
			// setFlags replaces the paint's existing flags, so anti-aliasing is turned back on
			// right after.
			viewHolder.borrowedText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
			viewHolder.borrowedText.getPaint().setAntiAlias(true);//抗锯齿
			viewHolder.borrowedText.setOnClickListener(pledge);//下划线绑定点击事件
			viewHolder.supplementLabel = (TextView)convertView.findViewById(R.id.debt_money_tv);
			viewHolder.supplementLabel.setText("补充数量:");
			viewHolder.agreementText = (TextView)convertView.findViewById(R.id.loan_title_zygs);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (SupplementViewHolder)convertView.getTag();
		}
		
		PledgeSupplementItem item = MicroLoanAddPledgeNew.getItemList(pledge).get(position);
		
		if(item!=null){
			viewHolder.titleText.setText(item.getStockCode() + "\t" + item.getStockName());
			viewHolder.availableText.setText(item.getAvailableShares());//设置可质押的数量
			
			// Detaching the listener before setChecked keeps a recycled row's state restore from
			// reaching the screen; the position tag then tells the listener which row changed.
			viewHolder.checkBox.setOnCheckedChangeListener(null);
			viewHolder.checkBox.setChecked(item.isChecked());
			viewHolder.checkBox.setOnCheckedChangeListener(pledge);
			viewHolder.checkBox.setTag(position);
			
			//获取质押股数
			String pledgeShares = item.getPledgeShares();
			// Null or empty pledge share text hides the share line.
			if(pledgeShares == null || "".equals(pledgeShares)){
				viewHolder.agreementText.setVisibility(View.GONE);
			}else{
				viewHolder.agreementText.setVisibility(View.VISIBLE);
				viewHolder.agreementText.setText("质押股数：" +item.getPledgeShares());
			}
			
			//补充数量
			if(item.getPledgeShares() != null){
				viewHolder.borrowedText.setText(item.getPledgeShares());
			}else {
				viewHolder.borrowedText.setText("请输入补充数量");
			}
		}
		return convertView;
	}

}
