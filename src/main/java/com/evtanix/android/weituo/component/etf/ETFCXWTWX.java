/*
 * Shows either an order query or a cancel list in a draggable column view, chosen by the runtime
 * parameter. parseRuntimeParam sets pageType and PAGE_ID and decides whether the date picker
 * shows; request sends the picker dates to that page. On the cancel page, a row tap sends a text
 * request naming the row index to page 22341. Reply codes 3024 and 3008 become dialogs whose
 * listeners receive this component. Only the cancel page supplies a title.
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
import com.evtanix.optimize.EtfCxwtWxCancelClickListener;
import com.evtanix.optimize.EtfCxwtWxDateQueryListener;
import com.evtanix.optimize.EtfCxwtWxDismissClickListener;
import com.evtanix.optimize.EtfCxwtWxDismissRefreshListener;
import com.evtanix.optimize.EtfCxwtWxResetClickListener;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.TextParamBuilder;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.SimpleListAdapter;
import com.evtanix.optimize.TextParam;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 
 * 委托查询 撤单查询
 * 
 */
public class ETFCXWTWX extends MLinearLayout implements AdapterView.OnItemClickListener,
		ComponentContainer {

	public Date2Select dateSelect;
	private int pageType = -1; // 页面 是委托查询 还是撤单查询

	private WeiTuoColumnDragableView columnView;

	public static WeiTuoColumnDragableView getColumnView(ETFCXWTWX etfcxwtwx) {
		return etfcxwtwx.columnView;
	}

	public ETFCXWTWX(Context context, AttributeSet attr) {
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
		// Only the cancel page (3669) supplies a title; other pages return null.
		if (pageType == 3669) {
			PageViewState pageViewState = new PageViewState();
			pageViewState.setTitle(getContext().getResources().getString(
					R.string.etf_wx_chedan_title));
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
		dateSelect
				.registerOnQueryListener(new EtfCxwtWxDateQueryListener(this));

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// Assumes the list adapter is a SimpleListAdapter; taps are ignored while it has no items.
		SimpleListAdapter adapter = (SimpleListAdapter) parent.getAdapter();
		if (adapter.getItems() != null) {
			if (PAGE_ID == 22336) {
				StringBuilder sb = new StringBuilder();
				// A plain text request naming the tapped row; tapping the third row sends
				// "index=2" to the fixed page 22341.
				sb.append("reqtype=196608\n").append("keydown=ok\n")
						.append("ctrlcount=1\r\n")
						.append("index=" + position + "\r\n");
				request0(22341, sb.toString());
			}
		}
	}

	@Override
	public void request() {
		if (columnView != null) {
			TextParam param = TextParamBuilder.createDefaultRequest();
			param.putParam(36633, dateSelect.getStartDate());
			param.putParam(36634, dateSelect.getEndDate());
			// No query type is sent here; only the two dates go out, even when the picker is
			// hidden.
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
			// 3670 maps to 22324. Its picker is hidden only when the stored setting
			// etf_wx_gprg_weituo_query_type equals 10000; the default is 0, so the picker shows
			// when the setting is unset.
			if (pageType == 3670) {
				PAGE_ID = 22324;
				if (RequestDispatcher.getSettings().getInt(
						"etf_wx_gprg_weituo_query_type",
						0) == 10000) {
					dateSelect.setVisibility(View.GONE);
				} else {
					dateSelect.setVisibility(View.VISIBLE);
				}
			} else if (pageType == 3669) {
				PAGE_ID = 22336;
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
							new EtfCxwtWxResetClickListener(this))
					.setNegativeButton(
							getResources().getString(R.string.button_cancel),
							new EtfCxwtWxCancelClickListener(this)).create();
			dialogKeDowm.show();
			break;
		// Code 3008 shows one OK button plus a dismiss listener, which runs however the dialog
		// closes.
		case 3008:
			AlertDialog dialogMessage = new AlertDialog.Builder(getContext())
					.setTitle(getResources().getString(R.string.revise_notice))
					.setMessage(entry.getUrl())
					.setPositiveButton(
							getResources().getString(R.string.ok_str),
							new EtfCxwtWxDismissClickListener(this)).create();
			dialogMessage
					.setOnDismissListener(new EtfCxwtWxDismissRefreshListener(
							this));
			dialogMessage.show();
			break;

		default:
			// Any other code returns false, marking it as not handled here.
			b = false;
		}
		return b;
	}
}
