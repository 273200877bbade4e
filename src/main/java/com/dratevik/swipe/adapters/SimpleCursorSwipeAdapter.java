/*
 * Lets SimpleCursorAdapter build and bind each row as usual, then hands the finished row view and
 * its position to a SwipeHelper.
 */
package com.dratevik.swipe.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.evtanix.optimize.SwipeCapable;
import com.evtanix.optimize.SwipeHelper;

public abstract class SimpleCursorSwipeAdapter extends SimpleCursorAdapter implements SwipeCapable {

	/**
	 * There is one helper per adapter, and all rows go through it.
	 */
	private SwipeHelper swipeHelper = new SwipeHelper();

	protected SimpleCursorSwipeAdapter(Context context, int layout, Cursor c, String[] from, int[] to) {
		// The subclass gives the context, layout, cursor and column mapping.
		super(context, layout, c, from, to);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View result = super.getView(position, convertView, parent);
		// Runs after super.getView, so the helper gets the view that has already been reused and
		// bound for this position.
		swipeHelper.updateConvertView(result, position);
		return result;
	}
}
