/*
 * Checks the amount typed into a subscribe-list row as it changes. The adapter shares one
 * instance, and setHolder moves it from row to row; the row index is read from the edit field's
 * tag. Past the focus check, every branch stores a count in the adapter. It also updates the row's
 * icon and tip, enables or disables subscribing through the callback, and reports the new total
 * pre-occupied money.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.plat.android.HongtaSecurity.R;

class AmountTextWatcher implements TextWatcher {
	final SubscribeListAdapter adapter;
	private SubscribeItemViewHolder holder;

	public AmountTextWatcher(SubscribeListAdapter adapter,
			SubscribeItemViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	/**
	 * AmountTouchListener calls this before attaching the watcher to a field, so the holder is set
	 * before any text change fires.
	 */
	final void setHolder(SubscribeItemViewHolder holder) {
		this.holder = holder;
	}

	public void afterTextChanged(Editable s) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The tag is set to the row position in getView, so the index follows the field and not
		// the last holder passed in.
		int index = ((Integer) this.holder.amountEdit.getTag()).intValue();
		// While the field has input focus, only react for the focused row
		if (this.holder.amountEdit.isInputMethodTarget()
				&& (index != this.adapter.focusedPosition)) {
			return;
		}
		// Empty text resets the count to 0 and hides the tip and icon.
		if (s.toString().length() < 1) {
			this.adapter.counts.set(index, 0);
			this.adapter.callback.enableSubscribe(false);
			this.adapter.callback
					.updatePreMoney(this.adapter.getTotalPreMoney());
			this.holder.warningIcon.setVisibility(4);
			this.holder.tipsView.setVisibility(4);
		} else {
			this.holder.warningIcon.setVisibility(0);
			this.holder.tipsView.setVisibility(0);
			int amount;
			try {
				// This fails on non-digit text or values beyond the int range, such as
				// "99999999999". Clearing the field below fires this watcher again for the empty
				// text before the following lines run.
				amount = Integer.parseInt(s.toString());
			} catch (Exception e) {
				this.holder.amountEdit.setText("");
				this.holder.tipsView.setText("预占¥0");
				this.holder.warningIcon
						.setImageResource(R.drawable.warning_gray);
				this.holder.tipsView.setTextColor(-5066061);
				this.adapter.counts.set(index, 0);
				this.adapter.callback
						.enableSubscribe(false);
				this.adapter.callback
						.updatePreMoney(this.adapter.getTotalPreMoney());
				return;
			}
			int lotSize = this.adapter.getLotSize(index);
			// A count of 0 is treated as not a multiple, so typing "0" shows the red lot-size tip.
			// Example: 1200 on a 1000 lot gives a remainder of 200 and the same tip.
			if ((amount == 0) || (amount % lotSize != 0)) {
				this.holder.warningIcon.setImageResource(R.drawable.warning_red);
				this.holder.tipsView.setText("应为" + lotSize + "倍数");
				this.holder.tipsView.setTextColor(-65536);
				this.adapter.callback.enableSubscribe(false);
				// The rejected count is still stored, so getTotalPreMoney counts it if the row is
				// checked.
				this.adapter.counts.set(index, amount);
				this.adapter.callback
						.updatePreMoney(this.adapter.getTotalPreMoney());
			} else {
				if ((amount > this.adapter.getMaxAmount(index))) {
					this.holder.warningIcon
							.setImageResource(R.drawable.warning_red);
					this.holder.tipsView.setText("超出申购额度");
					this.holder.tipsView.setTextColor(-65536);
					// An over-limit count is stored as 0, unlike the lot-size case above, so it
					// adds nothing to the total.
					this.adapter.counts.set(index, 0);
					this.adapter.callback
							.enableSubscribe(false);
					this.adapter.callback
							.updatePreMoney(this.adapter.getTotalPreMoney());
				} else {

					// The price column holds a decimal string, and parseDouble throws if it is not
					// one.
					double price = Double.parseDouble(this.adapter.rows[index][this.adapter.priceColumn]);
					this.holder.warningIcon
							.setImageResource(R.drawable.warning_gray);
					this.adapter.counts.set(index, amount);
					double premoney = amount
							* price;
					if ((premoney / 10000.0D > 0.0D)) {
						this.holder.tipsView.setText("预占¥"
								+ this.adapter.decimalFormat
										.format(premoney / 10000.0D) + "万");
					} else {
						this.holder.tipsView.setText("预占¥" + premoney);
					}
					this.holder.tipsView.setTextColor(-5066061);
					// This is the only branch that enables subscribing. It runs when the count is
					// a nonzero multiple of the lot size and within getMaxAmount.
					this.adapter.callback.enableSubscribe(true);
					this.adapter.callback
							.updatePreMoney(this.adapter.getTotalPreMoney());
				}
			}
		}
	}
}
