/*
 * A container with two radio buttons over an embedded WeiTuoPHAndZQ page that switches the page
 * between its default mode and the 中签 mode. When inflated it passes code 0 to the page without
 * sending a request. Checking either button recolours both buttons, passes the page a new mode
 * code and then calls request(), so the default date range is rebuilt and queried.
 */
package com.evtanix.android.weituo.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.PageViewState;
import com.evtanix.plat.android.HongtaSecurity.R;

public class WeiTuoPHAndZQJihe extends LinearLayout implements
	View.OnClickListener, CompoundButton.OnCheckedChangeListener, ComponentLifecycle, ComponentContainer {

	private RadioButton peihaoButton;
	private RadioButton zhongqianButton;
    /**
     * The embedded query page, found by id in initViews; every mode change goes through it.
     */
    private WeiTuoPHAndZQ phZqPage;


	public WeiTuoPHAndZQJihe(Context context) {
        super(context);
    }



	public WeiTuoPHAndZQJihe(Context context, AttributeSet attrs) {
		super(context, attrs);

	}



	@Override
	protected void onFinishInflate() {
		initViews();
		super.onFinishInflate();
	}

    private void initViews(){
    	peihaoButton = (RadioButton) findViewById(R.id.rbPeiHao);
    	zhongqianButton = (RadioButton) findViewById(R.id.rbZhongQian);
    	phZqPage  = (WeiTuoPHAndZQ) findViewById(R.id.phzq);
    	peihaoButton.setOnCheckedChangeListener(this);
    	zhongqianButton.setOnCheckedChangeListener(this);

        // Code 0 is not a recognised code, so the page falls into its default mode. The page
        // (SinglePage) asks the inner page when it shows, after the page's parameter.
        RuntimeParam param = new RuntimeParam(5,
        		0);
        phZqPage.parseRuntimeParam(param);

    }

	@Override
	public PageViewState getTitleStruct() {

		return null;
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

	    public int OnNotifyProcess(String str) {

	        return 0;
	    }

	    @Override
	    public void onBackground() {

	    }

	    @Override
	    public void onForeground() {

	    }

	    @Override
	    public void onRemove() {

	    }

	    @Override
	    public void onActivity() {

	    }

	    @Override
	    public void lock() {

	    }

	    @Override
	    public void unlock() {

	    }

	@Override
	public void onClick(View v) {


	}

	@Override
	public void parseRuntimeParam(RuntimeParam param) {


	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// Code 0 falls into the page's default branch, which also clears the isZhongQian flag set
		// by the other button, so request() then sends the default query.
		if (buttonView.getId() == R.id.rbPeiHao && isChecked) {
			peihaoButton.setTextColor(Color.WHITE);
			zhongqianButton.setTextColor(Color.RED);
			 RuntimeParam param = new RuntimeParam(5,
				        		0);
				        phZqPage.parseRuntimeParam(param);

				        // request() runs only after parseRuntimeParam so that it picks its code
				        // from the flags just set.
				        phZqPage.request();
		}else if (buttonView.getId() == R.id.rbZhongQian) {
			// Events for unchecking are ignored, so each switch between buttons sends exactly one
			// request.
			if (isChecked){
				peihaoButton.setTextColor(Color.RED);
				zhongqianButton.setTextColor(Color.WHITE);

				// 3006 sets the page's isZhongQian flag, which request() tests first.
				RuntimeParam param = new RuntimeParam(5,
						3006);
		        phZqPage.parseRuntimeParam(param);
		        phZqPage.request();
			}

		}
	}

}
