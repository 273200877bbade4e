/*
 * A date-range picker panel with quick "today", "week" and "month" buttons, start and end date
 * fields, and a confirm button. Every decision about dates is left to the DateChoiceListener: it
 * supplies the dates for a quick range, classifies a typed range into one of those types, and
 * receives field taps and the final confirmation. The panel itself only shows the dates and keeps
 * at most one quick button highlighted. onFinishInflate must run before any other method, and
 * setListeners must run before any date setter or click, because both paths call the listener
 * directly.
 */
package com.evtanix.android.weituo.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.DateChoiceListener;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.plat.android.HongtaSecurity.R;

public class HexinDateChoiceExpandView extends LinearLayout implements View.OnClickListener {

	/**
	 * Type codes shared with the listener: judgeDateType returns one of them and
	 * getStartDateWithType takes one. Any value other than the first three clears the highlight.
	 */
	public static int TODAY = 1;
	public static int WEEK = 2;
	public static int MONTH = 3;
	public static int COMMON = 4;
	
	private TextView todayView;
	private TextView weekView;
	private TextView monthView;
	
	private Button confirmButton;

	private ImageView startDateIcon;
	private ImageView endDateIcon;
	
	private TextView startDateView;
	private TextView endDateView;

	/**
	 * The quick button currently highlighted, or null when none is. setTvChoice compares against
	 * it to skip redundant redraws.
	 */
	private TextView selectedView;

	/**
	 * The range as last set or picked. It is passed back to the listener on field taps and on
	 * confirm.
	 */
	private String startDate;
	private String endDate;

	private DateChoiceListener listener;


	public HexinDateChoiceExpandView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HexinDateChoiceExpandView(Context context) {
		super(context);
	}

	/**
	 * Finds each child by id and registers this view as its click listener, so onClick can tell
	 * the sources apart by identity or id.
	 */
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		todayView = (TextView)findViewById(R.id.today);
		todayView.setOnClickListener(this);
		weekView	= (TextView)findViewById(R.id.his_a_week);
		weekView.setOnClickListener(this);
		monthView	= (TextView)findViewById(R.id.his_a_month);
		monthView.setOnClickListener(this);
		confirmButton = (Button)findViewById(R.id.btn_ok);
		confirmButton.setOnClickListener(this);
		
		startDateIcon = (ImageView)findViewById(R.id.start_date_iv);
		startDateIcon.setOnClickListener(this);
		endDateIcon = (ImageView)findViewById(R.id.end_date_iv);
		endDateIcon.setOnClickListener(this);
		
		startDateView = (TextView)findViewById(R.id.start_date_et);
		startDateView.setOnClickListener(this);
		endDateView = (TextView)findViewById(R.id.end_date_et);
		endDateView.setOnClickListener(this);
		
	}
	
	/**
	 * Applies theme colours and backgrounds. The fields it touches are set in onFinishInflate, so
	 * that must have run first.
	 */
	public void initTheme(){
		setBackgroundColor(getResources().getColor(R.color.view_half_transparent));
		findViewById(R.id.hexindata_content).setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.ggqq_data_poup_content_bg_color));
		((TextView) findViewById(R.id.hexin_date_title)).setTextColor(ResourceUtil.getColor(getContext(), R.color.ggqq_data_poup_content_titletext_color));
		findViewById(R.id.hexin_data_divider).setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.ggqq_data_divider_color));
		int defaultTextColor =  ResourceUtil.getColor(getContext(), R.color.text_dark_color);
		todayView.setTextColor(defaultTextColor);
		weekView.setTextColor(defaultTextColor);
		monthView.setTextColor(defaultTextColor);
		startDateView.setTextColor(defaultTextColor);
		endDateView.setTextColor(defaultTextColor);
		int bg = ResourceUtil.getDrawableRes(getContext(), R.drawable.ggqq_hexin_date_bg);
		findViewById(R.id.hexin_date_startdate_layout).setBackgroundResource(bg);
		findViewById(R.id.hexin_date_enddate_layout).setBackgroundResource(bg);
		confirmButton.setBackgroundResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.yellow_btn_bg));
	}

	public void setStartDateEt(String date){
		startDateView.setText(date);
		startDate = date;
		// Asks the listener to classify the range again, so a typed date that happens to match a
		// quick range lights that button.
		updateChoice(startDate , endDate);
	}

	public void setEndDateEt(String date){
		endDateView.setText(date);
		endDate = date;
		updateChoice(startDate , endDate);
	}
	
	public void setDate(String start, String end) {
		startDateView.setText(start);
		endDateView.setText(end);
		startDate = start;
		endDate   = end;
		updateChoice(startDate , endDate);
	}
	
	private void updateChoice(String stDate, String edDate){
		// For example, a range the listener reports as WEEK highlights weekView. A range it
		// reports as COMMON, or any other code, clears every highlight.
		int  dateType = listener.judgeDateType(stDate, edDate);
		if( dateType == TODAY ){
			setTvChoice(todayView);
		}else if( dateType == WEEK ){
			setTvChoice(weekView);
		}else if( dateType == MONTH ){
			setTvChoice(monthView);
		}else{
			setUnChoiceAll();
		}
	}

	
	private void setTvChoice(TextView tv) {
		// If the same button is already selected, nothing is redrawn. Otherwise all three are
		// reset first, so only one stays highlighted.
		if(selectedView!=tv){
			setUnChoiceAll();
			tv.setBackgroundResource(R.drawable.stock_option_date_select_bg);
			tv.setTextColor(ResourceUtil.getColor(getContext(), R.color.ggqq_data_poup_content_textselect_color));
			selectedView=tv;
		}
	}

	public void setUnChoiceAll() {
		todayView.setBackgroundResource(R.drawable.stock_option_date_unselect_bg);
		weekView.setBackgroundResource(R.drawable.stock_option_date_unselect_bg);
		monthView.setBackgroundResource(R.drawable.stock_option_date_unselect_bg);
		int defaultTextColor =  ResourceUtil.getColor(getContext(), R.color.text_dark_color);
		todayView.setTextColor(defaultTextColor);
		weekView.setTextColor(defaultTextColor);
		monthView.setTextColor(defaultTextColor);
		selectedView = null;
	}

	public void setListeners(DateChoiceListener listener) {
		this.listener = listener;
	}

	public void clearData(){
		if( listener != null ){
			listener = null;
		}
		
	}
	
	@Override
	public void onClick(View v) {
		// For a quick button, the listener gives the start for that type and a shared end date.
		// Both fields are filled and the tapped button is highlighted directly, without going
		// through judgeDateType.
		if(v== todayView || v== weekView || v== monthView){
			if( v== todayView ){
				startDate = listener.getStartDateWithType(TODAY);
			}else if( v== weekView  ){
				startDate = listener.getStartDateWithType(WEEK);
			}else if(  v== monthView ){
				startDate = listener.getStartDateWithType(MONTH);
			}
			endDate = listener.getEndDateWithType();
			startDateView.setText(startDate);
			endDateView.setText(endDate);
			setTvChoice((TextView) v);
		}else if(  v.getId() == R.id.start_date_iv  || v.getId() == R.id.start_date_et  ){
			listener.onDateChoiceClick(v, startDate);
		}else if( v.getId() == R.id.end_date_iv  || v.getId() == R.id.end_date_et ){
			listener.onDateChoiceClick(v, endDate);
		}

		// This check stands apart from the chain above. The button matches none of the ids tested
		// there, so only this branch reacts to it.
		if( v== confirmButton ){
			listener.onComfinButtonClick(startDate , endDate);
		}
		
	}
	
}
