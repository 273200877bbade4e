/*
 * When a finger lifts from a row's amount field, records that row as focused in the adapter and
 * moves the shared text watcher onto this row's holder.
 */
package com.evtanix.optimize;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

class AmountTouchListener implements View.OnTouchListener {
	final SubscribeListAdapter adapter;
	final int position;
	final SubscribeItemViewHolder holder;

	AmountTouchListener(SubscribeListAdapter adapter,
			int position, SubscribeItemViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	public boolean onTouch(View v, MotionEvent event) {
		boolean result = false;
		// Action 1 is MotionEvent.ACTION_UP. The watcher is removed before it is added so that it
		// stays registered only once on the field. Returning true consumes the event only in this
		// case.
		if ((event.getAction() == 1) && ((v instanceof EditText))) {
			this.adapter.focusedPosition = this.position;
			v.requestFocus();
			((EditText) v).removeTextChangedListener(this.adapter.amountWatcher);
			this.adapter.amountWatcher.setHolder(this.holder);
			((EditText) v).addTextChangedListener(this.adapter.amountWatcher);
			result = true;
		}
		return result;
	}
}
