/*
 * Backs the product list of a MicroLoanForKY screen, one row per LoanInputStore in the owner's
 * list. getView recycles row views through ProductItemHolder, fills the pledge count, loan amount,
 * checkbox and agreement price from the owner's per-position collections, and attaches fresh
 * listeners that open the input dialogs and react to the checkbox. Each row is then handed with
 * its store to MicroLoanForKY.bindLoanRow.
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

import com.evtanix.android.weituo.component.microloan.MicroLoanForKY;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.text.DecimalFormat;

public class ProductListAdapter2 extends BaseAdapter {
final MicroLoanForKY owner;

	public ProductListAdapter2(MicroLoanForKY owner) {
	super();
	this.owner = owner;
	}

	/**
	 * A null or empty store list gives a count of 0.
	 */
	public int getCount() {
		if (MicroLoanForKY.getInputStores(owner) != null && MicroLoanForKY.getInputStores(owner).size() > 0) {
			return MicroLoanForKY.getInputStores(owner).size();
		} else {
			return 0;
		}
	}

	public Object getItem(int position) {
		Object item = null;

		// Positions at or beyond the list size return null.
		if (MicroLoanForKY.getInputStores(owner) != null && MicroLoanForKY.getInputStores(owner).size() > 0 && MicroLoanForKY.getInputStores(owner).size() > position) {
			item = MicroLoanForKY.getInputStores(owner).get(position);
		}

		return item;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		if (MicroLoanForKY.getInputStores(owner) != null && MicroLoanForKY.getInputStores(owner).size() > 0 && MicroLoanForKY.getInputStores(owner).size() > position) {
			ProductItemHolder holder = null;
			// A new row inflates the layout and caches its views in a holder stored as the view's
			// tag; a recycled row reuses that holder.
			if (null == convertView) {
				convertView = LayoutInflater.from(owner.getContext()).inflate(R.layout.microloan_product_list_item_new, null);
				holder = new ProductItemHolder(owner);
				holder.checkBox = (CheckBox) convertView.findViewById(R.id.check);
				holder.maxLoanView = (TextView) convertView.findViewById(R.id.loan_title_kzyje);
				holder.maxSharesView = (TextView) convertView.findViewById(R.id.loan_title_kzygs);
				holder.pledgeSharesView = (TextView) convertView.findViewById(R.id.loan_title_zygs);
				holder.loanAmountView = (TextView) convertView.findViewById(R.id.loan_title_jkje);
				holder.agreementPriceLayout = (LinearLayout)convertView.findViewById(R.id.loan_agreement_price);
				holder.agreementPriceView = (TextView) convertView.findViewById(R.id.loan_agreement_price_tv);
				convertView.setTag(holder);
			} else {
				holder = (ProductItemHolder) convertView.getTag();
			}
			
			 
			// A null count shows the prompt; otherwise String.valueOf prints the Double, so 100.0
			// appears as 100.0.
			holder.pledgeSharesView
					.setText(owner.pledgeCounts.get(position) == null ? 
							"请输入质押数量" : String.valueOf(owner.pledgeCounts.get(position)));
			holder.pledgeSharesView.getPaint().setFlags(
					Paint.UNDERLINE_TEXT_FLAG);
			holder.pledgeSharesView.setTextColor(owner
					.getContext().getResources().getColor(
							R.color.xn_blue));
			holder.pledgeSharesView.getPaint().setAntiAlias(true);

			holder.loanAmountView.getPaint().setFlags(
					Paint.UNDERLINE_TEXT_FLAG);
			holder.loanAmountView.setTextColor(owner
					.getContext().getResources().getColor(
							R.color.xn_blue));
			holder.loanAmountView.getPaint().setAntiAlias(true);

			// A null or zero amount shows the prompt; other values use the pattern 0.##, so 1500.0
			// shows as 1500 and 1500.5 as 1500.5.
			if (owner.loanAmounts.get(position) != null
					&& (owner.loanAmounts.get(position) != 0)) {
				DecimalFormat df = new DecimalFormat("0.##");
				holder.loanAmountView.setText(""
						+ df.format(owner.loanAmounts.get(position)));
			} else {
				holder.loanAmountView
						.setText("请输入借款金额");
			}
			// New listeners are made on every bind so they capture this position, because a
			// recycled view may have shown another row before.
			holder.loanAmountView
			.setOnClickListener(new ForKyLoanAmountClickListener(this,holder,position));
			holder.pledgeSharesView
			.setOnClickListener(new PledgeCountClickListener(this,holder,position));
			// The old listener is removed first so restoring the saved state does not fire
			// ProductCheckedListener, which would clear amounts or send a price request.
			holder.checkBox.setOnCheckedChangeListener(null);
			holder.checkBox.setChecked(owner.checkStates.get(position));
			// ProductCheckedListener reads this tag as the row index.
			holder.checkBox.setTag(position);
			holder.checkBox.setOnCheckedChangeListener(new ProductCheckedListener(this,position));
			
			
			if (owner.agreementPrices.get(position)!=null){
				holder.agreementPriceLayout.setVisibility(View.VISIBLE);
				holder.agreementPriceView.setText(owner.agreementPrices.get(position)+"元");
			}
			else
				holder.agreementPriceLayout.setVisibility(View.GONE);
			
			LoanInputStore store = MicroLoanForKY.getInputStores(owner).get(position);
			MicroLoanForKY.bindLoanRow(owner, convertView, store, position);
		} else {
			// Positions outside the list produce a null view.
			convertView = null;
		}
		return convertView;
	}

	
	
}
