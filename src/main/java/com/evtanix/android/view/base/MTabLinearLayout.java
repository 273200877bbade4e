/*
 * LinearLayout base for screens that show table replies in a ListView. After the base inflation it
 * finds the android.R.id.list child, attaches the adapter from createAdapter and becomes the
 * row-click listener. handleTableDataReply rebuilds a FundResponse's per-column arrays into
 * TableData rows and hands them to the adapter. It then shows a notice dialog when the count or
 * the limit is zero.
 */
package com.evtanix.android.view.base;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.evtanix.optimize.ColumnInfo;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.SortableListAdapter;
import com.evtanix.optimize.TableData;
import com.evtanix.optimize.TableRow;
import com.evtanix.optimize.TabLinearLayoutDismissListener;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.List;

public abstract class MTabLinearLayout extends MLinearLayout implements
		OnItemClickListener {
	protected ListView listView;
	public SortableListAdapter tableAdapter;

	public MTabLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();

		// A ListView with id android.R.id.list must exist. Because the base onFinishInflate has
		// already run initRequest, initRequest overrides cannot use listView or tableAdapter yet.
		listView = (ListView) findViewById(android.R.id.list);
		tableAdapter = createAdapter(getContext());
		listView.setAdapter(tableAdapter);
		// Blocking descendant focus keeps focusable views inside rows from taking focus, so taps
		// reach onItemClick.
		listView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		listView.setOnItemClickListener(this);
	}
	
	public abstract SortableListAdapter createAdapter(Context context);

	@Override
	public void handleTableDataReply(FundResponse newsBundle) {

		// 返回表数量信息
		int count = newsBundle.getCount();
		int limit = newsBundle.getLimit();
		String[] names = newsBundle.getNames();
		int[] ids = newsBundle.getIds();

		// A reply with no column ids or a negative count is ignored, and the list keeps its old
		// data.
		if (ids == null || count < 0) {
			return;
		}

		// Every column gets black, stored in ColumnInfo.extras.
		int[] colorids = new int[ids.length];
		for (int i=0;i<ids.length;i++){
			colorids[i] = Color.BLACK;
		}
		


		TableData tableData = new TableData();
		ColumnInfo columns = new ColumnInfo();
		columns.extras = colorids;
		columns.names = names;
		columns.ids = ids;
		tableData.columns = columns;

		List<TableRow> rows = new ArrayList<TableRow>();

		int colsCount = ids.length;
		// The response is column-major, with one string array and one int array per column id,
		// indexed by row. With ids {a, b} and count 2 this yields rows [a[0], b[0]] and [a[1],
		// b[1]]. Each column array must have at least count entries.
		for (int row = 0; row < count; row++) {
			TableRow tableRow = new TableRow();
			tableRow.values = new String[colsCount];
			tableRow.valueIds = new int[colsCount];
			
			for (int col = 0; col < colsCount; col++) {
				int icolid = ids[col];
				String[] colValues = newsBundle.getStringArray(icolid);
				int[] colvalueids = newsBundle.getIntArray(icolid);
				
				// A column without a string or int array leaves null or 0 in that cell.
				if (colValues != null) {
					tableRow.values[col] = colValues[row];
				}
				
				if (colvalueids != null) {
					tableRow.valueIds[col] = colvalueids[row];
				}

				
			}
			rows.add(tableRow);
		}
		tableData.rows = rows;

		
		// The data is set even when empty, so an empty reply clears the list before the notice
		// appears.
		setTableData(tableData);
		
		// A zero limit alone also shows the notice, even when rows were returned.
		if (count == 0 || limit == 0) {
			new AlertDialog.Builder(getContext())
			.setTitle(getResources().getString(R.string.revise_notice))
			.setMessage("没有符合条件的数据")
			.setPositiveButton("确定", new TabLinearLayoutDismissListener(
					this)).create().show();
		}
	}

	/**
	 * The adapter gets both the full table with column info and the row list.
	 */
	public void setTableData(TableData tableData) {
		tableAdapter.setTableData(tableData);
		tableAdapter.setItems(tableData.rows);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

}
