/*
 * Hosts the index table found by id table and gives the page the global background colour. The
 * title bar gets the default right view and a centre title read from the table. The lifecycle
 * callbacks do nothing, the bottom bar stays visible and menu items are not consumed.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.TitleBarFactory;
import com.evtanix.plat.android.HongtaSecurity.R;

public class HangQingGuZhiTableContainer extends LinearLayout implements
		ComponentContainer{

	private HangQingGuZhiTable table;
	
	public HangQingGuZhiTableContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		table = (HangQingGuZhiTable) findViewById(R.id.table);
		setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.global_bg));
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

	@Override
	public PageViewState getTitleStruct() {
		PageViewState dialogParam = new PageViewState();
		dialogParam.setRightView(TitleBarFactory.createDefaultRightView(getContext()));
		dialogParam.setCenterView(TitleBarFactory.createTitleView(getContext(), table.getTitle()));
		return dialogParam;
	}

	@Override
	public boolean getBottomVisiable() {
		return true;
	}

	@Override
	public boolean onMenuItemSelected(MenuItem item) {
		return false;
	}
}
