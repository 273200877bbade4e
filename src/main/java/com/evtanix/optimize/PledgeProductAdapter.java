/*
 * List adapter that draws the pledge product rows of a MicroLoanAddPledge screen, reading the
 * product list from that screen on every call so it reflects whatever list the screen currently
 * holds. Rows are recycled through a view holder stored in each row's tag. Each row shows code and
 * name, the computed pledge money, a checkbox, an optional price and share count, and a tappable
 * loan amount. The screen itself serves as the click listener for the loan amount and the
 * checked-change listener for the checkbox.
 */
package com.evtanix.optimize;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.weituo.component.microloan.MicroLoanAddPledge;
import com.evtanix.plat.android.HongtaSecurity.R;

public class PledgeProductAdapter extends BaseAdapter{
	final MicroLoanAddPledge pledge;
	private PledgeProductAdapter(MicroLoanAddPledge pledge) {
		this.pledge = pledge;
	}

	public PledgeProductAdapter(MicroLoanAddPledge pledge, MicroloanPlaceholder dummy) {
		this(pledge);
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the list view shows no rows instead of failing.
		return MicroLoanAddPledge.getProductList(pledge)!= null? MicroLoanAddPledge.getProductList(pledge).size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return MicroLoanAddPledge.getProductList(pledge)!= null? MicroLoanAddPledge.getProductList(pledge).get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return MicroLoanAddPledge.getProductList(pledge)!= null? position : 0L;
	}
	
	/**
	 * Holder of the row currently being bound; reassigned on every getView call, so it is only
	 * meaningful inside that call.
	 */
	private PledgeProductViewHolder viewHolder;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = LayoutInflater.from(pledge.getContext()).inflate(R.layout.microloan_product_list_item, null);
			// A new row is inflated and its holder filled once; recycled rows reuse the tagged
			// holder and skip all the view lookups.
			viewHolder = new PledgeProductViewHolder(pledge);
			
			viewHolder.checkBox = (CheckBox)convertView.findViewById(R.id.check);
			viewHolder.titleText = (TextView)convertView.findViewById(R.id.loan_title_zyzq);
			viewHolder.availableText = (TextView)convertView.findViewById(R.id.loan_title_kzyje);//可质押余额
			viewHolder.borrowedText = (TextView)convertView.findViewById(R.id.loan_title_jkje);//借款金额
			// Underlines the loan amount so it reads as a link; setFlags replaces the paint's
			// other flags, which is why anti-aliasing is set again on the next line.
			viewHolder.borrowedText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
			viewHolder.borrowedText.getPaint().setAntiAlias(true);//抗锯齿
			viewHolder.borrowedText.setOnClickListener(pledge);//给借款金额加点击事件
			viewHolder.supplementLabel = (TextView)convertView.findViewById(R.id.debt_money_tv);
			viewHolder.supplementLabel.setText("补充金额:");
			viewHolder.agreementLayout = (LinearLayout)convertView.findViewById(R.id.loan_agreement_price);
			viewHolder.agreementPriceText = (TextView)convertView.findViewById(R.id.loan_agreement_price_tv);
			viewHolder.agreementText = (TextView)convertView.findViewById(R.id.loan_title_zygs);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (PledgeProductViewHolder)convertView.getTag();
		}
		
		PledgeStockItem item = MicroLoanAddPledge.getProductList(pledge).get(position);
		
		if(item!=null){
			//显示股票代码、名称以及可质押余额
			viewHolder.titleText.setText(item.getStockCode() + "\t" + item.getStockName());
			viewHolder.availableText.setText(item.getPledgeMoney());//显示抵押额度
			
			// The listener is removed before setChecked so that restoring a recycled row's state
			// does not fire the screen's handler, then reattached; the tag records this row's
			// position so the listener can tell which row changed.
			viewHolder.checkBox.setOnCheckedChangeListener(null);
			viewHolder.checkBox.setChecked(item.isChecked());
			viewHolder.checkBox.setOnCheckedChangeListener(pledge);
			viewHolder.checkBox.setTag(position);
			
			//设置合约价格
			if(item.getMultiplier() != null){
				viewHolder.agreementLayout.setVisibility(View.VISIBLE);
				// The multiplier is shown as the agreement price with a yuan suffix; a null
				// multiplier hides the whole price layout.
				viewHolder.agreementPriceText.setText(item.getMultiplier() + "元");
			}else {
				viewHolder.agreementLayout.setVisibility(View.GONE);
			}
			
			//设置质押股数
			String shares = item.getShares();
			// Null or empty share text hides the share line entirely.
			if(shares == null || "".equals(shares)){
				viewHolder.agreementText.setVisibility(View.GONE);
			}else {
				viewHolder.agreementText.setVisibility(View.VISIBLE);
				viewHolder.agreementText.setText("质押股数：" + item.getShares());
			}
			
			//借款金额
			if(item.getLoanAmount() != null){
				viewHolder.borrowedText.setText(item.getLoanAmount());
			}else {
				// With no loan amount yet, a prompt string from resources is shown instead.
				viewHolder.borrowedText.setText(pledge.getResources().getString(R.string.micro_loan_input_jkje));
			}

		
			
		}
		return convertView;
	}




}
