/*
 * Runs a date-range query for one page and shows the result in a draggable column view. request
 * sends the picker's start and end dates plus queryType, using the ids from initRequest. queryType
 * is set only when the runtime parameter is the integer 3679; otherwise it stays null and null is
 * sent.
 */
package com.evtanix.android.weituo.component.etf;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.android.view.Date2Select;
import com.evtanix.android.view.base.MLinearLayout;
import com.evtanix.android.view.base.WeiTuoColumnDragableView;
import com.evtanix.optimize.ETFQueryDateListener;
import com.evtanix.optimize.TextParamBuilder;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.TextParam;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 
 * ETF 成交查询
 */
public class ETFCXCJ extends MLinearLayout  {

	Date2Select dateSelect;
	/**
	 * Stays -1 until parseRuntimeParam receives an integer parameter.
	 */
	private int pageType = -1; // 运行参数传入的页面id

	private String queryType;

	private WeiTuoColumnDragableView columnView;

	public ETFCXCJ(Context context, AttributeSet attr) {
		super(context, attr);
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		initViews();
	}

	@Override
	public void initRequest() {
		FRAME_ID = 3661;
		PAGE_ID = 22346;
	}

	private void initViews() {
		columnView = (WeiTuoColumnDragableView) findViewById(R.id.column_dragable_view);
		dateSelect = (Date2Select) findViewById(R.id.date2_select);
		dateSelect.setDefaultDate(0);
		dateSelect.registerOnQueryListener(new ETFQueryDateListener(this));

	}

	@Override
	public void request() {
		// Does nothing before initViews has found the column view.
		if (columnView != null) {
			TextParam param = TextParamBuilder.createDefaultRequest();
			param.putParam(36633, dateSelect.getStartDate());
			param.putParam(36634, dateSelect.getEndDate());
			param.putParam(32657, queryType);
			columnView.request0(FRAME_ID, PAGE_ID, param.build());
		}
	}

	@Override
	public void onRemove() {
		super.onRemove();
		if (columnView != null) {
			columnView.onRemove();
		}
	}

	@Override
	public void parseRuntimeParam(RuntimeParam p) {

		// Only value type 5 is read, and its value is cast to Integer.
		if (p != null && p.getValueType() == 5) {
			Object value = p.getValue();
			pageType = (Integer) value;
			if (pageType == 3679) {
				queryType = "etf_kj";
			}
		}
	}

}
