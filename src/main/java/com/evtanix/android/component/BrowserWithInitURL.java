/*
 * A Browser that shows a title view and loads its start URL in two ways: the XML attribute URL
 * once inflation finishes, and a title plus URL from a runtime parameter bundle. onFinishInflate
 * must run before onForeground or parseRuntimeParam, because it creates titleView. Once a bundle
 * has been parsed, paramLoaded stops onForeground from replacing the bundle's title with the
 * dispatcher's current name.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.widget.TextView;

import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.RuntimeParamBundle;
import com.evtanix.optimize.TitleBarFactory;

public class BrowserWithInitURL extends Browser implements ComponentLifecycle,ComponentContainer {
	private TextView titleView = null;
	private boolean paramLoaded;
	
	public BrowserWithInitURL(Context context) {
		super(context);
	}
	
	public BrowserWithInitURL(Context context,AttributeSet attrs) {
		super(context, attrs);
	}
	
	public BrowserWithInitURL(Context context,AttributeSet attrs,int defStyle) {
		super(context,attrs,defStyle);
	}

	@Override
	public void onForeground() {
		if(!paramLoaded){
			titleView.setText(RequestDispatcher.getCurrentName());
		}
	}
	@Override
	public void onFinishInflate(){
		super.onFinishInflate();
		titleView = (TextView)TitleBarFactory.createTitleView(getContext(),"");
		// The XML URL loads right away; a later runtime bundle loads its own URL over it.
		loadCustomerUrl(getCustomerUrl());	    
	}

	public int OnNotifyProcess(String cmd) {
		return 0;
	}

	@Override
	public PageViewState getTitleStruct() {
        final PageViewState pageViewState = new PageViewState();
        pageViewState.setCenterView(titleView);
        return pageViewState;
	}

	@Override
	public void lock() {
	}

	@Override
	public void unlock() {
	}
	
	@Override
	public void parseRuntimeParam(RuntimeParam param) {
		// Only value type 4 backed by a RuntimeParamBundle is handled. The title comes from key 9
		// and the URL from key 19, and the URL goes through loadCustomerUrl so internal URLs get
		// resolved.
		if(param.getValueType() == 4
				&& param instanceof RuntimeParamBundle) {
			RuntimeParamBundle rpb = (RuntimeParamBundle)param;
			titleView.setText(rpb.params.getString("9"));
			setCustomerUrl(rpb.params.getString("19"));
			loadCustomerUrl(getCustomerUrl());
			paramLoaded = true;
		}
	}

	@Override
	public void onActivity() {
	}

	@Override
	public void onRemove() {
	}

	@Override
	public boolean getBottomVisiable() {
		return false;
	}

	@Override
	public boolean onMenuItemSelected(MenuItem item) {
		return false;
	}

	@Override
	public void onBackground() {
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
	public void onPageFinishInflate() {
	}
}
