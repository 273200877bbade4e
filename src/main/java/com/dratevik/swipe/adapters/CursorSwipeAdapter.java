/*
 * Abstract cursor adapter that declares swipe support and passes a null context and null cursor to
 * its superclass.
 */
package com.dratevik.swipe.adapters;

import android.support.v4.widget.CursorAdapter;

import com.evtanix.optimize.SwipeCapable;

public abstract class CursorSwipeAdapter extends CursorAdapter implements SwipeCapable {

	protected CursorSwipeAdapter() {
		super(null, null);
	}
}
