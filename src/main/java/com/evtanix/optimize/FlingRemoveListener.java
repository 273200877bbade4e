/*
 * Gesture listener that removes the item being dragged in a TouchInterceptor when it is flung fast
 * to the right. Flings are consumed only while a drag view exists.
 */
package com.evtanix.optimize;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.evtanix.android.view.TouchInterceptor;

public class FlingRemoveListener extends GestureDetector.SimpleOnGestureListener {
	final TouchInterceptor interceptor;

	public FlingRemoveListener(TouchInterceptor paramTouchInterceptor) {
		this.interceptor = paramTouchInterceptor;
	}

	public boolean onFling(MotionEvent paramMotionEvent1,
			MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2) {
		boolean bool = true;
		if (TouchInterceptor.getDragView(this.interceptor) != null) {
			// velocityX is in pixels per second, so only flings faster than 1000 qualify.
			if (paramFloat1 > 1000.0F) {
				Rect localRect = TouchInterceptor.getTempRect(this.interceptor);
				TouchInterceptor.getDragView(this.interceptor).getDrawingRect(localRect);
				// a fast fling towards the right third removes the dragged item
				if (paramMotionEvent2.getX() > 2 * localRect.right / 3) {
					// Dragging stops before the remove callback runs with the drag position; the
					// views are reset afterwards. E.g. a drawing rect right of 600 sets the
					// threshold at x 400.
					TouchInterceptor.stopDragging(this.interceptor);
					TouchInterceptor.getRemoveListener(this.interceptor).remove(
							TouchInterceptor.getDragPosition(this.interceptor));
					TouchInterceptor.resetViews(this.interceptor, true);
				}
			}
		} else {
			bool = false;
		}
		return bool;
	}
}
