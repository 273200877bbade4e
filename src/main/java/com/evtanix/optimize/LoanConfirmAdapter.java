package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.weituo.component.microloan.MicroLoan;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Adapter over MicroLoan's order params, one row per entry; empty or null list yields no rows.
 */
public class LoanConfirmAdapter extends BaseAdapter {

	final MicroLoan loan;

	public LoanConfirmAdapter(MicroLoan microLoan) {
		loan = microLoan;
	}

	@Override
	public int getCount() {
		return MicroLoan.getOrderPrams(loan) != null && MicroLoan.getOrderPrams(loan).size() > 0 ? MicroLoan
				.getOrderPrams(loan).size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for any position at or past the list end.
		return MicroLoan.getOrderPrams(loan) != null
				&& MicroLoan.getOrderPrams(loan).size() > 0
				&& MicroLoan.getOrderPrams(loan).size() > position ? MicroLoan
				.getOrderPrams(loan).get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as id, so ids change whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (MicroLoan.getOrderPrams(loan) != null && MicroLoan.getOrderPrams(loan).size() > 0
				&& MicroLoan.getOrderPrams(loan).size() > position) {
			// A holder is attached only on first inflate; recycled rows reuse the existing view.
			if (convertView == null) {
				convertView = LayoutInflater.from(loan.getContext())
						.inflate(R.layout.microloan_product_list_dialog_item,
								null);
				ProductViewHolder holder = new ProductViewHolder(loan);
				holder.feeView = (TextView) convertView
						.findViewById(R.id.loan_title_zygs2);
				holder.termView = (TextView) convertView
						.findViewById(R.id.loan_title_zyzq);
				holder.amountView = (TextView) convertView
						.findViewById(R.id.loan_title_yhje);
				holder.rateView = (TextView) convertView
						.findViewById(R.id.loan_title_zygs);
				convertView.setTag(holder);
			} else {
				ProductViewHolder holder = (ProductViewHolder) convertView
						.getTag();
			}

			final LoanOrderParams loanOrderParams = MicroLoan.getOrderPrams(loan).get(
					position);

			// Row content is bound by bindOrderView on every call, not through the holder fields.
			MicroLoan.bindOrderView(loan, convertView, loanOrderParams);
		} else {
			convertView = null;
		}

		return convertView;
	}
}
