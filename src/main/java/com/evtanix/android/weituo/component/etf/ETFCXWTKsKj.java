/*
 * Shows either a date-range query or a cancel list for one page, chosen by the runtime parameter,
 * in a draggable column view. parseRuntimeParam sets pageType, queryType and PAGE_ID, and on the
 * cancel page also sets the two cancel page ids. request sends the dates and queryType. On the
 * cancel page, a row tap sends a text request naming the row index. Reply codes 3024 and 3008 are
 * shown as dialogs whose listeners receive this component. The container hooks other than the
 * title do nothing.
 */
package com.evtanix.android.weituo.component.etf;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.evtanix.android.view.Date2Select;
import com.evtanix.android.view.base.MLinearLayout;
import com.evtanix.android.view.base.WeiTuoColumnDragableView;
import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.EtfCxwtKsKjCancelClickListener;
import com.evtanix.optimize.EtfCxwtKsKjDateQueryListener;
import com.evtanix.optimize.EtfCxwtKsKjDismissClickListener;
import com.evtanix.optimize.EtfCxwtKsKjDismissRefreshListener;
import com.evtanix.optimize.EtfCxwtKsKjResetClickListener;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.TextParamBuilder;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.SimpleListAdapter;
import com.evtanix.optimize.TextParam;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 
 * 快速开基 委托查询 撤单查询
 *
 */
public class ETFCXWTKsKj extends MLinearLayout
implements AdapterView.OnItemClickListener, ComponentContainer {

	public Date2Select dateSelect;
	private int pageType = -1; // 页面 是委托查询 还是撤单查询

	/**
	 * Set to "etf_kj" for both known page types, and null otherwise.
	 */
	private String queryType;

	private WeiTuoColumnDragableView columnView;
	/**
	 * Target of the row-tap request; stays -1 unless pageType is 3673.
	 */
	public int PAGE_ID_CD_CONFORM = -1;
	public int PAGE_ID_CD = -1;

	/**
	 * Static accessors for code outside this class.
	 */
	public static String getQueryType(ETFCXWTKsKj kj) {
		return kj.queryType;
	}

	public static WeiTuoColumnDragableView getColumnView(ETFCXWTKsKj kj) {
		return kj.columnView;
	}

	public ETFCXWTKsKj(Context context, AttributeSet attr) {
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
	}

	@Override
	public PageViewState getTitleStruct() {
		// Only the cancel page (3673) supplies a title; other pages return null.
		if (pageType == 3673) {
			PageViewState pageViewState = new PageViewState();
			pageViewState.setTitle(getContext().getResources().getString(R.string.etf_wx_chedan_title));
			return pageViewState;
		}
		return null;
	}
	
	@Override
	public boolean getBottomVisiable() {
		return false;
	}

	@Override
	public boolean onMenuItemSelected(MenuItem menuItem) {
		return false;
	}

	@Override
	public void onComponentContainerForeground() {}

	@Override
	public void onComponentContainerBackground() {}

	@Override
	public void onComponentContainerRemove() {}

	private void initViews() {
		columnView = (WeiTuoColumnDragableView) findViewById(R.id.column_dragable_view);
		// The column view must be in the layout, because its list is used without a null check.
		columnView.getListView().setOnItemClickListener(this);
		dateSelect = (Date2Select) findViewById(R.id.date2_select);
		dateSelect.setDefaultDate(0);
		dateSelect.registerOnQueryListener(new EtfCxwtKsKjDateQueryListener(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// Assumes the list adapter is a SimpleListAdapter; taps are ignored while it has no items.
		SimpleListAdapter adapter = (SimpleListAdapter)parent.getAdapter();
		if (adapter.getItems() != null) {
			if (PAGE_ID == 22343) {
				StringBuilder sb = new StringBuilder();
				// A plain text request carrying a reqtype, a keydown, a control count and the
				// tapped row index; tapping the third row sends "index=2".
				sb.append("reqtype=196608\n")
				.append("keydown=ok\n")
				.append("ctrlcount=1\r\n")
				.append("index="+position + "\r\n");
				// In this class, PAGE_ID 22343 is only ever set together with PAGE_ID_CD_CONFORM
				// 22344, so this request never targets -1.
				request0(PAGE_ID_CD_CONFORM, sb.toString());
			}
		}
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

		if (p != null && p.getValueType() == 5) {
			Object value = p.getValue();
			pageType = (Integer) value;
			// 3674 is the dated query page on 22342, and 3673 is the cancel page on 22343 with the
			// dates hidden. Other values change only pageType.
			if (pageType == 3674) {
				queryType = "etf_kj";
				PAGE_ID = 22342;
				dateSelect.setVisibility(View.VISIBLE);
			}else if (pageType == 3673) {
				queryType = "etf_kj";
				PAGE_ID = 22343;
				PAGE_ID_CD_CONFORM = 22344;
				PAGE_ID_CD = 22345;
				dateSelect.setVisibility(View.GONE);
			}
		}
		
	}

	@Override
	public boolean handleTextDataReply(MessageResponse entry) {
		boolean b = true;
		int entryCount = entry.getCount();
		switch (entryCount) {
		// Code 3024 asks with OK and cancel buttons, each wired to its own listener.
		case 3024:
			AlertDialog dialogKeDowm = new AlertDialog.Builder(getContext())
					.setTitle(getResources().getString(R.string.revise_notice))
					.setMessage(entry.getUrl())
					.setPositiveButton(
							getResources().getString(R.string.ok_str),
							new EtfCxwtKsKjResetClickListener(this))
					.setNegativeButton(
							getResources().getString(R.string.button_cancel),
							new EtfCxwtKsKjCancelClickListener(this))
					.create();
			dialogKeDowm.show();
			break;
		// Code 3008 shows one OK button and also attaches a dismiss listener, which runs however
		// the dialog closes.
		case 3008:
			AlertDialog dialogMessage = new AlertDialog.Builder(getContext())
					.setTitle(getResources().getString(R.string.revise_notice))
					.setMessage(entry.getUrl())
					.setPositiveButton(
							getResources().getString(R.string.ok_str),
							new EtfCxwtKsKjDismissClickListener(this))
					.create();
			dialogMessage
					.setOnDismissListener(new EtfCxwtKsKjDismissRefreshListener(this));
			dialogMessage.show();
			break;

		default:
			// Any other code returns false, marking it as not handled here.
			b = false;
		}
		return b;
	}
}
