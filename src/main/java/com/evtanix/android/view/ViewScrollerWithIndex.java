/*
 * A ViewPager that paints a row of page markers over the lower part of its pages. It can also let
 * one child page keep horizontal drags instead of the pager taking them. init configures the
 * PageIndex, installs an IndexPageChangeListener built around this pager and reads the touch slop.
 * Every dispatchDraw refreshes the marker count from the adapter before drawing.
 * onInterceptTouchEvent remembers the down point; on a mostly horizontal move past the slop it
 * asks the registered IndexInterceptChecker, if that checker is one of the current children,
 * whether it wants a drag in that direction.
 */
package com.evtanix.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.evtanix.optimize.IndexInterceptChecker;
import com.evtanix.optimize.IndexPageChangeListener;


public class ViewScrollerWithIndex extends ViewPager{

	/**
	 * Direction codes given to needInterceptTouchEvent: MOVE_LEFT when the finger has gone left of
	 * the down point by more than the slop, MOVE_RIGHT when it has gone right.
	 */
	public static final int MOVE_LEFT	= 1;
	public static final int MOVE_RIGHT 	= 2;
	
	private PageIndex mPageIndex = null;
	public ViewPager.OnPageChangeListener mOnPageChangeListener = null;
	private IndexInterceptChecker mInterceptTouchListener = null;

	private int mTouchSlop;
	/**
	 * Coordinates of the last down event, kept between events so later moves can be measured from
	 * them; they are only updated while an intercept checker is set.
	 */
	private float mLastMotionX,mLastMotionY;
	
	
	public ViewScrollerWithIndex(Context context) {
		super(context);
		init();
	}
	public ViewScrollerWithIndex(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	private void init(){
		mPageIndex	= new PageIndex(getContext());
		mPageIndex.setPosition(1);
		mPageIndex.setType(2);
		mPageIndex.setCurrentColor(Color.RED);
		mPageIndex.setDefaultColor(Color.GRAY);
		// The pager occupies its own page-change listener slot, so calling setOnPageChangeListener
		// again would replace this listener.
		setOnPageChangeListener(new IndexPageChangeListener(this));
		
		final ViewConfiguration configuration = ViewConfiguration.get(getContext());
		// Platform distance in pixels a finger must travel before a move counts as a drag.
		mTouchSlop = configuration.getScaledTouchSlop();
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Pages are drawn first so the markers land on top of them.
		super.dispatchDraw(canvas);
		
		drawPageIndex(canvas);
	}
	
	private void drawPageIndex(Canvas canvas){
		// Recreated if setmPageIndex(null) cleared it; the colors and settings from init are not
		// reapplied.
		if (mPageIndex == null)
			mPageIndex = new PageIndex(getContext());
		
		if (mPageIndex.getVisibility() == View.GONE)
			return;
		
		// The count is re-read from the adapter on every draw, so an adapter must be set before
		// the pager draws.
		mPageIndex.setCount(getAdapter().getCount());
		// The canvas is shifted by the scroll offset so the markers stay fixed on screen while
		// pages slide, and down to 95% of the height; e.g. height 800 and scrollX 960 draw the
		// index at (960, 760).
		int scrollX = getScrollX();
		int scrollY = (int)(getHeight()*0.95);
		canvas.translate(scrollX, scrollY);
		mPageIndex.draw(canvas);
		// Undo the shift so later drawing on this canvas uses the original origin.
		canvas.translate(-scrollX, -scrollY);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Without a checker, interception is left entirely to ViewPager.
		if (mInterceptTouchListener != null) {
			final int action = event.getAction();
			final float x = event.getX();
			final float y = event.getY();
	
			switch (action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN: {
				mLastMotionX = x;
				mLastMotionY = y;
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				// Distances are truncated to ints before comparing with the slop, e.g. a 7.9 px
				// move counts as 7.
				final int xDiff = (int)Math.abs(x - mLastMotionX);
				final int yDiff = (int)Math.abs(y - mLastMotionY);
				final int touchSlop = mTouchSlop;
				// Only moves past the slop and more horizontal than vertical are offered to the
				// checker; e.g. slop 8, dx -20, dy 5 asks about MOVE_LEFT.
				if (xDiff > touchSlop && xDiff > yDiff) {
					int	childrenCount = getChildCount();
					View	childAt;
					for (int i = 0; i < childrenCount; i ++) {
						childAt = getChildAt(i);
						// The loop only tests whether the checker is currently a child of this
						// pager; a checker that is not attached is never asked.
						if (childAt == mInterceptTouchListener)
							if (	(x - mLastMotionX < touchSlop && 
									mInterceptTouchListener.needInterceptTouchEvent(MOVE_LEFT)) ||
									(x - mLastMotionX > touchSlop &&
											mInterceptTouchListener.needInterceptTouchEvent(MOVE_RIGHT))) {
								// 子视图需要处理该横向滑动，不拦截
								return false;
						}
					}
				}
				break;
			}
			}
		}
		// Down events and moves the checker does not claim still reach ViewPager, so it keeps its
		// own drag tracking.
		return super.onInterceptTouchEvent(event);
	}
	
	
	
	/*  mPageIndex Fields extern Methods	*/

	public PageIndex getmPageIndex() {
		return mPageIndex;
	}

	/**
	 * Replacing the index drops the colors and settings applied in init.
	 */
	public void setmPageIndex(PageIndex mPageIndex) {
		this.mPageIndex = mPageIndex;
	}

	/*	page count	*/
	public int getPageIndexCount(){
		return mPageIndex.getCount();
	}
	
	/**
	 * Overwritten from the adapter on the next draw unless the index is GONE.
	 */
	public void setPageIndexCount(int count){
		mPageIndex.setCount(count);
	}
	
	/*	current Index	*/
	public int getCurrentIndex(){
		return mPageIndex.getCurrentIndex();
	}
	
	public void setCurrentIndex(int current){
		mPageIndex.setCurrentIndex(current);
	}
	
	/* 	current Color	*/
	public void setCurrentColor(int color){
		mPageIndex.setCurrentColor(color);
	}
	
	/*	Default Color	*/
	public void setDefaultColor(int color){
		mPageIndex.setDefaultColor(color);
	}
	
	/*	position	*/
	public void setPosition(int pos){
		mPageIndex.setPosition(pos);
	}
	
	/**
	 * View.GONE makes drawPageIndex return before drawing anything.
	 */
	public void setPageIndexsetVisibility(int visibility){
		mPageIndex.setVisibility(visibility);
	}
	
	public void setOnViewScrollerPageChangeListener(ViewPager.OnPageChangeListener listener){
		mOnPageChangeListener = listener;
	}
	
	public void removeInterceptTouchListener(){
		mInterceptTouchListener = null;
	}
	
	/**
	 * The checker has an effect only while it is also a child view of this pager.
	 */
	public void setInterceptTouchListener(IndexInterceptChecker listener){
		mInterceptTouchListener = listener;
	}

}
