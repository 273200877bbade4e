package com.dratevik.swipe.adapters;

import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.evtanix.optimize.SwipeCapable;
import com.evtanix.optimize.SwipeHelper;

public abstract class SimpleCursorSwipeAdapter extends SimpleCursorAdapter implements SwipeCapable {

	private SwipeHelper swipeHelper;

	protected SimpleCursorSwipeAdapter() {
		// No context, layout, cursor or column mapping is set here.
		super(null, 0, null, null, null);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View result = super.getView(position, convertView, parent);
		// Every row view, new or recycled, is passed on with its position so its swipe state
		// follows the row.
		swipeHelper.updateConvertView(result, position);
		return result;
	}
}
