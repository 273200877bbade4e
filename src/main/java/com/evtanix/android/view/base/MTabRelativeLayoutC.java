/*
 * A variant of the relative-layout table base that lets views inside rows take focus again and
 * replaces the empty-result dialog with two subclass hooks. onEmptyData runs when the count or
 * limit is 0; otherwise onTableData receives the table, which the adapter already holds, and the
 * row count.
 */
package com.evtanix.android.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.evtanix.optimize.TableData;

public abstract class MTabRelativeLayoutC extends MTabRelativeLayout {

	public MTabRelativeLayoutC(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		
		listView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
		listView.setOnItemClickListener(this);
	}
	
	
	@Override
	public void initData(TableData tableData, int count, int limit){
		if ( count == 0 || limit == 0 ){
			onEmptyData();
		}
		else {
			onTableData(tableData, count);
		}
	}
	
	public abstract void onEmptyData();
	
	public abstract void onTableData(TableData tableData, int count);
}
