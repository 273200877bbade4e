/*
 * Page container that only paints the global background after inflation, asks for a title bar
 * without a back button, and shows the bottom bar; its lifecycle hooks do nothing.
 */
package com.evtanix.android.component.huaxin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.plat.android.HongtaSecurity.R;

public class LcCentrePage extends RelativeLayout implements ComponentContainer {

	public LcCentrePage(Context context) {
		super(context);
	}

	public LcCentrePage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		// The color comes from ResourceUtil, not a fixed value, so it tracks the app's global_bg
		// resource.
		setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.global_bg));
	}

	@Override
	public PageViewState getTitleStruct() {
		PageViewState state = new PageViewState();
		state.setTitleBarVisible(true);
		state.setBackVisible(false);
		return state;
	}

	@Override
	public boolean getBottomVisiable() {
		return true;
	}

	@Override
	public boolean onMenuItemSelected(MenuItem item) {
		return false;
	}

	@Override
	public void onComponentContainerForeground() {

	}

	@Override
	public void onComponentContainerBackground() {

	}

	@Override
	public void onComponentContainerRemove() {

	}

}
