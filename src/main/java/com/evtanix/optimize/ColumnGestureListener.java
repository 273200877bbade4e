/*
 * Turns scroll gestures into horizontal scrolling of a CandidateView. It keeps the offset at zero
 * or more, stops it from running past the content's end, and records the target offset on the
 * view.
 */
package com.evtanix.optimize;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.evtanix.android.view.inputmethod.CandidateView;

public class ColumnGestureListener extends GestureDetector.SimpleOnGestureListener {
	final CandidateView view;
	
	public ColumnGestureListener(CandidateView view){
		super();
		this.view = view;
	}
	
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		CandidateView.setScrolled(view, true);
		int sx = (int) (view.getScrollX() + distanceX);
        if (sx < 0) {
            sx = 0;
        }
        // do not scroll past the end of the content
        if ((view.getWidth() + sx) > CandidateView.getTotalWidth(view)) {
            // Undoing the step keeps the previous offset. For example, with width 300, total 500,
            // scrollX 190 and distance 20, sx is 210 and 510 > 500, so sx goes back to 190.
            sx -= distanceX;
        }
        CandidateView.setTargetScrollX(view, sx);
        view.scrollTo(sx, view.getScrollY());
        view.invalidate();
		return true;
	}
	
}
