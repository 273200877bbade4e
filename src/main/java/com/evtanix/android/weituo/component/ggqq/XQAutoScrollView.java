/*
 * A ScrollView that lets a nested list switch its touch interception on and off. After inflation
 * it registers itself with that list, and the list then reports through setScrollAble whether this
 * view may take touches.
 */
package com.evtanix.android.weituo.component.ggqq;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.evtanix.android.component.huaxin.ListView4ScrollView;
import com.evtanix.optimize.ScrollControl;

public class XQAutoScrollView extends ScrollView implements ScrollControl {
	public XQAutoScrollView(Context context) {
		super(context);
	}

	public XQAutoScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public XQAutoScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// 内嵌列表滑动时通知本控件是否拦截触摸事件
		ListView4ScrollView lvlListView4ScrollView = (ListView4ScrollView) findViewById(android.R.id.list);
		// Requires the layout to contain a ListView4ScrollView with the id android.R.id.list.
		lvlListView4ScrollView.registerLister(this);
	}

	@Override
	public void setScrollAble(boolean scrollable) {
		// Passing false disallows interception, so touches go to the list instead.
		requestDisallowInterceptTouchEvent(!scrollable);
	}
}
