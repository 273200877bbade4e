/*
 * Reacts to a row's checkbox in the subscribe list. It records the checked state in the adapter
 * and refills the amount field from the stored count. When the row is checked, it checks that
 * count against the market lot size and the row's maximum, then shows a tip and either turns
 * subscribing off or shows the pre-occupied money. Unchecking hides the amount area. The adapter's
 * shared counts, checkedStates and callback carry the outcome to the host page.
 */
package com.evtanix.optimize;

import android.widget.CompoundButton;

import com.evtanix.plat.android.HongtaSecurity.R;

class AmountCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final SubscribeListAdapter adapter;
	final int position;
	final SubscribeItemViewHolder holder;

	AmountCheckedListener(SubscribeListAdapter adapter,
			int position, SubscribeItemViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// checkedStates is indexed by list position, so it must already hold one entry per row;
		// getCount builds it that way.
		this.adapter.checkedStates.set(this.position, Boolean.valueOf(isChecked));
		if (this.adapter.counts.get(this.position).intValue() > 0) {
			this.holder.amountEdit.setText(""
					+ String.valueOf(this.adapter.counts.get(this.position)));
		} else {
			this.holder.amountEdit.setText("");
		}
		if (isChecked) {
			this.holder.amountLayout.setVisibility(0);
			int amount = this.adapter.counts
					.get(this.position).intValue();
			// A count of 0 means nothing was entered. The tip and icon go INVISIBLE, so they keep
			// their space, and the method returns before the total is reported.
			if (amount == 0) {
				this.holder.warningIcon.setVisibility(4);
				this.holder.tipsView.setVisibility(4);
				this.adapter.callback
						.enableSubscribe(false);
				return;
			} else {
				this.holder.warningIcon.setVisibility(0);
				this.holder.tipsView.setVisibility(0);
				int lotSize = this.adapter.getLotSize(this.position);
				double premoney;
				// Lot size is 1000 for Shanghai rows and 500 otherwise. For example, a count of
				// 700 on a 500 lot gives 700 % 500 = 200, so the red "multiple of 500" tip
				// appears.
				if ((amount % lotSize != 0)) {
					this.holder.warningIcon.setImageResource(R.drawable.warning_red);
					this.holder.tipsView.setText("应为" + lotSize + "倍数");
					this.holder.tipsView.setTextColor(-65536);
					this.adapter.callback
							.enableSubscribe(false);
					return;
				} else {
					// An over-limit count does not return here, so the total is reported once in
					// this branch and again after the outer if.
					if ( (amount > this.adapter.getMaxAmount(this.position))) {
						this.holder.warningIcon
								.setImageResource(R.drawable.warning_red);
						this.holder.tipsView.setText("超出申购额度");
						this.holder.tipsView.setTextColor(-65536);
						this.adapter.callback
								.enableSubscribe(false);
						this.adapter.callback
								.updatePreMoney(this.adapter.getTotalPreMoney());
					} else {
						double price = Double.parseDouble(this.adapter.rows[this.position][this.adapter.priceColumn]);
						this.holder.warningIcon.setImageResource(R.drawable.warning_gray);
						// Example: 1000 shares at price 12.0 gives premoney 12000, shown as 1.2 in
						// units of ten thousand through the adapter's "0.0" format.
						premoney = amount
								* price;
						// This is true for any positive amount; only a zero or negative price
						// reaches the plain yuan text in the else branch.
						if ( (premoney / 10000.0D > 0.0D)) {
							this.holder.tipsView.setText("预占¥"
									+ this.adapter.decimalFormat.format(premoney / 10000.0D)
									+ "万");
						} else {
							this.holder.tipsView.setText("预占¥" + premoney);
						}
						this.holder.tipsView.setTextColor(-5066061);
					}
				}
			}
		} else {
			// 8 is View.GONE, so an unchecked row's amount area takes no space.
			this.holder.amountLayout.setVisibility(8);
		}
		this.adapter.callback
				.updatePreMoney(this.adapter.getTotalPreMoney());
	}
}
