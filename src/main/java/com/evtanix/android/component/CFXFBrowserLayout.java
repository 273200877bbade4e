/*
 * A layout that hosts a Browser found by id, which loads the cfxf_url resource when the page
 * finishes inflating. While the page or its container is in the foreground, the browser is
 * registered with the UI manager as the back-action listener; onBackground removes it.
 * onPageFinishInflate must run before any method that uses browser. onRemove destroys the browser
 * and drops it, so those methods cannot be called afterwards.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.evtanix.optimize.BrowserLayoutClickListener;
import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.TitleBarFactory;
import com.evtanix.plat.android.HongtaSecurity.R;

public class CFXFBrowserLayout extends LinearLayout implements ComponentLifecycle,ComponentContainer {
	private Browser browser;
	public CFXFBrowserLayout(Context context) {
		super(context);
	}
	public CFXFBrowserLayout(Context context,AttributeSet attrs) {
		super(context, attrs);
	}
	public int OnNotifyProcess(String protocol) {
		return 0;
	}
	@Override
	public void lock() {
	}
	@Override
	public void onBackground() {
		// Both the activity host and the UI manager must exist; otherwise the listener change is
		// skipped.
		if(RequestDispatcher.getActivityHost()!=null&&RequestDispatcher.getUiManager()!=null){
			RequestDispatcher.getUiManager().removeOnBackActionOnTopListener();
		}
	}
	@Override
	public void onForeground() {
		if(RequestDispatcher.getActivityHost()!=null&&RequestDispatcher.getUiManager()!=null){
			RequestDispatcher.getUiManager().setOnBackActionOnTopListener(browser);
		}
	}
	@Override
	public void onPageFinishInflate() {
		super.onFinishInflate();

		browser = (Browser) findViewById(R.id.browserlist);
		browser.loadCustomerUrl(getResources().getString(R.string.cfxf_url));
	}
	@Override
	public void onRemove() {
		browser.destroy();
		browser = null;
	}
	@Override
	public void onActivity() {
	}
	@Override
	public void parseRuntimeParam(RuntimeParam param) {
		// Type 19 carries a URL string that is loaded directly, without the internal-URL
		// resolution of loadCustomerUrl.
		if(param!=null&&param.getValueType()==19){  //19表示跳转到URL
			String url = (String)param.getValue();
			browser.loadUrl(url);
		}
	}
	@Override
	public void unlock() {
	}
	@Override
	public PageViewState getTitleStruct() {
        final PageViewState pageViewState = new PageViewState();
		               
		//添加字体调整设置图片
        View rightView = TitleBarFactory.createImageButton(getContext(), R.drawable.textsize_setting_img);
        // Clicks on the right-hand image button go to BrowserLayoutClickListener with this layout.
        rightView.setOnClickListener(new BrowserLayoutClickListener(CFXFBrowserLayout.this));
        pageViewState.setRightView(rightView);
        return pageViewState;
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
	public void onComponentContainerForeground() {
		// Same registration as onForeground, done when the enclosing container comes to the front.
		if(RequestDispatcher.getActivityHost()!=null&&RequestDispatcher.getUiManager()!=null){
			RequestDispatcher.getUiManager().setOnBackActionOnTopListener(browser);
		}
	}
	@Override
	public void onComponentContainerBackground() {
	}
	@Override
	public void onComponentContainerRemove() {
	}

}
