/*
 * Page for the Stock Connect section with a theme-aware header. After inflation it finds the
 * header, hides it unless both group checks pass, applies the header theme and registers for theme
 * changes. notifyThemeChanged reapplies the theme, and onComponentContainerRemove unregisters the
 * listener, so add and remove must stay paired. The title bar is forced visible and uses an
 * inflated search layout as its right view.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.ThemeChangeListener;
import com.evtanix.plat.android.HongtaSecurity.R;

public class HangQingHGTPage extends LinearLayout implements ThemeChangeListener, ComponentContainer {
	private HangQingHGTTitle header;
	
	public HangQingHGTPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HangQingHGTPage(Context context) {
		super(context);
	}
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		initHeader();
		applyTheme();
		// Registration happens once per inflation; without the matching removal in
		// onComponentContainerRemove, the theme registry would keep referencing this page.
		ResourceUtil.addThemeListener(this);
	}
	
	private void initHeader() {
		header = (HangQingHGTTitle) findViewById(R.id.hgt_header_title);
		// The header shows only when isGroupA and isGroupB are both true; a hidden header still
		// gets its theme applied.
		if(!(RequestDispatcher.isGroupB()&&RequestDispatcher.isGroupA())){
			header.setVisibility(View.GONE);
		}
	}
	
	private void applyTheme(){
		header.initTheme();
	}

	@Override
	public PageViewState getTitleStruct() {
		PageViewState dialogParam = new PageViewState();
		// Inflated with a null root and attach false, so the root's XML layout params are not
		// applied.
		LinearLayout rightView = (LinearLayout)LayoutInflater.from(getContext()).inflate(R.layout.view_title_search,null,false);
		dialogParam.setRightView(rightView);
		dialogParam.setTitleBarVisible(true);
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

	@Override
	public void onComponentContainerForeground() {

	}

	@Override
	public void onComponentContainerBackground() {

	}

	@Override
	public void onComponentContainerRemove() {
		ResourceUtil.removeThemeListener(this);
		
	}


	@Override
	public void notifyThemeChanged() {
		applyTheme();
	}

}
