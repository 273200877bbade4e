/*
 * ListView meant to sit inside a ScrollView. It shares the vertical drag with that parent by
 * calling setScrollAble on a registered ScrollControl. A touch down hands the gesture to the list
 * and a touch up gives it back. While dragging, onTouchEvent returns control to the parent at the
 * list's edges, but only when the "is_listview_in_scrollview" setting equals 10000. scrollTo and
 * resume shift the content with overScrollBy and undo that shift.
 */
package com.evtanix.android.component.huaxin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.ScrollControl;

public class ListView4ScrollView extends ListView {

	private ScrollControl scrollListener;

	private int scrollOffset = 0;
	private int lastTouchY;
	/**
	 * Gap in pixels that scrollTo leaves above the target view.
	 */
	int topOffset = 10;

	public ListView4ScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListView4ScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public ListView4ScrollView(Context context) {
		super(context);
	}

	public void registerLister(ScrollControl lis) {
		if (lis != null) {
			scrollListener = lis;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * 重置为中立区
	 */
	public void resume() {
		// Scrolls back by the amount stored by the last scrollTo, then forgets it; for example, a
		// stored 240 scrolls by -240.
		overScrollBy(0, -scrollOffset, 0, getScrollY(), 0, getScrollRange(),
				0, 0, true);
		scrollOffset = 0;
	}

	public void scrollTo(View view) {
		int scrollY = getScrollY();
		// The view's top is moved to topOffset below the current position; for example, top 300,
		// offset 10 and scrollY 50 give 240.
		scrollOffset = view.getTop() - topOffset - scrollY;
		overScrollBy(0, scrollOffset, 0, getScrollY(), 0, getScrollRange(), 0,
				0, true);
	}

	/**
	 * Only the first child is measured, and the result never drops below 0; a 50-pixel child in a
	 * 400-pixel list gives 0.
	 */
	private int getScrollRange() {
		int scrollRange = 0;
		if (getChildCount() > 0) {
			View child = getChildAt(0);
			scrollRange = Math.max(0, child.getHeight() - getHeight());
		}
		return scrollRange;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean flag=false;
		// Without a listener, or with no items, the touch goes straight to the default handling
		// and the parent is never told anything.
		if (scrollListener != null && getCount()>0) {
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				lastTouchY = (int) ev.getY();
				scrollListener.setScrollAble(false);
				flag=super.onInterceptTouchEvent(ev);
			} else if (ev.getAction() == MotionEvent.ACTION_UP) {
				scrollListener.setScrollAble(true);
				flag=super.onInterceptTouchEvent(ev);
				
			} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
				flag=super.onInterceptTouchEvent(ev);
			}else{
				flag=super.onInterceptTouchEvent(ev);
			}
		}else{
			flag=super.onInterceptTouchEvent(ev);
		}
		return flag;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean flag=false;
		View child = getChildAt(0);
		// When the setting is anything other than 10000, every event gets plain ListView handling.
		if (RequestDispatcher.getSettings().getInt("is_listview_in_scrollview", 0) != 10000) {
			flag=super.onTouchEvent(ev);
		}else{
			if(child!=null && scrollListener!=null ){
				System.out.println("child.getMeasuredHeight()*getCount()<getMeasuredHeight()"+(child.getMeasuredHeight()*getCount())+"~"+getMeasuredHeight());
				if(ev.getAction()==MotionEvent.ACTION_MOVE){
					int scrollY[] = {0,0};
					getLocationInWindow(scrollY);
					int currentY=scrollY[1];
					System.out.println("currentY="+lastTouchY);
					System.out.println("scrollY="+currentY);
					int y = (int) ev.getY();
					System.out.println("Y="+y);
					// The finger moved down. At the top of the list, the parent takes the drag,
					// and the method returns false without letting the list handle the event.
					if(lastTouchY<y){
						if (getFirstVisiblePosition() <= 0&& getChildAt(0).getTop() >= 0) {
							System.out.println("如果向下滑动到头，就把滚动交给父Scrollview"+true);
							scrollListener.setScrollAble(true);
							return flag;
						}
						System.out.println("如果向下滑动到头，就把滚动交给父Scrollview");
						scrollListener.setScrollAble(false);
					}else if(lastTouchY>y){
						if(currentY>0){
							System.out.println("如果向上滑动到头，就把滚动交给父Scrollview"+true);
							scrollListener.setScrollAble(true);
							return flag;
						}else if(child.getMeasuredHeight()*getCount()<getMeasuredHeight()){
							scrollListener.setScrollAble(true);
							return flag;
						}
						System.out.println("如果向上滑动到头，就把滚动交给父Scrollview");
						scrollListener.setScrollAble(false);
					}
					// Reached only by moves that did not hand off to the parent, so the reference
					// point stays the same across those early returns.
					lastTouchY=y;
				}
			}
			flag=super.onTouchEvent(ev);
		}
		return flag;
	}
}
