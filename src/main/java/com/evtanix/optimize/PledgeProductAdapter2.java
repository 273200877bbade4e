/*
 * Adapter for the list of pledge stocks on the add-pledge page, backed by the page's stock list. A
 * null list shows zero rows. New rows are inflated once, with their views cached in a view holder
 * stored as the row tag. That holder is also recorded in the page's holder list, and recycled rows
 * reuse their holder. Each bind copies the stock's code, name, counts and checked state into the
 * row. Both the radio button and the count field report events to the page.
 */
package com.evtanix.optimize;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evtanix.android.weituo.component.microloan.MicroLoanAddPledgeNewer;
import com.evtanix.plat.android.HongtaSecurity.R;

public class PledgeProductAdapter2 extends BaseAdapter {
	/**
	 * Holds the holder of the row bound last; getView overwrites it on every call.
	 */
	private SingleStockPledgeProductViewHolder holder;

	private PledgeProductAdapter2(MicroLoanAddPledgeNewer owner) {
		this.owner = owner;
	}

	// Lets the owning page create this adapter despite the private constructor.
	public PledgeProductAdapter2(MicroLoanAddPledgeNewer owner, MicroloanPlaceholder access) {
		this(owner);
	}

	public int getCount() {
		if (MicroLoanAddPledgeNewer.getStocks(owner) != null) {
			return MicroLoanAddPledgeNewer.getStocks(owner).size();
		}
		return 0;
	}

	public Object getItem(int arg0) {
		if (MicroLoanAddPledgeNewer.getStocks(owner) != null) {
			return MicroLoanAddPledgeNewer.getStocks(owner).get(arg0);
		}
		return null;
	}

	/**
	 * The row position serves as the id; 0 is returned when there is no stock list.
	 */
	public long getItemId(int arg0) {
		if (MicroLoanAddPledgeNewer.getStocks(owner) != null) {
			return arg0;
		}
		return 0L;
	}

	public View getView(int position, View convertView, ViewGroup arg2) {
		if (convertView == null) {
			convertView = LayoutInflater.from(owner.getContext()).inflate(

			R.layout.microloan_addpledge_product_list_item, null);

			this.holder = new SingleStockPledgeProductViewHolder(owner);

			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.check);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.loan_title_zyzq);
			holder.availableView = (TextView) convertView
					.findViewById(R.id.loan_title_kzysl);
			holder.loanCountView = (TextView) convertView
					.findViewById(R.id.loan_title_jksl);
			// The count field is underlined and sends clicks to the page, where the count is
			// entered.
			holder.loanCountView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			holder.loanCountView.getPaint().setAntiAlias(true);
			holder.loanCountView.setOnClickListener(owner);
			holder.supplementLabel = ((TextView) convertView
					.findViewById(R.id.debt_money_tv));
			// A fixed label replaces the layout's default text for this field.
			holder.supplementLabel.setText("\u8865\u5145\u6570\u91cf:");
			holder.priceLayout = ((LinearLayout) convertView
					.findViewById(R.id.loan_agreement_price));
			holder.priceView = ((TextView) convertView
					.findViewById(R.id.loan_agreement_price_tv));
			holder.stockCountView = ((TextView) convertView
					.findViewById(R.id.loan_title_zygs));

			holder.radioButton = ((RadioButton) convertView
					.findViewById(R.id.radio_btn));

			// Rows use the radio button for single selection, so the check box is hidden.
			SingleStockPledgeProductViewHolder.getRadioButton(
					holder).setVisibility(View.VISIBLE);
			holder.checkBox.setVisibility(View.GONE);
			convertView.setTag(holder);
			// Only freshly inflated holders are added to the page's list, so each holder appears
			// there once.
			MicroLoanAddPledgeNewer.getHolders(owner).add(holder);
		} else {
			this.holder = ((SingleStockPledgeProductViewHolder) convertView
					.getTag());
		}

		PledgeStockItem2 item = MicroLoanAddPledgeNewer
				.getStocks(owner).get(position);
		if (item != null) {
			holder.titleView.setText(item.getStockCode() + "\t"
					+ item.getStockName());

			holder.availableView.setText(item.getAvailableCount());
			SingleStockPledgeProductViewHolder.getRadioButton(
					holder).setOnCheckedChangeListener(owner);
			// The position is stored as the radio button's tag, so the page's change listener can
			// tell which row changed.
			SingleStockPledgeProductViewHolder.getRadioButton(
					holder).setTag(Integer.valueOf(position));
			SingleStockPledgeProductViewHolder.getRadioButton(
					holder).setChecked(item.isChecked());

			// The pledged share line is shown only for a non-null, non-empty count. For example,
			// "" hides it, while "500" shows it with a fixed prefix.
			if ((item.getPledgeCount() != null)
					&& (!"".equals(item.getPledgeCount()))) {
				holder.stockCountView.setVisibility(View.VISIBLE);
				holder.stockCountView.setText("\u8d28\u62bc\u80a1\u6570\uff1a" + item.getPledgeCount());
			} else {
				holder.stockCountView.setVisibility(View.GONE);
			}
			// An empty string is still shown as-is here; only null falls back to the fixed prompt
			// text.
			if (item.getPledgeCount() != null)
				holder.loanCountView.setText(item.getPledgeCount());
			else {
				holder.loanCountView.setText("\u8bf7\u8f93\u5165\u8865\u5145\u6570\u91cf");
			}
		}
		return convertView;
	}

	final MicroLoanAddPledgeNewer owner;
}
