/*
 * Scrolls the condition's parent scroll view so that the given edit field ends at least the
 * scroll-by dimension above the scroll view's visible bottom edge.
 */
package com.evtanix.optimize;

import android.graphics.Rect;
import android.widget.EditText;

import com.evtanix.android.component.PrewarningCondition;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ScrollToEditRunnable implements Runnable {
	final PrewarningCondition condition;
	final EditText text;
	
	public ScrollToEditRunnable(PrewarningCondition condition,EditText text){
		this.condition = condition;
		this.text = text;
	}

	@Override
	public void run() {
		Rect rect = new Rect();
	    PrewarningCondition.getParentScrollView(condition).getGlobalVisibleRect(rect);
	    
        Rect editRect = new Rect();
        text.getGlobalVisibleRect(editRect);
        float scrollByValue = condition.getResources().getDimension(R.dimen.stock_add_warning_condition_scroll_by_value);
        float height = condition.getResources().getDimension(R.dimen.stock_add_warning_condition_edit_height);
        int by = 0;
        // An edit at or past the bottom edge is measured from its top plus the configured edit
        // height, because its visible rect is cut at that edge: bottom 800, top 780, height 50 and
        // scroll-by 30 give 50-20+30 = 60.
        if (rect.bottom <= editRect.bottom) {
            by = (int) (height - (rect.bottom - editRect.top) + scrollByValue);
        } else if (rect.bottom - editRect.bottom > 0 && rect.bottom - editRect.bottom < scrollByValue) {
            by = (int) (scrollByValue - (rect.bottom - editRect.bottom));
        }
        // A short gap, such as 10 with scroll-by 30, scrolls by 20; a gap of at least scroll-by
        // leaves by at 0, so nothing moves.
        PrewarningCondition.getParentScrollView(condition).scrollBy(0, by);
	}

}
