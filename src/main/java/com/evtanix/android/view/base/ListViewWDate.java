/*
 * A linear layout that pairs a date-range picker with a list child and asks that list for data
 * between the chosen dates. XML attributes supply the frame id and the list page id. After
 * inflation the list child is found by id and kept as both the request target and the lifecycle
 * delegate, and the picker gets a query listener built around this layout. request and the static
 * requestFor put both dates into a text parameter and pass it to the list's request0; foreground,
 * background and remove calls are forwarded to the list too.
 */
package com.evtanix.android.view.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.android.view.Date2Select;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DateQueryListener;
import com.evtanix.optimize.RequestCallback2;
import com.evtanix.optimize.TextParamBuilder;
import com.evtanix.optimize.TextParam;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ListViewWDate extends MLinearLayout{

	/**
	 * 列表控件的 pageId
	 */
	public int LV_PAGE_ID = -1;

	private Date2Select dateSelect = null;
	private ComponentLifecycle lifecycleView;
	RequestCallback2 requestView;

	public ListViewWDate(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	@Override
	public void initRequest() {
		
	}
	
	private void readAttributes(Context context, AttributeSet attrs){
		// A layout built in code with no attributes keeps FRAME_ID 3640 and LV_PAGE_ID -1.
		if (context == null || attrs == null) {
			return;
		}
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ListViewWDate);
		// Indexes 0 and 1 are positions in the ListViewWDate styleable; a missing frame attribute
		// falls back to 3640, the same as the field default.
		FRAME_ID = ta.getInteger(0, 3640);
		LV_PAGE_ID = ta.getInteger(1, -1);
		ta.recycle();
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		// super.onFinishInflate has already run initRequest, which is empty here, before children
		// are bound.
		bindViews();
	}

	private void bindViews() {
		View childAt = findViewById(R.id.list_view_w_date);
		// Each role is kept only if the child implements that interface; otherwise requests or
		// lifecycle calls for it are skipped.
		if (childAt instanceof RequestCallback2) {
			requestView = (RequestCallback2) childAt;
		}
		if (childAt instanceof ComponentLifecycle) {
			lifecycleView = (ComponentLifecycle) childAt;			
		}
		// The picker must exist with id R.id.date2_select; it is used without a null check.
		dateSelect = (Date2Select) findViewById(R.id.date2_select);
		dateSelect.setDefaultDate(0);
		dateSelect.registerOnQueryListener(new DateQueryListener(this));

	}

	@Override
	public void request() {
		// Replaces the FRAME_ID/PAGE_ID guard of MLinearLayout.request. This always builds a
		// request from the picker's current dates, which reaches the list only if it implements
		// RequestCallback2.
		requestByDate(dateSelect.getStartDate(), dateSelect.getEndDate());
	}

	private void requestByDate(String startDate, String endDate) {
		if (requestView != null) {
			TextParam param = TextParamBuilder.createDefaultRequest();
			// 36633 carries the start date and 36634 the end date.
			param.putParam(36633, startDate);
			param.putParam(36634, endDate);
			
			// Uses this layout's FRAME_ID with LV_PAGE_ID, not PAGE_ID, and goes through the
			// list's request0 rather than this layout's.
			requestView.request0(FRAME_ID, LV_PAGE_ID, param.build());
		}
	}
	
	@Override
	public void onForeground() {
		super.onForeground();
		if (lifecycleView != null) {
			lifecycleView.onForeground();
		}
	}
	
	@Override
	public void onBackground() {
		super.onBackground();
		if (lifecycleView != null) {
			lifecycleView.onBackground();
		}
	}
	
	@Override
	public void onRemove() {
		// The base unregisters this layout and clears its queued messages before the list child
		// gets its own onRemove.
		super.onRemove();
		if (lifecycleView != null) {
			lifecycleView.onRemove();
		}
	}
	
	/**
	 * Static entry point so code outside the class can request a given date range; temp must not
	 * be null.
	 */
	public static void requestFor(ListViewWDate temp, String startDate, String endDate) {
		temp.requestByDate(startDate, endDate);
	}
}
